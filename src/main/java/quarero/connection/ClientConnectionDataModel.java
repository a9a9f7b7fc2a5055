/*
 * Describes one seated player (id, seat, name, coins, image string, robot flag) and converts it to
 * and from org.json objects, so lists of players can travel inside event payloads. JsonArray_List
 * and List_Json pack and unpack such lists, while toJsonString uses Gson on the same fields. The
 * keys written by getJsonObject are exactly the ones setDataFromJson reads, so the two must change
 * together.
 */
package quarero.connection;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientConnectionDataModel implements Serializable {

    private static final String TAG = "ClientConnectionDataMod";

    /**
     * Builds an array from each entry's getJsonObject. Null or empty input gives an empty array,
     * and any exception inside the loop returns null rather than a partial array.
     */
    static public JSONArray JsonArray_List(ArrayList<ClientConnectionDataModel> dataList) {
        JSONArray jsArray = new JSONArray();
        if (dataList != null) {
            try {
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        jsArray.put(dataList.get(i).getJsonObject());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsArray;
    }

    /**
     * Returns the object at index, or a new empty JSONObject when the array is null or empty or
     * the index holds no object, so callers never receive null.
     */
    static public JSONObject List_Json(int index, JSONArray jsArray) {
        JSONObject jsObj = new JSONObject();
        if (jsArray != null) {
            try {
                if (jsArray.length() > 0) {
                    try {
                        jsObj = jsArray.getJSONObject(index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsObj;
    }

    private int uniqueID;
    private int Seat;
    private String uName;
    private long uCoins;
    private String uImageDataString;
    private boolean isRobot;

    public ClientConnectionDataModel() {

    }

    public ClientConnectionDataModel(int uniqueID, int seat, String uName, long uCoins, String uImageDataString, boolean isRobot) {
        this.uniqueID = uniqueID;
        Seat = seat;
        this.uName = uName;
        this.uCoins = uCoins;
        this.uImageDataString = uImageDataString;
        this.isRobot = isRobot;
    }

    /**
     * Returns null if any put throws, so callers must handle a missing object.
     */
    public JSONObject getJsonObject() {

        JSONObject jsClientData = new JSONObject();

        try {
            jsClientData.put("uniqueID", uniqueID);
            jsClientData.put("Seat", Seat);
            jsClientData.put("uName", uName);
            jsClientData.put("uCoins", uCoins);
            jsClientData.put("uImageDataString", uImageDataString);
            jsClientData.put("isRobot", isRobot);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return jsClientData;
    }

    public int getSeat() {
        return Seat;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    public long getuCoins() {
        return uCoins;
    }

    public String getuImageDataString() {
        return uImageDataString;
    }

    public String getuName() {
        return uName;
    }

    public boolean isRobot() {
        return isRobot;
    }

    /**
     * Fields are read in order, and the first missing or mistyped key stops the read. For example,
     * JSON lacking uName updates uniqueID and Seat but keeps the old name, coins, image and flag.
     */
    public void setDataFromJson(JSONObject jsClientData) {
        Log.d("TAG", "setDataFromJson: " + jsClientData.toString());
        try {
            this.uniqueID = jsClientData.getInt("uniqueID");
            this.Seat = jsClientData.getInt("Seat");
            this.uName = jsClientData.getString("uName");
            this.uCoins = jsClientData.getLong("uCoins");
            this.uImageDataString = jsClientData.getString("uImageDataString");
            this.isRobot = jsClientData.getBoolean("isRobot");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
        // Turning the flag on zeroes the coins. Turning it off leaves the coins at their current
        // value.
        if (robot) {
            uCoins = 0;
        }
    }

    public void setSeat(int seat) {
        Seat = seat;
    }

    /**
     * Gson writes the instance fields under their declared names, which equal the keys used by
     * getJsonObject. The static TAG is not included.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // uniqueID is left out of this text form.
        return "ClientConnectionDataModel{" +
                "Seat=" + Seat +
                ", uName='" + uName + '\'' +
                ", uCoins=" + uCoins +
                ", uImageDataString=" + uImageDataString +
                ", isRobot=" + isRobot +
                '}';
    }
}
