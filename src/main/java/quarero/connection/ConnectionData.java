/*
 * Keeps the process-wide connection state for a hosted or joined game and builds every outgoing
 * event envelope. A device is either the server, holding one SendReceive per client in ClientList,
 * or a client, holding a single sendReceiveClientToServer. isServer decides which send methods do
 * anything, since each returns silently when called on the wrong side. Every envelope is one JSON
 * string with the event's name and ordinal code, an eventFromServer flag and optional eventData;
 * SendDataToServer also stamps the client's seat. Callers reach the state through getInstance, and
 * ClearAllData swaps in a fresh instance.
 */
package quarero.connection;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.GameData;
import utility.GamePreferences;

import quarero.connection.EventDataString.USERDATA;
import quarero.globalHelpers.GamesLog;
import quarero.globalHelpers.MyImageConverter;

import static quarero.connection.EventDataString.SERVER_SEAT;
import static quarero.connection.EventDataString.eventCode;
import static quarero.connection.EventDataString.eventData;
import static quarero.connection.EventDataString.eventFromSeat;
import static quarero.connection.EventDataString.eventFromServer;
import static quarero.connection.EventDataString.eventName;

public class ConnectionData {

    private static final String TAG = "ConnectionData";
    /**
     * Created lazily on the first getInstance call and replaced wholesale by ClearAllData.
     */
    private static ConnectionData instance;
    /**
     * Static, but every constructor call resets both to null, so ClearAllData also drops them.
     */
    public static ServerClass serverClass;
    public static ClientClass clientClass;
    /**
     * Server side: a client's position in this list plus one is the seat that
     * ResetSeatsToAllClient and SendSeatIndexToAllClient give it, so seat 0 is never handed to a
     * client.
     */
    public ArrayList<SendReceive> ClientList = new ArrayList<SendReceive>();
    public ArrayList<ClientConnectionDataModel> allConnectedUserList = new ArrayList<ClientConnectionDataModel>();

    public SendReceive sendReceiveClientToServer;

    public boolean isServer = false;

    /**
     * The seat this client was assigned, stamped as eventFromSeat on every SendDataToServer
     * envelope. Defaults to 0.
     */
    public static int MySeatIndexInServer = 0;
    public static int ServerSeatUserLeft = 0;
    public static int ServerSeatUserRight = 0;
    public static int ServerSeatUserTop = 0;
    public static int ServerSeatUserLeftBottom = 0;
    public static int ServerSeatUserRightBottom = 0;

    public static ConnectionData getInstance() {
        if (instance == null) {
            instance = new ConnectionData();
        }
        return instance;
    }

    public ConnectionData() {
        serverClass = null;
        clientClass = null;
    }

    /**
     * Replaces the singleton instead of clearing fields. Nothing here closes the SendReceive
     * objects held by the old instance.
     */
    public void ClearAllData() {
        instance = new ConnectionData();
    }

    /**
     * Drops the link for the role this device is not playing: a server forgets any
     * client-to-server link, and a client empties ClientList.
     */
    public void OnChangeData() {

        if (isServer) {
            sendReceiveClientToServer = null;
        } else {
            ClientList = new ArrayList<SendReceive>();
        }
    }

    /**
     * Renumbers seats by list position. For example, after the second of three clients is removed,
     * the remaining two become seats 1 and 2. Null entries still use up their position.
     */
    public void ResetSeatsToAllClient() {
        if (ClientList != null) {
            for (int i = 0; i < ClientList.size(); i++) {
                if (ClientList.get(i) != null) {
                    ClientList.get(i).setUserIndex(i + 1);
                }
            }
        }
    }

    /*
    Sending Events To Other
     */

    public void SendDataToServer(MyDataTransferEvents myDataTransferEvents, JSONObject eventData) throws JSONException {

        // Only clients send to the server; on a server this returns without sending.
        if (getInstance().isServer) {
            return;
        }
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, myDataTransferEvents.getEventName());
        jsEventAll.put(eventCode, myDataTransferEvents.getEventCode());
        jsEventAll.put(eventFromServer, false);
        jsEventAll.put(eventFromSeat, MySeatIndexInServer);
        // eventData is omitted when null, so receivers must treat it as optional.
        if (eventData != null) jsEventAll.put(EventDataString.eventData, eventData);
        GamesLog.d("SendDataToServer- ", jsEventAll.toString());
        // If there is no link yet, the message is dropped and only logged.
        if (sendReceiveClientToServer != null) sendReceiveClientToServer.write(jsEventAll.toString());
        else GamesLog.d("SendDataToServer- ", "NULL");
    }

    /**
     * -1 matches no assigned seat, so every client receives the event.
     */
    public void SendDataToAllClient(MyDataTransferEvents myDataTransferEvents, JSONArray eventData) throws JSONException {
        SendDataToAllClient(myDataTransferEvents, eventData, -1);
    }

    public void SendDataToAllClient(MyDataTransferEvents myDataTransferEvents, JSONArray eventData, int exceptSeat) throws JSONException {
        if (!getInstance().isServer) {
            return;
        }
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, myDataTransferEvents.getEventName());
        jsEventAll.put(eventCode, myDataTransferEvents.getEventCode());
        jsEventAll.put(eventFromServer, true);
        if (eventData != null) jsEventAll.put(EventDataString.eventData, eventData);
        GamesLog.d("SendDataToAllClient- ", jsEventAll.toString());
        for (int i = 0; i < ClientList.size(); i++) {
            // Compares against the seat stored in each SendReceive, not the list position.
            if (ClientList.get(i).getUserIndex() != exceptSeat) {
                ClientList.get(i).write(jsEventAll.toString());
            }
        }
    }

    public void SendDataToGivenClient(MyDataTransferEvents myDataTransferEvents, JSONObject eventData, int givenSeat) throws JSONException {
        if (!getInstance().isServer) {
            return;
        }
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, myDataTransferEvents.getEventName());
        jsEventAll.put(eventCode, myDataTransferEvents.getEventCode());
        jsEventAll.put(EventDataString.eventData, eventData);
        jsEventAll.put(EventDataString.eventFromServer, true);
        GamesLog.d("SendDataToGivenClient- ", jsEventAll.toString());
        for (int i = 0; i < ClientList.size(); i++) {
            // Every client holding that seat gets the event. If none match, nothing is sent and no
            // error is raised.
            if (ClientList.get(i).getUserIndex() == givenSeat) {
                ClientList.get(i).write(jsEventAll.toString());
            }
        }
    }

    public void SendSeatIndexToAllClient(MyDataTransferEvents myDataTransferEvents) throws JSONException {
        if (!getInstance().isServer) {
            return;
        }
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, myDataTransferEvents.getEventName());
        jsEventAll.put(eventCode, myDataTransferEvents.getEventCode());
        jsEventAll.put(eventFromServer, true);
        GamesLog.d("SendSeatIndexToAllClient- ", jsEventAll.toString());

        // One envelope is reused and its eventData is replaced on each pass, so each client is
        // sent its own seat. The first in the list gets 1 and the third gets 3, matching
        // ResetSeatsToAllClient.
        for (int i = 0; i < ClientList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(SERVER_SEAT, i + 1);
            jsEventAll.put(eventData, jsonObject);
            ClientList.get(i).write(jsEventAll.toString());
        }
    }

    /**
     * Sends this device's id, name, chips and image as the join message. ClientClass calls it
     * right after setting sendReceiveClientToServer; without that link the message is silently
     * skipped.
     */
    public void sendClientJoinDataToServer(Context context, MyDataTransferEvents e) throws JSONException {
        if (getInstance().isServer) return;
        JSONObject uinfo = new JSONObject();
        uinfo.put(USERDATA.id, GameData.mDeviceUniqueIDForMultiPlayer);
        uinfo.put(USERDATA.name, GamePreferences.getUsername());
        uinfo.put(USERDATA.chips, GamePreferences.getChips());
        uinfo.put(USERDATA.image, MyImageConverter.getUserImageString(context));
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, e.getEventName());
        jsEventAll.put(eventCode, e.getEventCode());
        // Unlike SendDataToServer, no eventFromSeat is added to this envelope.
        jsEventAll.put(eventFromServer, false);
        jsEventAll.put(eventData, uinfo);
        GamesLog.d("sendClientJoinDataToServer- ", jsEventAll.toString());

        if (sendReceiveClientToServer != null) sendReceiveClientToServer.write(jsEventAll.toString());
    }

    /**
     * Overload for object payloads. Apart from the eventData type, it builds the same envelope as
     * the JSONArray version.
     */
    public void SendDataToAllClient(MyDataTransferEvents myDataTransferEvents, JSONObject data) throws JSONException {
        SendDataToAllClient(myDataTransferEvents, data, -1);
    }

    public void SendDataToAllClient(MyDataTransferEvents myDataTransferEvents, JSONObject data, int excludeSeat) throws JSONException {

        if (!getInstance().isServer) {
            return;
        }
        JSONObject jsEventAll = new JSONObject();
        jsEventAll.put(eventName, myDataTransferEvents.getEventName());
        jsEventAll.put(eventCode, myDataTransferEvents.getEventCode());
        jsEventAll.put(eventFromServer, true);
        if (data != null) jsEventAll.put(eventData, data);
        GamesLog.d("SendDataToAllClient- ", jsEventAll.toString());

        for (int i = 0; i < ClientList.size(); i++) {
            if (ClientList.get(i).getUserIndex() != excludeSeat) {
                ClientList.get(i).write(jsEventAll.toString());
            }
        }
    }

    /**
     * Role-neutral send: a server broadcasts to all clients, and a client sends to the server.
     * JSON errors are printed rather than thrown.
     */
    public void SEND_DATA(MyDataTransferEvents myDataTransferEvents, JSONObject e) {
        try {
            if (isServer) {
                SendDataToAllClient(myDataTransferEvents, e);
            } else {
                SendDataToServer(myDataTransferEvents, e);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * T is erased at runtime, so Gson serializes each element by its runtime class.
     */
    public static <T extends Object> String getStringFromArrayList(ArrayList<T> object) {

        TypeToken<ArrayList<T>> token = new TypeToken<ArrayList<T>>() {
        };
        String dataJSON = new Gson().toJson(object, token.getType());
        Log.d(TAG, "getStringFromArrayList:  dataJSON : " + dataJSON);
        return dataJSON;
    }

    public static <T extends Object> ArrayList<T> getArrayListFromJSON(String jsonString) {

        TypeToken<ArrayList<T>> token = new TypeToken<ArrayList<T>>() {
        };
        // Gson returns null for a null or empty string, so callers may get null instead of an
        // empty list.
        ArrayList<T> dataList = new Gson().fromJson(jsonString, token.getType());

        Log.d(TAG, "getArrayListFromJSON:  dataList : " + dataList);
        return dataList;
    }
}
