/*
 * Holds the JSON key strings that sender and receiver share for each event. The top-level
 * constants are the envelope keys used by ConnectionData, and each nested class groups the keys
 * inside one event's eventData. Both ends compare keys as exact strings, so changing a value
 * breaks the link with any device still using the old one.
 */
package quarero.connection;

public class EventDataString {

    public static final String eventName = "eventName";
    public static final String eventCode = "eventCode";
    public static final String eventFromServer = "eventFromServer";
    public static final String eventFromSeat = "eventFromSeat";
    public static final String eventData = "eventData";
    public static final String eventChild = "eventChild";
    /**
     * Key under which SendSeatIndexToAllClient puts a client's assigned seat number.
     */
    public static final String SERVER_SEAT = "ServerSeat";
    public static final String CARD = "card";
    public static final String UserInfo = "uinfo";


    public static class USER_PROFILE_INFO {
        /**
         * This is a separate value string, distinct from the UserSharedInfo name carried by
         * MyDataTransferEvents.USER_PROFILE_INFO.
         */
        public static final String eventName = "UserProfileInfo";
        public static final String requestedUser = "requestedUser";
        public static final String data= "data";
        public static final String requestInfoOfUser= "requestInfoOfUser";
    }

    /**
     * Keys of the join payload built by sendClientJoinDataToServer. Only id shares its value with
     * a ClientConnectionDataModel key (uniqueID); name, chips, image and seat use different keys
     * from that model, so the two formats are not interchangeable.
     */
    public static class USERDATA {
        public static final String seat = "UserSeat";
        public static final String id = "uniqueID";
        public static final String name = "Username";
        public static final String chips = "UserChips";
        public static final String image = "Userimg";
    }

    public static class BID_TURN_DATA {
        public static final String eventName = "BidTurnData";
        public static final String bidderServerSeat = "BidderServerSeat";
    }

    public static class BID_COMPLETE_DATA {
        public static final String eventName = "BidCompleteData";
        /**
         * Same value as BID_TURN_DATA.bidderServerSeat, so both bid events carry the bidder under
         * one key.
         */
        public static final String bidderServerSeat = "BidderServerSeat";
        public static final String bidValue = "BidValue";
        public static final String nextBidDelay = "NextBidDelay";
    }

    public static class USER_TURN {
        public static final String delay = "delay";
        public static final String turnServerSeat = "turnServerSeat";
    }

    public static class HAND_WINNER {
        public static final String winnerServerSeat = "winnerServerSeat";
    }

    public static class HANDLE_CLIENT_LEFTS_GAME {
        public static final String coins = "newCoins";
        public static final String serverSeatOfLeavedUser = "serverSeatOfLeavedUser";
    }

    public static class CHANGE_USER_COINS_ON_EVENT{
        public static final String serverSeatIndex = "serverSeat";
        public static final String coinsToAdd = "coinsToAdd";
    }

    public static class HANDLE_CHAT_MESSAGE {
        public static final String userSeat = "userServerSeat";
        public static final String msgData = "magData";
    }

    public static class HANDLE_TABLE_COLOR_CHANGE {
        public static final String color = "Color";
        public static final String userSeat = "userServerSeat";
    }

    public static class RULES_SETTING {
        public static final String totalplayer = "totalplayer";
        public static final String isplayafterwin = "isplayafterwin";
        public static final String bootSeekProgress = "bootSeekProgress";
    }

    public static class USER_CARD_THROW {
        public static final String  cardDataString = "cardData";
        public static final String serverSeatUser = "serverSeatUser";
    }
}
