/*
 * Carries one peer's side of the game connection over a TCP socket as newline-delimited text. Its
 * thread reads lines and posts each non-empty one to GameData.currentHandler as a multiplayer
 * event, while write sends lines on helper threads chained so they go out in call order. A timer
 * checks every 19 seconds that the peer's address is still reachable. Whichever of the reader, the
 * timer or an outside caller sees the end first runs ClearData, which closes the socket and tells
 * the current multiplayer screen that this seat left.
 */
package quarero.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.welneto.bhabhi.MultiPlayerActivity;
import com.welneto.bhabhi.PlayingActivityMultiPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import utility.EC;
import utility.GameData;

public class SendReceive extends Thread
{
    //to send and receive data from connected server and client
    private BufferedReader bufferedReader;
    private PrintWriter printWriter;
    private int userIndex;//seat index; clients are numbered from 1
    private Socket mSocket;
    private Activity activity;
    private String TAG;
    /**
     * Set once by ClearData; it stops the read loop and the heartbeat and makes later ClearData
     * calls return at once.
     */
    private boolean isCloseCalled;
    private Timer timer;
    /**
     * Reachability timeout in milliseconds; the heartbeat period is this plus 16 seconds, which is
     * 19000 ms.
     */
    private final int HeartBeatTime = 3000;
    /**
     * Thread of the most recent write, which the next write joins before it sends.
     */
    private Thread lastWrite;

    SendReceive(Activity i_activity, Socket i_socket, int i_userIndex)
    {
        activity = i_activity;
        mSocket = i_socket;
        userIndex = i_userIndex;
        TAG = "SendReceive[" + userIndex + "] ";
        isCloseCalled = false;
        try
        {
            // If either stream cannot be opened the field stays null, so run fails on its first
            // read and ends in ClearData.
            bufferedReader = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
            printWriter = new PrintWriter(mSocket.getOutputStream());
        } catch (IOException e)
        {
            e.printStackTrace();
            Log.e(TAG, "SendReceive: something wrong with input output=>>>>>>STOP SEND_RECEIVE=>" + "");
        }
    }

    private void CancelTimer()
    {
        if (timer != null)
        {
            // The timer stays null until run starts the heartbeat.
            timer.purge();
            timer.cancel();
        }
    }

    private void StartConnectionHeartbeats()
    {
        timer = new Timer();
        // The first check runs at once (delay 0), then every 3000 + 16 * 1000 = 19000 ms.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (isCloseCalled)
                {
                    return;
                }
                if (mSocket == null)
                {
                    return;
                }
                if (!mSocket.isConnected())
                {
                    return;
                }
                if (mSocket.isClosed())
                {
                    return;
                }

                try
                {
                    // Only an unreachable address ends the connection; an IOException from the
                    // check is logged and the next tick tries again.
                    if (!mSocket.getInetAddress().isReachable(HeartBeatTime))
                    {
                        logStatus("TIMER=>SOCKET=>NULL=>CLOSED");
                        ClearData();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                    Log.e(TAG, "StartConnectionHeartbeats=>IOException=>" + e.getMessage());
                }

            }
        }, 0, HeartBeatTime + 16 * 1000);
    }

    private void logStatus(final String message)
    {
        Log.e(TAG, "logStatus:=>" + (message == null ? "NULL" : message));

    }

    private void openDisconnectionDialog()
    {
        if (GameData.activity == null)
        {
            return;
        }
        // Only the lobby screen or the playing screen is told about the loss; any other current
        // activity is left alone.
        boolean instanceOfGameActivity = GameData.activity instanceof MultiPlayerActivity;
        instanceOfGameActivity = instanceOfGameActivity || GameData.activity instanceof PlayingActivityMultiPlayer;
        if (!instanceOfGameActivity)
        {
            return;
        }

        GameData.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (GameData.activity instanceof MultiPlayerActivity)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject();
                        // The lobby screen receives the seat as JSON under serverSeatOfLeavedUser.
                        jsonObject.put("serverSeatOfLeavedUser", userIndex);
                        ((MultiPlayerActivity) GameData.activity).HandleData_ClientLeftGame(jsonObject);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e(TAG, "GameData.activity instanceof MultiPlayer=>" + e.getMessage());
                    }
                }
                else if (GameData.activity instanceof PlayingActivityMultiPlayer)
                {
                    if (PlayingActivityMultiPlayer.getInstance() != null)
                    {
                        // The playing screen sends the seat-left message only if its instance
                        // still exists.
                        PlayingActivityMultiPlayer.getInstance().SendData_UserLeftGame(userIndex);
                    }
                }

            }
        });
    }

    private void releaseData()
    {
        // Closing the socket makes a read blocked in run fail, which ends the reader thread. The
        // close runs on its own thread, not on the caller's.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (mSocket != null)
                    {
                        mSocket.close();
                    }
                    SendReceive.this.interrupt();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @SuppressLint("StaticFieldLeak")
    public void ClearData()
    {
        Log.d(TAG,"ClearData");
        // Returns early for a missing or already closed socket, or for a second call, so the leave
        // notice goes out at most once per connection.
        if (mSocket == null)
        {
            return;
        }
        if (mSocket.isClosed())
        {
            return;
        }

        if (isCloseCalled)
        {
            return;
        }
        Log.d(TAG,"ClearData=>INTERRUPTED");
        // The flag is set before the socket closes, so the read loop and the heartbeat see the end
        // and do nothing more.
        isCloseCalled = true;
        CancelTimer();
        releaseData();
        openDisconnectionDialog();
    }

    public int getUserIndex()
    {
        return userIndex;
    }

    public Socket getmSocket()
    {
        return mSocket;
    }

    @Override
    public void run()
    {
        //for listening everything that wrote by the client or server
        try
        {
            StartConnectionHeartbeats();
            while (!isCloseCalled)
            {
                // readLine blocks until a full line arrives; null means the peer closed the
                // stream, which ends the loop.
                final String message = bufferedReader.readLine();
                if (message == null)
                {
                    break;
                }
                if (message.length() <= 0)
                {
                    continue;
                }
                // Messages are processed on the handler's thread; this thread only reads.
                GameData.currentHandler.obtainMessage(EC.MULTIPLAYER_EVENTS, -1, -1,
                        message)
                        .sendToTarget();
            }
            logStatus("WHILE LOOP BREAK");

            return;
        } catch (Exception e)
        {
            e.printStackTrace();
            logStatus("Exception");
        }
        finally
        {
            Log.d("DEBUG__TAG","run: 1");
            // Runs after a normal end, a closed stream or any read error, so every way out of the
            // loop releases the connection.
            ClearData();
        }
    }

    public void setUserIndex(int i_userIndex)
    {
        this.userIndex = i_userIndex;
    }

    @Override
    public String toString()
    {
        return "SendReceive{" +
                "userIndex=" + userIndex +
                "IP=" + (mSocket == null ? "NULL" : (mSocket.getInetAddress() + "=>" + mSocket.toString())) +
                '}';
    }

    public synchronized void write(final String bytes)
    {
        // Each line waits for the line written before it, so lines reach the peer in order.
        final Thread previous = lastWrite;
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (previous != null)
                    {
                        // Waits for the earlier line to be written; if that write failed, this one
                        // is still tried.
                        previous.join();
                    }
                    printWriter.println(bytes);
                    printWriter.flush();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Replaced while the lock is still held, so the next call chains onto this thread and no
        // two writes share the same predecessor.
        lastWrite = thread;
        thread.start();
    }

}
