package com.welneto.bhabhi;

import CyreNo.AdsCallback;

import HandlerUtils.GameHandlerClass;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;

import quarero.ChatSetting.ChatDataModel;
import quarero.ChatSetting.ChatPopup;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.IEventActionListener;
import quarero.globalHelpers.MyImageConverter;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;

/**
 * Game screen for a multiplayer table. Everything here indexes mAllUserListOnline by server seat
 * index, so that list must stay in server seat order for the whole game.
 */
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    ArrayList<Integer> winnerList;

    public int _CardHeightUser;
    float[] CardsPositionsX;
    float[] CardsPositionsY;
    GameHandlerClass gameHandler;
    int currentTurn;
    int endTurn;
    GameSound gameSound;
    int height;
    public static boolean alreadyLeaved = false;
    private ChatPopup mChatPopup;


    private long mLastClickTime;
    String last2Thola;

    /**
     * Static and shared across instances, so it outlives this activity and still holds the
     * previous table's players until it is refilled.
     */
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();


    /**
     * Stores the card string for later use and drops it from that seat's kapat list. If the string
     * is not in the list, remove does nothing.
     */
    private void RemoveKapatFromUserWhenGotThula(int useIndexInServer, String last2Thola) {
        this.last2Thola = last2Thola;
        mAllUserListOnline.get(useIndexInServer).getKapatList().remove(last2Thola);
    }

    private void SetClickEvent() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.LeaveTable).setOnClickListener(this);
        findViewById(R.id.TableInfo).setOnClickListener(this);
        findViewById(R.id.frmSetting).setOnClickListener(this);
        findViewById(R.id.btnHistory).setOnClickListener(this);
        findViewById(R.id.btnChat).setOnClickListener(this);
        findViewById(R.id.btnHistoryScrollLeft).setOnClickListener(this);
        findViewById(R.id.btnCloseHistory).setOnClickListener(this);
        findViewById(R.id.btnRemainingCards).setOnClickListener(this);
        findViewById(R.id.ivMagicChest).setOnClickListener(this);
        for (int p = 0; p < mAllUserListOnline.size(); p++) {
            int finalI = p;
            mAllUserListOnline.get(p).getLayoutData().getIvProfilePic().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    openUserProfile(finalI);
                }
            });
        }
    }

    /**
     * If currentTurn is -1, the seat holding "k-14" takes the turn. The break only leaves the
     * inner loop, so if no one holds that card the turn stays -1.
     */
    private void SetCurrentTurn() {

        if (currentTurn == -1) {
            for (int g = 0; g < mAllUserListOnline.size(); g++) {
                for (int w = 0; w < mAllUserListOnline.get(g).getCardList().size(); w++) {
                    // contentEquals compares the text, not the object, so any string equal to
                    // "k-14" matches.
                    if (mAllUserListOnline.get(g).getCardList().get(w).getCardString().contentEquals("k-14")) {
                        currentTurn = g;
                        break;
                    }
                }
            }
        }
        endTurn = getEndTurn();
    }

    /**
     * Returns one coordinate per card, centred on the window position of ivMyCard7. With
     * HorizontalLocation false, every entry is the same Y, height minus _CardHeightUser.
     */
    private float[] Manage_cards_Locations(int cardSize, boolean HorizontalLocation) {
        float[] CardLocation = new float[cardSize];
        float gapFloat = 0f;

        int[] loc = new int[2];
        findViewById(R.id.ivMyCard7).getLocationInWindow(loc);

        ArrayList<Float> locationList = new ArrayList<>();

        if (HorizontalLocation) {
            // Up to 13 cards use a fixed 43 step before screen scaling. Larger hands split a width
            // of 559 among the cards, so the fan never gets wider than about 559.
            if (cardSize <= 13) {
                // total gap 559
                if (cardSize % 2 == 0) {
                    // With an even count no card sits on the centre, so the first pair starts half
                    // a step out. With 4 cards the offsets are ±21.5 and ±64.5, cast to int before
                    // scaling.
                    gapFloat = 43;
                    gapFloat = (float) (gapFloat / 2d);
                    for (int g = 0; g < cardSize / 2; g++) // for even size
                    {
                        locationList.add(loc[0] + GameData.getScreenWidth((int) gapFloat));
                        // Inserting at index 0 keeps the list ordered left to right, so index k
                        // matches the k-th card after sorting.
                        locationList.add(0, loc[0] - GameData.getScreenWidth((int) gapFloat));
                        gapFloat += 43;
                    }
                } else {
                    // odd size
                    gapFloat = 43;
                    // With an odd count the centre card sits exactly on the anchor. With 3 cards
                    // the offsets are -43, 0 and +43.
                    locationList.add((float) loc[0]);
                    for (int g = 0; g < cardSize / 2; g++) // for odd size
                    {
                        locationList.add(loc[0] + GameData.getScreenWidth((int) gapFloat));
                        locationList.add(0, loc[0] - GameData.getScreenWidth((int) gapFloat));
                        gapFloat += 43;
                    }
                }

            } else {
                int totalWidth = 559;

                if (cardSize % 2 == 0) {
                    // even size
                    gapFloat = (float) totalWidth / cardSize;
                    gapFloat = (float) (gapFloat / 2d);

                    for (int g = 0; g < cardSize / 2; g++) // for even size
                    {
                        locationList.add(loc[0] + GameData.getScreenWidth((int) gapFloat));
                        locationList.add(0, loc[0] - GameData.getScreenWidth((int) gapFloat));
                        gapFloat += (float) totalWidth / cardSize;
                    }
                } else {
                    // odd size
                    gapFloat = (float) totalWidth / cardSize;
                    locationList.add((float) loc[0]);
                    for (int g = 0; g < cardSize / 2; g++) // for odd size
                    {
                        locationList.add(loc[0] + GameData.getScreenWidth((int) gapFloat));
                        locationList.add(0, loc[0] - GameData.getScreenWidth((int) gapFloat));
                        gapFloat += (float) totalWidth / cardSize;
                    }
                }
            }

            // locationList always holds exactly cardSize entries, because pairs plus the optional
            // centre card equal the count. Both branches keep this.
            for (int g = 0; g < locationList.size(); g++) {
                CardLocation[g] = locationList.get(g);
            }
        } else {
            for (int g = 0; g < cardSize; g++) {
                CardLocation[g] = height - _CardHeightUser;
            }
        }
        return CardLocation;
    }

    /**
     * Sorts the local player's hand, updates the counter and animates each card to its slot. The
     * listener runs after the last card's X animation ends, and only if gameHandler is not null.
     */
    final void ReArrangeCard(final int canimationDuration, final IEventActionListener listener) {

        // The sort must run before positions are assigned, because position k goes to the card at
        // index k after sorting.
        Collections.sort(mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList());
        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getLayoutData().getCardCounter().setText("" + mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size());

        // Both arrays are sized from the current hand. If the hand changes during the loop,
        // indexing can go out of range, and the catch below swallows that.
        CardsPositionsX = Manage_cards_Locations(mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(), true);
        CardsPositionsY = Manage_cards_Locations(mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(), false);

        try {
            for (int k = 0; k < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); k++) {
                final int cardIndex = k;
                final CardImageOnline img = mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(k);
                img.setVisibility(View.VISIBLE);
                img.bringToFront();

                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(img, View.Y, CardsPositionsY[k]);
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(img, View.X, CardsPositionsX[k]);
                ObjectAnimator oaX = ObjectAnimator.ofFloat(img, View.SCALE_X, 1f);
                ObjectAnimator oaY = ObjectAnimator.ofFloat(img, View.SCALE_Y, 1f);
                // The rotation animation starts from the current angle, so cards dealt at an angle
                // straighten smoothly.
                ObjectAnimator oap = ObjectAnimator.ofFloat(img, View.ROTATION, img.getRotation(), 0);

                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.playTogether(

                        xAnimator,
                        yAnimator,
                        oaX,
                        oaY,
                        oap
                );

                animSetXY.setDuration(canimationDuration);

                // Only the X animator has the listener. The whole set shares one duration, so X
                // ending marks the card's arrival.
                xAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (gameHandler != null) {
                            gameHandler.postClass(new Runnable() {
                                @Override
                                public void run() {

                                    // notify once the last card has arrived
                                    if (cardIndex == mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size() - 1) {
                                        if (listener != null) {
                                            listener.OnEventEnd();
                                        }
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animSetXY.start();
                img.setImage();
                img.setVisibility(View.VISIBLE);
                img.bringToFront();

            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Picks the colour scheme from the winner's seat. A seat that matches none of the six Playing
     * seat indexes leaves the views unchanged.
     */
    private void SetWinnewImageAndName(int g, RoundedImageView ivPlayerImage, TextView tvPlayerName, TextView tvPlayerData, LinearLayout frmLayWinnerData, String Message) {

        if (winnerList.get(g) == Playing.User1SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_green);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_green);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        } else if (winnerList.get(g) == Playing.User2SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_blue);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_blue);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        } else if (winnerList.get(g) == Playing.User3SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_purple);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_purple);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        } else if (winnerList.get(g) == Playing.User4SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_brown);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_brown);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        } else if (winnerList.get(g) == Playing.User5SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_yellow);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_yellow);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        } else if (winnerList.get(g) == Playing.User6SeatIndex) {
            ivPlayerImage.setBackgroundResource(R.drawable.f_pink);
            frmLayWinnerData.setBackgroundResource(R.drawable.bg_pink);
            ivPlayerImage.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(g)).getImgString()));
            tvPlayerName.setText(mAllUserListOnline.get(winnerList.get(g)).getName());
            tvPlayerData.setText(Message);
        }


    }

    /**
     * Adds this device's statistics under "data" and sends the result. The server sends to the
     * given client, and a client sends to the server. The callback always runs, even after a
     * JSONException.
     */
    public static void SendCallBackToProfile(JSONObject data, int UserindexInServer, IEventActionListener obJectCallBack) {
        Log.d("MyBaseClassActivity___", "SendCallBackToProfile: data : " + data.toString());

        try {
            data.put("data", getUserStatistics().toString());
            if (ConnectionData.getInstance().isServer) {
                ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.USER_PROFILE_INFO, data, UserindexInServer);
            } else {
                ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.USER_PROFILE_INFO, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (obJectCallBack != null) {
                obJectCallBack.OnEventEnd();
            }
        }
    }

    /**
     * The callback runs only after a rewarded ad reports an earned reward. Cancel just closes the
     * dialog.
     */
    private void WatchAdDialog(String message, String title, utility.ActionListener callback) {


        Dialog nextPopup = new AlertDialog.Builder(new ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)).setTitle(title).setCancelable(false).setMessage(message).setIcon(R.mipmap.ic_freecoins).
                setPositiveButton(getResources().getString(R.string.hsWatchVideo), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int whichButton) {

                        gameSound.buttonClick();

                        GamePreferences.getInstance().mAdsHelper.ShowRewardedAd(new AdsCallback() {
                            @Override
                            public void onEarnedReward() {
                                super.onEarnedReward();
                                if (callback != null) {
                                    callback.onEnd();
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gameSound.buttonClick();
                        dialog.dismiss();
                    }
                }).create();
        if (!isFinishing() && !nextPopup.isShowing()) {
            // Showing the dialog while it is not focusable, copying the activity's system UI flags
            // and then clearing the flag keeps the dialog from changing the current bar
            // visibility.
            nextPopup.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); //Set the newly created dialog as not focusable
            nextPopup.show();
            nextPopup.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            nextPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(R.anim.in_updownanim, 0);
        }
    }

    /**
     * Adds an incoming chat line to the popup and the sender's seat view. It does nothing if
     * gameHandler is null, the user list is empty or missing, or the player already left.
     */
    private void HandleData_OnChatMessageReceived(JSONObject jsonData, IEventActionListener actionListener) {
        if (gameHandler != null) {
            if (ConnectionData.getInstance().allConnectedUserList != null && !alreadyLeaved) {
                if (ConnectionData.getInstance().allConnectedUserList.size() > 0) {

                    Log.d("MyBaseClassActivity___", "HandleData_OnChatMessageReceived:  jsonData : " + jsonData);
                    try {
                        String _chatdata = jsonData.getString("magData");
                        int senderServerSeatIndex = jsonData.getInt("userServerSeat");
                        // The seat index comes from the network, so it is checked against the list
                        // before being used as an index.
                        if (!isSeatIndexInRange(senderServerSeatIndex)) {
                            return;
                        }

                        int localSeatOfSender = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(senderServerSeatIndex);

                        Log.d("MyBaseClassActivity___", "HandleData_OnChatMessageReceived: senderServerSeatIndex => " + senderServerSeatIndex);
                        Log.d("MyBaseClassActivity___", "HandleData_OnChatMessageReceived: localSeatOfSender => " + localSeatOfSender);

                        if (mChatPopup != null) {
                            mChatPopup.addToChatList(new ChatDataModel(mAllUserListOnline.get(senderServerSeatIndex).getImgString(), mAllUserListOnline.get(senderServerSeatIndex).getName(), _chatdata, senderServerSeatIndex));
                            setChatView(senderServerSeatIndex, _chatdata);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The listener runs on success and on JSONException, and also after the
                        // early return from the range check, because finally still runs. When the
                        // outer guards fail, it never runs.
                        if (actionListener != null) {
                            actionListener.OnEventEnd();
                        }
                    }
                }

            }
        }

    }

    /**
     * Applies a table colour from any seat and saves it as the local preference. A toast names the
     * sender only when it is someone else.
     */
    private void HandleData_TableColorChange(JSONObject jsonData, IEventActionListener actionListener) {
        if (gameHandler != null) {
            if (ConnectionData.getInstance().allConnectedUserList != null && !alreadyLeaved) {
                if (ConnectionData.getInstance().allConnectedUserList.size() > 0) {

                    Log.d("MyBaseClassActivity___", "HandleData_OnChatMessageReceived:  jsonData : " + jsonData);
                    try {
                        int colorIndex = jsonData.getInt("Color");
                        int senderServerSeatIndex = jsonData.getInt("userServerSeat");
                        if (!isSeatIndexInRange(senderServerSeatIndex)) {
                            return;
                        }


                        GamePreferences.setTableColor(colorIndex);
                        changeTableColor();
                        if (senderServerSeatIndex != ConnectionData.MySeatIndexInServer) {
                            Toast.makeText(this, String.format("%s changed table", mAllUserListOnline.get(senderServerSeatIndex).getName()), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        if (actionListener != null) {
                            actionListener.OnEventEnd();
                        }
                    }
                }

            }
        }

    }

    private static boolean isSeatIndexInRange(int seatIndex) {
        return seatIndex >= 0 && seatIndex < mAllUserListOnline.size();
    }

    /**
     * Replaces players marked as left with robots and broadcasts them, then after 500 ms either
     * closes play or collects coins, depending on local chips compared with the boot value.
     */
    private void HandleData_StartNewGame() {
        if (gameHandler != null) {

            gameHandler.postClass(new Runnable() {
                @Override
                public void run() {

                    JSONArray jsonArray = new JSONArray();
                    // The random start is bounded by the number of names minus the seat count, so
                    // NamePickRandomly + j stays inside GameData.UserName for every seat j.
                    int NamePickRandomly = new Random().nextInt(GameData.UserName.length - mAllUserListOnline.size());
                    if (GameData.getInstance().defaultRobotIndex.size() > 0 && GameData.getInstance().defaultRobotIndex != null) {
                        boolean nameExist = false;
                        while (!nameExist) {
                            nameExist = true;
                            Log.d("JJ_TESTING___", "Handle data start new game 5300: ");


                            for (int i = 0; i < GameData.getInstance().defaultRobotIndex.size(); i++) {
                                Log.d("JJ_TESTING___", "run i -- " + i);

                                // Picks again while any stored robot index equals the start offset
                                // by its list position. The loop runs until a pass finds no match.
                                if (NamePickRandomly + i == GameData.getInstance().defaultRobotIndex.get(i)) {
                                    NamePickRandomly = new Random().nextInt(GameData.UserName.length - mAllUserListOnline.size());
                                    nameExist = false;
                                    break;
                                }
                            }

                        }
                    }


                    for (int j = 0; j < mAllUserListOnline.size(); j++) {
                        if (mAllUserListOnline.get(j).isRobotFromLeave()) {

                            JSONObject jsonObject = new JSONObject();
                            // The index is recorded so later rounds can check it against the names
                            // already used.
                            GameData.getInstance().defaultRobotIndex.add(NamePickRandomly + j);
                            try {
                                jsonObject.put("UserSeat", j);
                                jsonObject.put("Username", GameData.UserName[NamePickRandomly + j].toUpperCase());
                                // Coins range from 21 to 50 times the boot value, because
                                // nextInt(30) returns 0 to 29.
                                long Coin = GameData.bootValue * (50 - new Random().nextInt(30));
                                jsonObject.put("UserChips", Coin);

                                String imgstr = MyImageConverter.getStringForBitmap(BitmapFactory.decodeResource(getResources(), GameData.UserImages[(NamePickRandomly + j)]));

                                jsonObject.put("Userimg", imgstr);

                                jsonArray.put(jsonObject);

                                mAllUserListOnline.get(j).setRobot(true);
                                mAllUserListOnline.get(j).setRobotFromLeave(false);
                                mAllUserListOnline.get(j).setName(GameData.UserName[(NamePickRandomly + j)].toUpperCase());
                                mAllUserListOnline.get(j).setCoinsValue(Coin);
                                mAllUserListOnline.get(j).setImgString(imgstr);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        if (jsonArray.length() > 0) {
                            // Broadcasts only when at least one seat was replaced.
                            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.ROBOT_PLACE_INSTEADOF_MACHINE, jsonArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });

            // This runs as a separate delayed post, not after the robot update above, so its
            // timing relies only on the 500 ms delay.
            gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    if (GamePreferences.getChips() < GameData.bootValue) {
                        ClosePlaying(false);
                    } else {
                        CollectCoins();
                    }
                }
            }, 500);
        }


    }

}
