/*
 * Holds the intent action and extra-key strings shared by broadcast senders and receivers.
 */
package quarero.connection;

public class BroadCastActions {

    public static String ACTION_BROADCAST = "com.welneto.callbreakplus.BroadCastAction";
    public static String BROADCAST_DATA = "com.welneto.callbreakplus.BroadCastData";

}
