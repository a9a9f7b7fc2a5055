/*
 * Lists every event type that can cross the connection, pairing each with a name string and a
 * numeric code. ConnectionData writes both into each envelope it builds.
 */
package quarero.connection;

public enum MyDataTransferEvents {

    //EventName
    CLIENT_INFO("ClientInfo"),
    START_COUNTDOWN("StartCountdown"),
    STOP_COUNTDOWN("StopCountdown"),
    CLIENT_INFO_ALL_USER("ClientInfoAllUsers"),
    SEND_SEAT_INDEX_TO_ALL("SendSeatToAll"),
    RULES_CHANGES_ON_CONNECTED("ServerChangesRules"),
    START_PLAYING("StartPlaying"),
    COLLECT_COIN("collectCoins"),
    DEAL_ANIMATION("DealAnimation"),
    DEAL_CARD("DealCard"),
    USER_TURN("UserTurn"),
    USER_THROW_CARD("UserThrowCard"),
    HAND_WINNER("HandlerWinner"),
    USER_GOT_THOLA("UserGotThola"),
    USER_DRAW_CARD("UserDrawCard"),
    START_NEW_GAME("StartNewGame"),
    CLIENT_LEFT_GAME("ClientLeftGame"),
    ROBOT_PLACE_INSTEADOF_MACHINE("RPIOM"),
    CHANGE_TABLE_COLOR("ChangeTableColor"),
    CHANGE_USER_COINS_ON_EVENT("ChangeUserCoinsOnEvent"),
    CLOSE_SCORE_AND_OPEN_HOME_SCREEN("CloseScoreOpenHome"),
    REQUEST_PROFILE_INFO("RequestProfileInfo"),
    USER_PROFILE_INFO("UserSharedInfo"),
    CHAT_MESSAGE("NewChatMessage")
    ;

    private String eventName;


    MyDataTransferEvents(String name) {
        eventName = name;
    }

    @Override
    public String toString() {
        return "MDTE=>{" +
                "eventName='" + eventName + '\'' +
                '}';
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * The code is the ordinal, so inserting, removing or reordering constants renumbers every
     * later event, and all devices must run the same list. For example, CLIENT_INFO is 0 and
     * START_COUNTDOWN is 1.
     */
    public final int getEventCode() {
        return this.ordinal();
    }

}
