/*
 * Defines integer event codes; their values do not follow declaration order, and all nine differ,
 * so a new code needs a value not yet used.
 */
package utility;

public class EC {


    // google leaderboard
    public static final int UPDATE_SCORE_IN_GOOGLE_LEADERBOARD = 1;


    //game
    public static final int EVENT_START_NEW_GAME = 3;
    public static final int USER_TURN_START = 2;
    public static final int M_DRAWCARD = 5;
    public static final int M_TAKECARD = 4;
    public static final int M_AddCoinAnim = 7;
    public static final int M_EXITGAME = 22;
    public static final int M_NO_MORE_CHIPS_LEAVE = 21;


    //multiplayer

    public static final int MULTIPLAYER_EVENTS = 101;
}
