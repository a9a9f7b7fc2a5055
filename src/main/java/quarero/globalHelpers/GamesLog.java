package quarero.globalHelpers;

import android.util.Log;

/**
 * Debug log of the multiplayer events.
 */
public class GamesLog {
    /**
     * All multiplayer logging goes through here at debug level.
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
