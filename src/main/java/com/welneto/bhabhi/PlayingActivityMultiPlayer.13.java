package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.online_data.CardImageOnline;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.RemainingListOnline;
import quarero.online_data.UserDataModelOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<UserDataModelOnline>();

    public static boolean alreadyLeaved = false;
    int height, width;
    RemainingListOnline spades, hearts, clubs, diamonds;
    GameHandlerClass gameHandler;
    GameSound gameSound;
    String roomId;
    boolean isGameOver;

    Animation outfromleft, intoright;

    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<HistoryCenterCardsOnline>();
    boolean isBottomUserTurn;
    Map<Integer, CardImageOnline> centerFourCards;

    ArrayList<Dialog> listOfDialogs;
    AdView mAdView;

    public void SendData_UserLeftGame(final int seatIndex) {
        // Once this player has left, any further leave event only closes the screen, and does so
        // only if the activity is not already finishing.
        if (alreadyLeaved) {
            if (!isFinishing()) {
                ClosePlaying(false);
            }
            return;
        }
        if (gameHandler != null) {
            // The leave handling runs through the game handler; with no handler set, the event is
            // dropped without any effect.
            gameHandler.postClass(new Runnable() {
                @Override
                public void run() {
                    // The coin value for a leaving user is computed before branching, so it is
                    // read even when the leaving seat is this device's own.
                    long robotCoin = getRobotCoinForLeaveUser();
                    Log.d("MyBaseClassActivity___", "SendData_UserLeftGame: ");
                    // When the leaving seat is this device's own seat, the screen is closed
                    // instead of notifying the others.
                    if (seatIndex == ConnectionData.MySeatIndexInServer) {
                        Log.d("JAINIL__TAG", "run: if");
                        ClosePlaying(false);
                    } else {
                        Log.d("JAINIL__TAG", "run: else");
                        JSONObject jsonObject = new JSONObject();
                        // A leave message goes out only for a human seat: both the connection list
                        // and the local player list must report the seat as not a robot. A null
                        // entry in the connection list skips sending entirely.
                        if (ConnectionData.getInstance().allConnectedUserList.get(seatIndex) != null && !ConnectionData.getInstance().allConnectedUserList.get(seatIndex).isRobot() && !mAllUserListOnline.get(seatIndex).isRobot()) {
                            Log.d("MyBaseClassActivity___", "SendData_UserLeftGame: ===> SEND MESSAGE");
                            try {
                                jsonObject.put("serverSeatOfLeavedUser", seatIndex);
                                jsonObject.put("newCoins", robotCoin);
                                if (ConnectionData.getInstance().isServer) {
                                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CLIENT_LEFT_GAME, jsonObject);
                                } else {
                                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CLIENT_LEFT_GAME, jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The local copy of the event is applied even when building the JSON
                            // failed, so this device always handles the leave itself instead of
                            // waiting for an echo that the sender never receives.
                            getInstance().HandleData_UserLeftGame(jsonObject, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a new game. It does nothing without a handler or connected users, or after this
     * player has left.
     */
    public void SendData_StartNewGame() {
        if (gameHandler != null && ConnectionData.getInstance().allConnectedUserList != null && !alreadyLeaved && ConnectionData.getInstance().allConnectedUserList.size() > 0) {
            isGameOver = false;
            // A new game is not started when only robots remain, since that check may close the
            // screen instead.
            if (CloseIfAllPlayersAreRobot()) {
                return;
            }
            // Only the server deals a new game. A client returns here and waits for the server's
            // start event.
            if (ConnectionData.getInstance().isServer) {
                Log.d("MyBaseClassActivity___", "SendData_StartNewGame: SERVER");
                HandleData_StartNewGame();
            } else {
                Log.d("MyBaseClassActivity___", "SendData_StartNewGame: CLIENT return");
            }
        }
    }
    public void RemainingCards_History() {

        final Dialog dialog = new Dialog(PlayingActivityMultiPlayer.this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remaining_cards);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (dialog.findViewById(R.id.MainDialog)
                .getLayoutParams());

        params.height = GameData.getScreenHeight(210);
        // The dialog keeps a 345:210 aspect ratio taken from its height. For example, a height of
        // 210 px gives a width of 345 px, and 420 px gives 690 px. Integer division rounds down.
        params.width = params.height * 345 / 210;
        dialog.findViewById(R.id.MainDialog).setPadding(
                GameData.getScreenHeight(10), GameData.getScreenHeight(10),
                GameData.getScreenHeight(10), GameData.getScreenHeight(10));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.DialogTitle).getLayoutParams();
        lp.height = GameData.getScreenHeight(15);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.DialogContent).getLayoutParams();
        lp.rightMargin = GameData.getScreenHeight(5);
        lp.topMargin = GameData.getScreenHeight(5);
        lp.leftMargin = GameData.getScreenHeight(5);
        lp.bottomMargin = GameData.getScreenHeight(5);

        dialog.findViewById(R.id.DialogContent).setPadding(
                GameData.getScreenHeight(10), GameData.getScreenHeight(10),
                GameData.getScreenHeight(10), GameData.getScreenHeight(10));

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvSpadeValue).getLayoutParams();
        lp.leftMargin = GameData.getScreenHeight(10);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvHeartValue).getLayoutParams();
        lp.leftMargin = GameData.getScreenHeight(10);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvClubValue).getLayoutParams();
        lp.leftMargin = GameData.getScreenHeight(10);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvDiamondValue).getLayoutParams();
        lp.leftMargin = GameData.getScreenHeight(10);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvSpadeText).getLayoutParams();
        lp.width = GameData.getScreenHeight(30);
        lp.height = GameData.getScreenHeight(30);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvHeartText).getLayoutParams();
        lp.width = GameData.getScreenHeight(30);
        lp.height = GameData.getScreenHeight(30);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvClubText).getLayoutParams();
        lp.width = GameData.getScreenHeight(30);
        lp.height = GameData.getScreenHeight(30);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvDiamondText).getLayoutParams();
        lp.width = GameData.getScreenHeight(30);
        lp.height = GameData.getScreenHeight(30);

        FrameLayout.LayoutParams ibparams = (FrameLayout.LayoutParams) dialog
                .findViewById(R.id.btnClose).getLayoutParams();
        ibparams.height = GameData.getScreenHeight(50);
        ibparams.width = GameData.getScreenHeight(50);


        // NOW SET ALL DATA to related fields
        ((TextView) dialog.findViewById(R.id.tvSpadeValue))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvSpadeValue))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvSpadeValue))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        GameData.getScreenHeight(25));
        CharacterGenerator(spades, (TextView) dialog.findViewById(R.id.tvSpadeValue));

        ((TextView) dialog.findViewById(R.id.tvHeartValue))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvHeartValue))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvHeartValue))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        GameData.getScreenHeight(25));
        CharacterGenerator(hearts, (TextView) dialog.findViewById(R.id.tvHeartValue));

        ((TextView) dialog.findViewById(R.id.tvClubValue))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvClubValue))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvClubValue))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        GameData.getScreenHeight(25));
        CharacterGenerator(clubs, (TextView) dialog.findViewById(R.id.tvClubValue));

        ((TextView) dialog.findViewById(R.id.tvDiamondValue))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvDiamondValue))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvDiamondValue))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        GameData.getScreenHeight(25));
        CharacterGenerator(diamonds, (TextView) dialog.findViewById(R.id.tvDiamondValue));


        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                // The dialog is removed from the tracked list before it is dismissed, so the list
                // only holds dialogs that are still shown.
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                overridePendingTransition(0, R.anim.intoright);

            }
        });

        // No dialog is shown while the activity is finishing, since showing a window for a dying
        // activity can fail.
        if (!isFinishing()) {
            if (!dialog.isShowing()) {
                // Show unfocused so the dialog can take over the activity's system UI flags first
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                // The dialog is tracked only once it is actually shown, so the close button's
                // remove always matches an earlier add.
                listOfDialogs.add(dialog);

                // Copy the activity's system UI visibility onto the dialog while it is still
                // unfocusable, so that showing it does not bring back hidden system bars; focus is
                // restored on the next line.
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                overridePendingTransition(R.anim.outfromleft, 0);
            }
        }

    }

    public void SendData_OnChatMessageReceived(int senderServerSeatIndex, String msg) {
        if (gameHandler != null && ConnectionData.getInstance().allConnectedUserList != null && !alreadyLeaved && ConnectionData.getInstance().allConnectedUserList.size() > 0) {
            Log.d("MyBaseClassActivity___", "SendData_ShowActionData: ");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("magData", msg);
                jsonObject.put("userServerSeat", senderServerSeatIndex);
                // The server broadcasts to all clients, while a client sends only to the server,
                // which is expected to relay it.
                if (ConnectionData.getInstance().isServer) {
                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHAT_MESSAGE, jsonObject);
                } else {
                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHAT_MESSAGE, jsonObject);
                }
                // The sender applies its own chat message locally right away; the null second
                // argument marks it as a local call rather than a received one.
                HandleData_OnChatMessageReceived(jsonObject, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void SendData_TableColorChange(int senderServerSeatIndex, int color) {
        if (gameHandler != null && ConnectionData.getInstance().allConnectedUserList != null && !alreadyLeaved && ConnectionData.getInstance().allConnectedUserList.size() > 0) {
            Log.d("MyBaseClassActivity___", "SendData_ShowActionData: ");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Color", color);
                jsonObject.put("userServerSeat", senderServerSeatIndex);
                if (ConnectionData.getInstance().isServer) {
                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_TABLE_COLOR, jsonObject);
                } else {
                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_TABLE_COLOR, jsonObject);
                }
                // The table color is applied locally right away as well as sent over the network.
                HandleData_TableColorChange(jsonObject, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void TableInfo() {

        final Dialog dialog = new Dialog(PlayingActivityMultiPlayer.this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_tableinfo);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (dialog.findViewById(R.id.MainDialog)
                .getLayoutParams());

        params.height = GameData.getScreenHeight(210);
        // The dialog keeps a 345:210 aspect ratio taken from its height. For example, a height of
        // 210 px gives a width of 345 px, and 420 px gives 690 px. Integer division rounds down.
        params.width = params.height * 345 / 210;
        dialog.findViewById(R.id.MainDialog).setPadding(
                GameData.getScreenHeight(10), GameData.getScreenHeight(10),
                GameData.getScreenHeight(10), GameData.getScreenHeight(10));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.DialogTitle).getLayoutParams();
        lp.height = GameData.getScreenHeight(15);

        lp = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.DialogContent).getLayoutParams();
        lp.bottomMargin = GameData.getScreenHeight(10);
        lp.rightMargin = GameData.getScreenHeight(10);
        lp.topMargin = GameData.getScreenHeight(10);
        lp.leftMargin = GameData.getScreenHeight(10);

        FrameLayout.LayoutParams ibparams = (FrameLayout.LayoutParams) dialog
                .findViewById(R.id.btnClose).getLayoutParams();
        ibparams.height = GameData.getScreenHeight(50);
        ibparams.width = GameData.getScreenHeight(50);


        // NOW SET ALL DATA to related fields
        ((TextView) dialog.findViewById(R.id.tvRI))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvRI))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvRIval))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvRIval))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvBET))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvBET))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvBETval))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvBETval))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvPOT))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvPOT))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvPOTval))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvPOTval))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvEGOWD))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvEGOWD))
                .setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvEGOWDval))
                .setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvEGOWDval))
                .setAllCaps(true);

        ((TextView) dialog.findViewById(R.id.tvRI))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvRIval))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvBET))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvBETval))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvPOT))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvPOTval))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvEGOWD))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvEGOWDval))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));


        ((TextView) dialog.findViewById(R.id.tvRIval))
                .setText(roomId);

        ((TextView) dialog.findViewById(R.id.tvBETval))
                .setText(GameData.getCoinsFormat(GameData.bootValue));

        // The pot shown is the boot value times 3 for three, four or any other number of players,
        // but times 2.5 for five players, truncated to a whole coin. For example, a boot of 1001
        // with five players shows 2502.
        if (GameData.NumberOfPlayers == GameData.THREE) {
            ((TextView) dialog.findViewById(R.id.tvPOTval))
                    .setText(GameData.getCoinsFormat(GameData.bootValue * 3L));
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            ((TextView) dialog.findViewById(R.id.tvPOTval))
                    .setText(GameData.getCoinsFormat(GameData.bootValue * 3L));
        } else if (GameData.NumberOfPlayers == GameData.FIVE) {
            ((TextView) dialog.findViewById(R.id.tvPOTval))
                    .setText(GameData.getCoinsFormat((long) (GameData.bootValue * 2.5)));
        } else {
            ((TextView) dialog.findViewById(R.id.tvPOTval))
                    .setText(GameData.getCoinsFormat(GameData.bootValue * 3L));
        }

        ((TextView) dialog.findViewById(R.id.tvEGOWDval))
                .setText((GameData.isGEAWD) ? "ON" : "OFF");

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                overridePendingTransition(0, R.anim.intoright);
            }
        });

        if (!isFinishing()) {
            if (!dialog.isShowing()) {
                // Show unfocused so the dialog can take over the activity's system UI flags first
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                listOfDialogs.add(dialog);

                // Copy the activity's system UI visibility onto the dialog while it is still
                // unfocusable, so that showing it does not bring back hidden system bars; focus is
                // restored on the next line.
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                overridePendingTransition(R.anim.outfromleft, 0);
            }
        }

    }


    /**
     * Gathers every card still held by all players into one sorted list, using the natural
     * ordering of CardImageOnline.
     */
    ArrayList<CardImageOnline> _Remaining() {

        ArrayList<CardImageOnline> listRemaining = new ArrayList<CardImageOnline>();
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            listRemaining.addAll(mAllUserListOnline.get(i).getCardList());
        }
        Collections.sort(listRemaining);
        return listRemaining;
    }

    public void SetHistoryOfCards(int winner, Map<Integer, CardImageOnline> centerCardList, String WinnerTaskName) {
        try {
            HistoryCenterCardsOnline cardsOnline = new HistoryCenterCardsOnline();
            // Copy the center cards into a new LinkedHashMap so that later changes to the caller's
            // map do not alter this history entry, while play order is kept.
            Map<Integer, CardImageOnline> tempMp = new LinkedHashMap<>();
            tempMp.putAll(centerCardList);
            // The first key of the map is taken as the seat that led the round, which only holds
            // if the caller's map keeps insertion order. An empty map throws here, the catch below
            // swallows it, and no history entry is added.
            int startingSeat = centerCardList.keySet().iterator().next();
            cardsOnline.SetFirstTurn(startingSeat);
            cardsOnline.SetCards(tempMp);
            cardsOnline.SetWinnerServerSeatIndex(winner);
            cardsOnline.SetWinnerType(WinnerTaskName);
            HistoryCenterCardsList.add(cardsOnline);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Snaps each card on the table to its player's throw slot at once, with a duration of 0. This
     * is used to re-place cards after their slot positions change, not to animate them.
     */
    void arrangeCenterCards() {
        Set<Integer> keys = centerFourCards.keySet();
        // One location array is reused for every key; each getLocationInWindow call overwrites it
        // before it is read.
        int location[] = new int[2];
        for (Integer key : keys) {
            mAllUserListOnline.get(key).getLayoutData().getIvCenterThrowCard().getLocationInWindow(location);
            CardImageOnline centerCard = centerFourCards.get(key);
            ObjectAnimator xAImator = ObjectAnimator.ofFloat(centerCard, View.X, location[0]);
            ObjectAnimator yAImator = ObjectAnimator.ofFloat(centerCard, View.Y, location[1]);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(centerCard, View.ROTATION, mAllUserListOnline.get(key).getCenterCardRotation());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(xAImator, yAImator, rotationAnimator);
            animatorSet.setDuration(0);
            animatorSet.start();
        }
    }
    /**
     * Plays a thrown card from a player's hand to that player's slot in the center over 500 ms.
     * ThrowAnimationListener continues the turn once the animation ends.
     */
    void cardAnimationOfThrowCard(int serverSeatIndex, final CardImageOnline centerCard) {
        // The bottom user's turn is cleared and the table is redrawn before the card moves, which
        // blocks a second throw during the animation.
        isBottomUserTurn = false;
        ReDraw();
        // The card is brought to the front so it is drawn above the other cards while it moves.
        centerCard.bringToFront();
        // The card is taken out of the player's hand before it is put into centerFourCards, so it
        // is never counted in both at once.
        mAllUserListOnline.get(serverSeatIndex).RemoveCard(centerCard);

        centerCard.setVisibility(View.VISIBLE);
        centerCard.setImage();
        centerFourCards.put(serverSeatIndex, centerCard);
        gameSound.cardPickThrow();
        int location[] = new int[2];
        mAllUserListOnline.get(serverSeatIndex).getLayoutData().getIvCenterThrowCard().getLocationInWindow(location);
        ObjectAnimator xAImator = ObjectAnimator.ofFloat(centerCard, View.X, location[0]);
        ObjectAnimator yAImator = ObjectAnimator.ofFloat(centerCard, View.Y, location[1]);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(centerCard, View.ROTATION, mAllUserListOnline.get(serverSeatIndex).getCenterCardRotation());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAImator, yAImator, rotationAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new ThrowAnimationListener(PlayingActivityMultiPlayer.this, centerCard, serverSeatIndex));
        animatorSet.start();
    }

    void hideAdd() {
        if (mAdView != null) {
            // The tag records whether the ad is still live. It must have been set to a Boolean
            // before this call, or the unboxing fails. Setting it to false after destroy stops a
            // second destroy.
            if ((Boolean) mAdView.getTag()) {
                mAdView.pause();
                mAdView.setVisibility(View.INVISIBLE);
                mAdView.destroy();
                mAdView.setTag(false);
            }
        }
    }

}
