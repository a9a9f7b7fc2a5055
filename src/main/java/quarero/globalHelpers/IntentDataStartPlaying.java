/*
 * Carries a table's boot value, player count, play-after-winner flag and room id. toString writes
 * them as one JSON object, and CreateNewObject reads such an object back.
 */
package quarero.globalHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The rules of a table, handed to the game screen and sent between devices as JSON.
 */
public class IntentDataStartPlaying implements Serializable {
    public long bootValue;
    public int totalPlayer;
    public boolean isPlayAfterWinner;
    public String roomId;

    public IntentDataStartPlaying(long bootValue, int totalPlayer, boolean isPlayAfterWinner) {
        this.bootValue = bootValue;
        this.totalPlayer = totalPlayer;
        this.isPlayAfterWinner = isPlayAfterWinner;
    }

    public static IntentDataStartPlaying CreateNewObject(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // The three fields are required, and a missing or mistyped key throws
            // IllegalArgumentException. roomId is optional and stays null when absent.
            IntentDataStartPlaying data = new IntentDataStartPlaying(object.getLong("bootValue"),
                    object.getInt("totalPlayer"), object.getBoolean("isPlayAfterWinner"));
            data.roomId = object.optString("roomId", null);
            return data;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        try {
            // put with a null roomId removes the key. A table without a room gives
            // {"bootValue":500,"totalPlayer":4,"isPlayAfterWinner":false}, which reads back with
            // roomId null.
            return new JSONObject().put("bootValue", bootValue).put("totalPlayer", totalPlayer)
                    .put("isPlayAfterWinner", isPlayAfterWinner).put("roomId", roomId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
