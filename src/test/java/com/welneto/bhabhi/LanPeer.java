package com.welneto.bhabhi;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import quarero.connection.MyDataTransferEvents;

/**
 * The other device of a LAN game, on this machine's loopback address: it speaks the app's line
 * protocol (one JSON event a line) as a client that joins the app's room, or as the host whose
 * room the app joins.
 */
final class LanPeer implements AutoCloseable {
    /**
     * Filled by the reader thread and drained by the test thread, so it must be a thread-safe
     * queue.
     */
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private ServerSocket server;
    private Socket socket;
    private PrintWriter out;
    /**
     * Seat 0 is the host. send() marks events from seat 0 as coming from the server.
     */
    final int seat;

    private LanPeer(int seat) {
        this.seat = seat;
    }

    static int freePort() throws IOException {
        // Port 0 lets the system pick an unused port. The probe is closed so that the app or a
        // peer can bind that port.
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    /** A client that connects to the room listening on the given port, from a loopback address of its seat's own, as each device has its own. */
    static LanPeer joining(int port, int seat) throws IOException {
        LanPeer peer = new LanPeer(seat);
        peer.attach(new Socket(InetAddress.getLoopbackAddress(), port, InetAddress.getByName("127.0.0." + (seat + 1)), 0));
        return peer;
    }

    /** A host listening on the given port; {@link #accept()} waits for the app to join. */
    static LanPeer hosting(int port) throws IOException {
        LanPeer peer = new LanPeer(0);
        // Backlog 1 and loopback only: the single app connection is all this host serves.
        peer.server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        // Makes accept() throw SocketTimeoutException after 20 s instead of blocking the test
        // forever.
        peer.server.setSoTimeout(20000);
        return peer;
    }

    void accept() throws IOException {
        attach(server.accept());
    }

    private void attach(Socket connected) throws IOException {
        socket = connected;
        // Auto-flush sends each println at once, one event per line.
        out = new PrintWriter(socket.getOutputStream(), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                // readLine returns null when the other side closes. A line that isn't JSON throws
                // and also ends the reader.
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        received.add(new JSONObject(line));
                    }
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        // A daemon thread, so a reader still blocked on its socket can't keep the test JVM
        // running.
        reader.setDaemon(true);
        reader.start();
    }

    void send(MyDataTransferEvents event, Object data) throws Exception {
        JSONObject line = new JSONObject().put("eventName", event.getEventName()).put("eventCode", event.getEventCode())
                .put("eventFromServer", seat == 0).put("eventFromSeat", seat);
        if (data != null) {
            line.put("eventData", data);
        }
        out.println(line);
    }

    /** The next event of this kind that has arrived, or null. */
    JSONObject poll(MyDataTransferEvents event) {
        // Takes the earliest queued event with this code and leaves the others queued in their
        // order.
        for (JSONObject line : received) {
            if (line.optInt("eventCode", -1) == event.getEventCode()) {
                received.remove(line);
                return line;
            }
        }
        return null;
    }

    /** Waits, letting the app's main thread run, for the next event of this kind. */
    JSONObject await(MyDataTransferEvents event) throws InterruptedException {
        JSONObject[] line = new JSONObject[1];
        // One-element array because the lambda cannot assign a local variable.
        waitFor(event.getEventName(), () -> (line[0] = poll(event)) != null);
        return line[0];
    }

    /** Lets the app run until the condition holds, or fails after 20 s of real time. */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Runs the app's main thread a little, then sleeps so the socket threads can move on.
            // The deadline is in real time.
            AppRunner.idle(20);
            Thread.sleep(5);
        }
    }

    @Override
    public void close() throws IOException {
        // Closing the socket ends the reader thread and is what the app sees as this peer leaving.
        if (socket != null) {
            socket.close();
        }
        if (server != null) {
            server.close();
        }
    }
}
