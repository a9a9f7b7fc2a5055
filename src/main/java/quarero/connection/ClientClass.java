/*
 * Runs the client side of a socket link on its own thread. The constructor marks the shared
 * ConnectionData as not the server and keeps the host address. run then connects to that host on
 * NSDHelper's port and wraps the socket in a SendReceive stored in ConnectionData. It sends this
 * device's join info through that link and reports success, or the failure message, to the
 * listener. ClearData closes the socket, interrupts the thread and drops the listener, so later
 * outcomes go unreported.
 */
package quarero.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;

import quarero.globalHelpers.MyConnectionListener;

public class ClientClass extends Thread {

    private static final String TAG = ClientClass.class.getSimpleName();
    private Activity activity;
    private MyConnectionListener connectionListener;

    /**
     * Set only after a full successful connect, so running the thread again does nothing.
     */
    private boolean alreadySend = false;
    private Socket socket;
    private String hostAdd;

    public ClientClass(Activity act, InetAddress hostAddress, MyConnectionListener listener) {
        // The socket is created unconnected and only connected in run, so ClearData can close it
        // even before run starts.
        socket = new Socket();
        activity = act;
        this.connectionListener = listener;
        hostAdd = hostAddress.getHostAddress();
        ConnectionData.getInstance().isServer = false;
    }

    @SuppressLint("StaticFieldLeak")
    public void ClearData() {
        Log.d(TAG, "ClearData");
        ConnectionData.getInstance().isServer = false;
        // With the listener nulled, a connect that fails after this close reports nothing to the
        // caller.
        this.connectionListener = null;
        try {
            socket.close();
            Log.d(TAG, "ClearData=>socket closed");
            if (!isInterrupted()) {
                interrupt();
                Log.d(TAG, "ClearData=>socket interrupt");
            } else {
                Log.d(TAG, "ClearData=>socket isInterrupted already");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "ClearData=>Exception");
        }
        Log.d(TAG, "ClearData Done all");
    }

    @Override
    public void run() {
        if (alreadySend) return;
        try {
            Log.d(TAG, "run: ClientClass try to FREE_PORT : " + NSDHelper.SERVICE_PORT_VALUE);
            // No timeout argument is passed, so this blocks until the connection is made or an
            // exception is thrown.
            socket.connect(new InetSocketAddress(hostAdd, NSDHelper.SERVICE_PORT_VALUE));
            // Stored in the singleton before the join call below, because
            // sendClientJoinDataToServer writes through this field and silently skips sending when
            // it is null.
            ConnectionData.getInstance().sendReceiveClientToServer = new SendReceive(activity, socket, 0);
            ConnectionData.getInstance().sendReceiveClientToServer.start();
            ConnectionData.getInstance().sendClientJoinDataToServer(activity, MyDataTransferEvents.CLIENT_INFO);
            if (this.connectionListener != null) this.connectionListener.OnConnectionSuccess();
            alreadySend = true;
        } catch (ConnectException e) {
            e.printStackTrace();
            if (this.connectionListener != null)
                this.connectionListener.OnConnectionCancel("ConnectException " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            if (this.connectionListener != null)
                this.connectionListener.OnConnectionCancel("IOException " + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.connectionListener != null)
                this.connectionListener.OnConnectionCancel("JSONException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            if (this.connectionListener != null)
                this.connectionListener.OnConnectionCancel("Exception " + e.getMessage());
        }
        // Runs on both success and failure, after the listener has been told the outcome.
        this.interrupt();
    }
}
