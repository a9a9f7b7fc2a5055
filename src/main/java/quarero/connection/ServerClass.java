/*
 * Runs the host's TCP listener that game clients connect to once the room is advertised. The
 * constructor binds the advertised port and marks this device as the server. run then accepts
 * connections one by one, turning each admitted socket into a SendReceive that is numbered by
 * seat, added to the shared client list and started. ClearData shuts every client connection and
 * the listener, which ends the accept loop.
 */
package quarero.connection;

import android.app.Activity;
import android.util.Log;

import com.welneto.bhabhi.MultiPlayerActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import utility.GameData;

public class ServerClass extends Thread
{
    private ServerSocket serverSocket;
    private Activity activity;
    private static final String TAG = "ServerClass___";
    private boolean isCloseCalled;

    public ServerClass(Activity i_activity)
    {
        this.activity = i_activity;
        this.isCloseCalled = false;
        Log.d(TAG, "Server on port =>NSDHelper.FREE_PORT" + NSDHelper.SERVICE_PORT_VALUE);
        if (serverSocket == null)
        {
            try
            {
                // If the port cannot be bound the socket stays null, and run returns at its first
                // check without accepting anyone.
                serverSocket = new ServerSocket(NSDHelper.SERVICE_PORT_VALUE);
                ConnectionData.getInstance().isServer = true;
                Log.d(TAG, "STARTED SERVER**********");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void ClearData()
    {
        Log.d(TAG, "ClearData");
        try
        {
            // Each client's ClearData closes its socket and sends its leave notice.
            for (int i = 0; i < ConnectionData.getInstance().ClientList.size(); i++)
            {
                if (ConnectionData.getInstance().ClientList.get(i) != null)
                {
                    ConnectionData.getInstance().ClientList.get(i).ClearData();
                }
            }
            ServerClass.this.interrupt();
            isCloseCalled = true;
            // Closing the listener makes a blocked accept throw; the catch in run swallows it, and
            // the thread ends.
            serverSocket.close();
            ConnectionData.getInstance().isServer = false;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.e(TAG, "ClearData: SERVER INTERRUPT");

    }

    @Override
    public void run()
    {
        try
        {
            Socket mSocket;
            while (!isCloseCalled)
            {
                // Ends the loop when the listener was never bound or is closed, or when the thread
                // was interrupted.
                if (serverSocket == null || isInterrupted() || serverSocket.isClosed())
                {
                    ServerClass.this.interrupt();
                    isCloseCalled = true;
                    return;
                }

                // Blocks until a client connects or the listener is closed.
                mSocket = serverSocket.accept();
                Log.d(TAG, "*******NEW CLIENT COME*******");

                if (mSocket != null)
                {
                    Log.d(TAG, "ConnectionData.getInstance().ClientList=>" + ConnectionData.getInstance().ClientList.toString());
                    boolean alreadyExist = false;
                    // A second connection from an address already in the list is refused, so each
                    // device holds at most one seat.
                    for (int j = 0; j < ConnectionData.getInstance().ClientList.size(); j++)
                    {
                        if (ConnectionData.getInstance().ClientList.get(j).getmSocket() != null && ConnectionData
                                .getInstance().ClientList.get(j).getmSocket().getInetAddress()
                                .equals(
                                mSocket.getInetAddress()))
                        {
                            alreadyExist = true;
                            Log.d(TAG, "alreadyExist=>true=>" + mSocket.toString());
                        }
                    }
                    if (!alreadyExist)
                    {
                        Log.d(TAG, "alreadyExist=>false,new Added=>" + mSocket.toString());
                        // New clients are admitted only while the lobby screen is current and its
                        // countdown has not begun; otherwise the socket is closed at once.
                        if (GameData.activity instanceof MultiPlayerActivity && !((MultiPlayerActivity) GameData.activity).isCountDownStarted)
                        {
                            // The host takes one seat, so with 4 players at most 3 clients can
                            // join.
                            if (ConnectionData.getInstance().ClientList.size() < GameData.NumberOfPlayers - 1)
                            {
                                Log.d(TAG, "mSocket ACCEPTED : " + mSocket.toString());
                                // The seat index is the list size plus one, taken before adding,
                                // so clients get seats 1, 2 and 3 in join order.
                                ConnectionData.getInstance().ClientList
                                        .add(new SendReceive(activity, mSocket, ConnectionData.getInstance()
                                                .ClientList.size() + 1));
                                ConnectionData.getInstance().ClientList.get(ConnectionData.getInstance()
                                        .ClientList.size() - 1).start();
                            }
                            else
                            {
                                Log.d(TAG, "run: ------------------------CAN'T CONNECT. ALREADY FULL");
                                mSocket.close();
                            }
                        }
                        else
                        {
                            mSocket.close();
                        }
                        Log.d(TAG, "ConnectionData.getInstance().ClientList=>AFTER =>" + ConnectionData.getInstance
                                ().ClientList
                                .toString());
                    }
                    else
                    {
                        Log.e(TAG, "run: CAN'T ADD CLIENT=>ALREADY EXIST");
                        mSocket.close();
                    }
                }
                else
                {
                    Log.e(TAG, "run: NULL CLIENT CONNECTED");
                }
                // Checked after each connection, so an interrupt from ClearData ends the loop
                // without another accept.
                if (serverSocket == null || isInterrupted())
                {
                    break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
