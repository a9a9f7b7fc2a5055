package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.IEventActionListener;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserStatistics;

@SuppressWarnings("ALL")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    public static boolean alreadyLeaved = false;
    Animation outfromleft;
    GameSound gameSound;
    GameHandlerClass gameHandler;
    ArrayList<CardImageOnline> _discardedCards;
    public GameHandlerClass playingHandler;
    private ArrayList<CardImageOnline> defaultCardsList;

    private GameHandlerClass BufferEventGameHandler;

    @SuppressLint("HandlerLeak")
    private void initializeHandler() {

        playingHandler = new TurnMessageHandler(PlayingActivityMultiPlayer.this, this, "PlayingHandlerMultiplayer");

        // handles the events received from the other devices
        BufferEventGameHandler = new GameHandlerClass(PlayingActivityMultiPlayer.this, "BufferEventGameHandlerPlayingOnlineScreen") {
            @Override
            public void handleMessage(Message msg) {
                Log.d("MyBaseClassActivity___", "BufferEventGameHandler=>handleMessage: msg=>" + msg.toString());
                if (gameHandler == null || alreadyLeaved || ConnectionData.getInstance().allConnectedUserList == null || ConnectionData.getInstance().allConnectedUserList.size() <= 0 ||
                        CloseIfAllPlayersAreRobot()) {
                    Log.d("MyBaseClassActivity___", "BufferEventGameHandler=>handleMessage: BufferEventGameHandler=> return ---");
                    return;
                }
                if (msg.what == 101) {
                    try {
                        int Current_Event_Code;
                        boolean Event_From;
                        JSONObject Data = new JSONObject(msg.obj.toString());
                        Log.d("MyBaseClassActivity___", "BufferEventGameHandler=>onReceive: DATA :" + Data.toString());
                        Current_Event_Code = Data.getInt("eventCode");
                        Event_From = Data.getBoolean("eventFromServer");
                        if (Data.has("eventFromSeat") && Data.getInt("eventFromSeat") == ConnectionData.MySeatIndexInServer) {

                            Log.d("MyBaseClassActivity___", "BufferEventGameHandler=>onReceive:SEND AND GET DATA FROM THIS DEVICE  : " + Data.toString());
                            return;// this is send and get from same device

                        } else if (ConnectionData.getInstance().isServer && Event_From) {
                            Log.d("MyBaseClassActivity___", "BufferEventGameHandler=>onReceive: GET DATA FROM THIS DEVICE AND THIS IS SERVER : " + Data.toString());
                            return;// this is send and get from same device
                        }

                        if (Current_Event_Code == MyDataTransferEvents.COLLECT_COIN.getEventCode()) {

                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                return;
                            }

                            gameSound.CoinCollection();

                            GamePreferences.setGamePlayed(GamePreferences.getGamePlayed() + 1);
                            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                                IEventActionListener listener = null;
                                if (i < mAllUserListOnline.size() - 1) {
                                    listener = null;
                                } else {
                                    // the last user starts the dealing
                                    listener = new IEventActionListener() {
                                        @Override
                                        public void OnEventEnd() {
                                            cardDealingAnimation();
                                        }
                                    };
                                }
                                CollectBootValueOfUser(i, false, GameData.bootValue, listener);
                            }


                        } else if (Current_Event_Code == MyDataTransferEvents.DEAL_CARD.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.DEAL_CARD, eventData, From_Seat);

                            }

                            for (UserDataModelOnline model : mAllUserListOnline) {
                                model.ClearCards();
                            }

                            ArrayList<String> stringArrayList;
                            defaultCardsList = new ArrayList<>();

                            ConnectionData.getInstance();
                            stringArrayList = ConnectionData.getArrayListFromJSON(eventData.getJSONArray("distributeCardsArray").toString());

                            for (int i = 0; i < stringArrayList.size(); i++) {
                                defaultCardsList.add(generateCardOnCenter(stringArrayList.get(i)));
                            }


                            String cardString;
                            JSONArray jsonArrayUserCards = eventData.getJSONArray("userCards");

                            for (int i = 0; i < jsonArrayUserCards.length() && i < mAllUserListOnline.size(); i++) {

                                JSONArray singleUserCards = (JSONArray) jsonArrayUserCards.get(i);

                                for (int ii = 0; ii < singleUserCards.length(); ii++) {
                                    cardString = singleUserCards.getString(ii);

                                    for (int iii = 0; iii < defaultCardsList.size(); iii++) {

                                        if (cardString.contentEquals(defaultCardsList.get(iii).getCardString())) {
                                            mAllUserListOnline.get(i).getCardList().add(defaultCardsList.get(iii));
                                        }
                                    }
                                }
                            }

                            for (int j = 0; j < mAllUserListOnline.size(); j++) {

                                if (j != ConnectionData.MySeatIndexInServer) {
                                    Arrange_Otherscard(j, 0L, new IEventActionListener() {
                                        @Override
                                        public void OnEventEnd() {

                                        }
                                    });
                                }

                            }
                            ReArrangeCard(400, null);

                        } else if (Current_Event_Code == MyDataTransferEvents.USER_TURN.getEventCode()) {
                            JSONObject nextTurnObject = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_TURN, nextTurnObject, From_Seat);
                            }
                            e_HandleUserTurn(nextTurnObject);

                        } else if (Current_Event_Code == MyDataTransferEvents.USER_THROW_CARD.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_THROW_CARD, eventData, From_Seat);

                            }

                            int ServerSeat = eventData.getInt("serverSeatUser");
                            if (!isValidSeat(ServerSeat)) {
                                return;
                            }
                            String CardData = eventData.getString("cardData");
                            CardImageOnline selectedCard = null;

                            for (int i = 0; i < mAllUserListOnline.get(ServerSeat).getCardList().size(); ++i) {
                                if (mAllUserListOnline.get(ServerSeat).getCardList().get(i).getCardString().contentEquals(CardData)) {
                                    selectedCard = mAllUserListOnline.get(ServerSeat).getCardList().get(i);
                                    break;
                                }
                            }
                            if (selectedCard != null) {
                                final CardImageOnline finalSelectedCard = selectedCard;
                                cardAnimationOfThrowCard(ServerSeat, finalSelectedCard);
                            } else {
                                Toast.makeText(activity, "Connection Lost", Toast.LENGTH_SHORT).show();
                            }


                        } else if (Current_Event_Code == MyDataTransferEvents.USER_GOT_THOLA.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_GOT_THOLA, eventData, From_Seat);
                            }


                        } else if (Current_Event_Code == MyDataTransferEvents.HAND_WINNER.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.HAND_WINNER, eventData, From_Seat);

                            }


                        } else if (Current_Event_Code == MyDataTransferEvents.USER_DRAW_CARD.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_DRAW_CARD, eventData, From_Seat);
                            }

                            String CardData = eventData.getString("card");
                            int serverSeat = eventData.getInt("ServerSeat");
                            if (!isValidSeat(serverSeat)) {
                                return;
                            }

                            for (int i = 0; i < _discardedCards.size(); ++i) {
                                if (_discardedCards.get(i).getCardString().contentEquals(CardData)) {

                                    mAllUserListOnline.get(serverSeat).AddCard(_discardedCards.get(i));
                                    mAllUserListOnline.get(serverSeat).getLayoutData().getCardCounter().setText(String.valueOf(mAllUserListOnline.get(serverSeat).getCardList().size()));


                                    Arrange_Otherscard(serverSeat, 0L, new IEventActionListener() {
                                        @Override
                                        public void OnEventEnd() {

                                        }
                                    });

                                    break;
                                }
                            }

                        } else if (Current_Event_Code == MyDataTransferEvents.CHANGE_TABLE_COLOR.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_TABLE_COLOR, eventData, From_Seat);
                            }
                            HandleData_TableColorChange(eventData, null);

                        } else if (Current_Event_Code == MyDataTransferEvents.START_NEW_GAME.getEventCode()) {
                            // nothing to do for this event here
                        } else if (Current_Event_Code == MyDataTransferEvents.ROBOT_PLACE_INSTEADOF_MACHINE.getEventCode()) {
                            // turn the given seats into robots

                            JSONArray eventsData = Data.getJSONArray("eventData");

                            for (int i = 0; i < eventsData.length(); ++i) {
                                JSONObject eventData = new JSONObject(eventsData.get(i).toString());

                                int UserSeat = eventData.getInt("UserSeat");
                                if (!isValidSeat(UserSeat)) {
                                    continue;
                                }
                                String Username = eventData.getString("Username");
                                long UserChips = eventData.getLong("UserChips");
                                String Userimg = eventData.getString("Userimg");


                                mAllUserListOnline.get(UserSeat).setRobot(true);
                                mAllUserListOnline.get(UserSeat).setRobotFromLeave(false);
                                mAllUserListOnline.get(UserSeat).setName(Username);

                                mAllUserListOnline.get(UserSeat).setCoinsValue(UserChips);
                                mAllUserListOnline.get(UserSeat).setImgString(Userimg);

                            }

                        } else if (Current_Event_Code == MyDataTransferEvents.CLIENT_LEFT_GAME.getEventCode()) {

                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {

                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CLIENT_LEFT_GAME, eventData, From_Seat);
                            }

                            HandleData_UserLeftGame(eventData, null);

                        } else if (Current_Event_Code == MyDataTransferEvents.REQUEST_PROFILE_INFO.getEventCode()) {

                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (eventData != null) {
                                Log.e("MyBaseClassActivity___", "onReceive: dataObj = " + eventData.toString());

                                int reqUser = eventData.getInt("requestedUser");
                                int infoOfUser = eventData.getInt("requestInfoOfUser");

                                if (infoOfUser == ConnectionData.MySeatIndexInServer) {

                                    String userInfoFrom = mAllUserListOnline.get(infoOfUser).getImgString();

                                    UserStatistics userStatistics = new UserStatistics(GamePreferences.getUsername(), userInfoFrom,
                                            GamePreferences.getChips(), GamePreferences.getLevel(), getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry(), GamePreferences.getGamePlayed(),
                                            GamePreferences.getGameWon(), GamePreferences.getHighestChipsLevel(), GamePreferences.getBiggestHandWon());

                                    eventData.put("data", userStatistics.toString());
                                    if (ConnectionData.getInstance().isServer) {

                                        ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.USER_PROFILE_INFO, eventData, reqUser);
                                    } else {
                                        ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.USER_PROFILE_INFO, eventData);
                                    }

                                } else {
                                    if (ConnectionData.getInstance().isServer) {
                                        ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.REQUEST_PROFILE_INFO, eventData, infoOfUser);
                                    }
                                }
                            }

                        } else if (Current_Event_Code == MyDataTransferEvents.USER_PROFILE_INFO.getEventCode()) {

                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (eventData != null) {
                                Log.e("MyBaseClassActivity___", "onReceive: dataObj = " + eventData.toString());

                                int reqUser = eventData.getInt("requestedUser");
                                eventData.getInt("requestInfoOfUser");

                                if (ConnectionData.getInstance().isServer) {

                                    if (reqUser == ConnectionData.MySeatIndexInServer) {

                                        String dataStatisticString = eventData.getString("data");
                                        Intent intent = new Intent(PlayingActivityMultiPlayer.this, UserProfileMultiPlayer.class);
                                        intent.putExtra("userStatistics", dataStatisticString);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.outfromleft, 0);
                                    } else {
                                        ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.USER_PROFILE_INFO, eventData, reqUser);
                                    }
                                } else {

                                    String dataStatisticString = eventData.getString("data");
                                    Intent intent = new Intent(PlayingActivityMultiPlayer.this, UserProfileMultiPlayer.class);
                                    intent.putExtra("userStatistics", dataStatisticString);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.outfromleft, 0);

                                }
                            } else {
                                Log.e("MyBaseClassActivity___", "onReceive: dataObj is NULL");
                            }

                        } else if (Current_Event_Code == MyDataTransferEvents.CHAT_MESSAGE.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHAT_MESSAGE, eventData, From_Seat);
                            }
                            HandleData_OnChatMessageReceived(eventData, null);

                        } else if (Current_Event_Code == MyDataTransferEvents.CHANGE_TABLE_COLOR.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_TABLE_COLOR, eventData, From_Seat);
                            }

                        } else if (Current_Event_Code == MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT.getEventCode()) {

                            //if server --> take data and send it to all clients
                            JSONObject eventData = Data.getJSONObject("eventData");
                            if (ConnectionData.getInstance().isServer && !Event_From) {
                                int From_Seat = Data.getInt("eventFromSeat");
                                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, eventData, From_Seat);
                            }

                            try {
                                int _eventData_ServerSeatUser = eventData.getInt("serverSeat");
                                long _eventData_coinsToAdd = eventData.getLong("coinsToAdd");

                                if (_eventData_ServerSeatUser != ConnectionData.MySeatIndexInServer && isValidSeat(_eventData_ServerSeatUser)) {
                                    mAllUserListOnline.get(_eventData_ServerSeatUser).AddCoinsValue(_eventData_coinsToAdd);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        };
    }

    private static boolean isValidSeat(int seat) {
        return seat >= 0 && seat < mAllUserListOnline.size();
    }

    public static boolean isAllConnectionRobot() {
        int totalRobot = 0;
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            if (ConnectionData.getInstance().allConnectedUserList.get(i).isRobot()) {
                ++totalRobot;
            }
        }
        if (totalRobot == ConnectionData.getInstance().allConnectedUserList.size() - 1) {
            Log.d("MyBaseClassActivity___", "isAllConnectionRobot: totalRobot=>" + totalRobot);
            Log.d("MyBaseClassActivity___", "isAllConnectionRobot: =>return true");
            return true;
        }
        Log.d("MyBaseClassActivity___", "isAllConnectionRobot: =>return false");
        return false;
    }


}
