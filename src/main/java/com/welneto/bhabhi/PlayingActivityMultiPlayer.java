package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import Popups.ActionListener;
import Popups.Popup_Reward;
import Popups.SimplePopUp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.ChatSetting.ChatPopup;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.online_data.CardImageOnline;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.RemainingListOnline;
import quarero.online_data.UserCurrentStateOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserTurnOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    public static int[] magicChestChips = {50, 200, 400, 800};
    public static int[] magicChestTime = {120, 240, 480, 900};
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();
    public static PlayingActivityMultiPlayer Instance_Playing;

    public static int currentTurnServerSeat = 0;
    public static UserCurrentStateOnline userCurrentState = UserCurrentStateOnline.NULL;
    public static boolean alreadyLeaved = false;
    private GameHandlerClass BufferEventGameHandler;
    /*
     * for set height width of my handcard view
     */
    public int _CardWidthUser;
    public int _CardHeightUser;
    public GameHandlerClass playingHandler;
    public ReviewManager reviewManager;
    int width;
    int height;
    ArrayList<ImageView> CardsForDeal;
    UserTurnOnline mUserTurnOnline;
    ArrayList<Dialog> listOfDialogs;
    boolean isGameOver;
    SimplePopUp mDrawCardPopup;
    boolean isBottomUserTurn;
    /*
     * Game Data
     */
    Map<Integer, CardImageOnline> centerFourCards;
    String roomId;
    String last2Thola;
    ArrayList<CardImageOnline> _discardedCards;
    ArrayList<Integer> winnerList;
    RemainingListOnline hearts;
    RemainingListOnline diamonds;
    RemainingListOnline clubs;
    RemainingListOnline spades;
    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();
    Animation magicChestVibrate;
    CountDownTimer magicChestTimer;
    GameHandlerClass gameHandler;
    int magicChestDataIndex;
    String frmChestHidden = "cHidden";
    String frmChestVisible = "cVisible";
    int currentTurn;
    int endTurn;
    FrameLayout frmWinner1, frmWinner2, frmWinner3, frmMain, frmUserRight, frmUserTop, frmUserLeft, frmUserBottom, frmUserRightBottom, frmUserLeftBottom, frmParentLayout, frmUserCards, FrmCenterFourCards, frmmainframoutter__;
    RoundedImageView ivUserPicBottom, ivUserPicLeft, ivUserPicLeftBottom, ivUserPicRight, ivUserPicRightBottom,
            ivUserPicTop, ivProfileBhabhi, ivProfileWinner1, ivProfileWinner2, ivProfileWinner3;
    TextView tvUSerNameBottom, tvUSerNameLeft, tvUSerNameLeftBottom, tvUSerNameRight, tvUSerNameRightBottom,
            tvUSerNameTop, ivNameBhabhi, ivNameWinner1, ivNameWinner2, ivNameWinner3;
    TextView btnTakeCard;
    TextView tvUserHandBottom, tvUserHandLeft, tvUserHandLeftBottom, tvUserHandRight, tvUserHandRightBottom,
            tvUserHandTop;
    ImageView ivWinnerNo1, ivWinnerNo2, ivWinnerNo3;
    TextView tvBottomUserChips, tvLeftUserChips, tvLeftBottomUserChips, tvRightUserChips, tvRightBottomUserChips,
            tvTopUserChips, ivCoin1, ivCoin2, ivCoin3, ivCoinBhabhi;
    ImageView ivUserBottomThrownCenterCard, ivUserLeftBottomThrownCenterCard, ivUserLeftThrownCenterCard,
            ivUserRightBottomThrownCenterCard, ivUserRightThrownCenterCard, ivUserTopThrownCenterCard,
            ivTopUserThrowCard, ivBottomUserThrowCard, ivLeftBottomUserThrowCard, ivLeftUserThrowCard,
            ivRightBottomUserThrowCard, ivRightUserThrowCard,
            ivcoinimg_User1, ivcoinimg_User2, ivcoinimg_User3, ivcoinimg_User4, ivcoinimg_User5, ivcoinimg_User6, imgthola;
    float[] CardsPositionsX, CardsPositionsY;
    LinearLayout llBhabhiName, llWinnerDetail1, llWinnerDetail2, llWinnerDetail3;
    Animation intoleft, outfromleft, intoright, outfromright;
    boolean isBottomUserWin = false;
    CountDownTimer mScoreCounter;
    View.OnTouchListener cardTouch;
    private ChatPopup mChatPopup;
    private long mLastClickTime;
    private ArrayList<CardImageOnline> defaultCardsList = null;
    private final String TAG_AD = "__GoogleAds__";

    /*
     * Sound Managers
     */
    GameSound gameSound;
    Vibrator mVibrator;
    Button Table1, Table2, Table3, Table4;
    CheckBox SoundCheck, VibrateCheck;
    Dialog scoreDialog = null;

    FrameLayout frameTable1, frameTable2, frameTable3, frameTable4;
    AdView mAdView;
    private NotificationManager notificationManager;

    View.OnClickListener tableSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four frames are cleared first, so only the chosen table shows the highlight.
            frameTable1.setBackgroundResource(0);
            frameTable2.setBackgroundResource(0);
            frameTable3.setBackgroundResource(0);
            frameTable4.setBackgroundResource(0);
            if (v == Table1) {
                frameTable1.setBackgroundResource(R.drawable.play_table_highlighted);
                ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_black);
                GamePreferences.setTableColor(GameData.TABLE_BLACK);
                // Each choice is saved locally and then sent to the other players along with this
                // device's server seat.
                SendData_TableColorChange(ConnectionData.MySeatIndexInServer, GamePreferences.getTableColor());
            } else if (v == Table2) {
                frameTable2.setBackgroundResource(R.drawable.play_table_highlighted);
                ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_blue);
                GamePreferences.setTableColor(GameData.TABLE_BLUE);
                SendData_TableColorChange(ConnectionData.MySeatIndexInServer, GamePreferences.getTableColor());
            } else if (v == Table3) {
                frameTable3.setBackgroundResource(R.drawable.play_table_highlighted);
                ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_green);
                GamePreferences.setTableColor(GameData.TABLE_GREEN);
                SendData_TableColorChange(ConnectionData.MySeatIndexInServer, GamePreferences.getTableColor());
            } else if (v == Table4) {
                frameTable4.setBackgroundResource(R.drawable.play_table_highlighted);
                ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_red);
                GamePreferences.setTableColor(GameData.TABLE_RED);
                SendData_TableColorChange(ConnectionData.MySeatIndexInServer, GamePreferences.getTableColor());
            }
        }
    };

    public PlayingActivityMultiPlayer() {
        GameData.getInstance();
        width = GameData.gameWidth;
        GameData.getInstance();
        height = GameData.gameHeight;
        magicChestDataIndex = 0;
        CardsForDeal = new ArrayList<>();
        listOfDialogs = new ArrayList<>();
        isGameOver = false;
        isBottomUserTurn = false;
        centerFourCards = new LinkedHashMap<>();
        last2Thola = "";
        _discardedCards = new ArrayList<>();
        winnerList = new ArrayList<>();
        currentTurn = -1;
        endTurn = -1;
        // Throws the touched card when the bottom user lifts the finger during their turn
        cardTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CardImageOnline cardImage = (CardImageOnline) v;
                try {
                    // Returning false when it is not the local user's turn leaves the touch
                    // unconsumed, so cards can't be thrown out of turn.
                    if (!isBottomUserTurn) {
                        return false;
                    }
                    // Only the finger lift throws the card. The down and move events are still
                    // consumed so that the lift arrives.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        e_CardThrowEvent(ConnectionData.MySeatIndexInServer, cardImage);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        mLastClickTime = 0L;
    }

    private void AnimGameOver() {
        // Animate GAME OVER
        for (int i = 0; i < listOfDialogs.size(); i++) {
            if (listOfDialogs.get(i) != null) {
                if (listOfDialogs.get(i).isShowing()) {
                    listOfDialogs.get(i).dismiss();
                }
            }
        }
        listOfDialogs.clear();
        hideAdd();
        // The flag is set before the overlay is shown, so anything that checks it sees the game as
        // finished while the animation is running.
        isGameOver = true;
        FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lParam.gravity = Gravity.CENTER;
        final FrameLayout overlay = new FrameLayout(PlayingActivityMultiPlayer.this);
        overlay.setBackgroundColor(getResources().getColor(R.color.Checkcolor));
        ((FrameLayout) findViewById(R.id.frmTemp)).addView(overlay, lParam);
        // The overlay takes clicks itself, so touches during the animation are routed to this
        // activity's onClick instead of the table underneath.
        overlay.setOnClickListener(PlayingActivityMultiPlayer.this);

        // Both sides are half the game width, which keeps the image square.
        FrameLayout.LayoutParams lParam2 = new FrameLayout.LayoutParams(GameData.gameWidth / 2, GameData.gameWidth / 2);
        lParam2.gravity = Gravity.CENTER;
        ImageView gOImage = new ImageView(PlayingActivityMultiPlayer.this);
        gOImage.setImageResource(R.drawable.bg_gameover);
        overlay.addView(gOImage, lParam2);

        // The keyframes grow the image to 130% and back, then hold at normal size for the last
        // part of the 3 seconds.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(gOImage, View.SCALE_X, 1f, 1.3f, 1f, 1f);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(gOImage, View.SCALE_Y, 1f, 1.3f, 1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimation, scaleYAnimation);
        animatorSet.setDuration(3 * 1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The overlay is removed only when gameHandler exists. If it is null, the overlay
                // stays in frmTemp.
                if (gameHandler != null) {
                    gameHandler.postClass(new Runnable() {
                        @Override
                        public void run() {
                            ((FrameLayout) findViewById(R.id.frmTemp)).removeView(overlay);
                        }
                    });
                }
            }
        });
        animatorSet.start();
    }

    private void AnimWinner() {
        // Number of winning places depends on the number of players
        int winnerCount;
        // Five or six players have three winning places, four players have two, and any other
        // count has one. winnerList must hold at least this many entries, or get(i) below throws.
        if (GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE) {
            winnerCount = 3;
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            winnerCount = 2;
        } else {
            winnerCount = 1;
        }

        // Calculate Level information
        float beforeGameIncreaseValue = GamePreferences.getLevel();

        boolean userWon = false;
        for (int i = 0; i < winnerCount; i++) {
            // Prize for place i. Six players pay 3x, 2x and 1x the boot. Five players pay 2.5x,
            // 1.5x and 1x. Four players pay 3x and 1x. Any other count pays 3x to its only winner.
            long winPrice = 0;
            if (GameData.NumberOfPlayers == GameData.SIX) {
                if (i == 0) {
                    winPrice = GameData.bootValue * 3L;
                } else if (i == 1) {
                    winPrice = GameData.bootValue * 2L;
                } else if (i == 2) {
                    winPrice = GameData.bootValue;
                }
            } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                if (i == 0) {
                    // The five-player prizes are cast to long after a float multiply, so fractions
                    // are dropped, e.g. boot 25 gives 62 for first (62.5) and 37 for second
                    // (37.5).
                    winPrice = (long) (GameData.bootValue * 2.5f);
                } else if (i == 1) {
                    winPrice = (long) (GameData.bootValue * 1.5f);
                } else if (i == 2) {
                    winPrice = GameData.bootValue;
                }
            } else if (GameData.NumberOfPlayers != GameData.FOUR) {
                winPrice = GameData.bootValue * 3L;
            } else {
                if (i == 0) {
                    winPrice = GameData.bootValue * 3L;
                } else if (i == 1) {
                    winPrice = GameData.bootValue;
                }
            }

            // Only the first matching place counts: the loop breaks after the local seat is found,
            // so each counter below goes up at most once per game.
            if (winnerList.get(i) == ConnectionData.MySeatIndexInServer) {
                int winFrequency = GamePreferences.getGameWon();
                winFrequency++;
                GamePreferences.setGameWon(winFrequency);

                float level = GamePreferences.getLevel();
                level = level + 0.2f;
                GamePreferences.setLevel(level);
                isBottomUserWin = true;
                if (GamePreferences.getBiggestHandWon() < winPrice) {
                    GamePreferences.setBiggestHandWon(winPrice);
                }

                if (GamePreferences.a_getWelComeTobhabhi() == 0) {
                    GamePreferences.a_setWelComeTobhabhi(1);
                }
                if (GameData.NumberOfPlayers == GameData.THREE) {
                    long q_3pgamewin = GamePreferences.q_get3PGameWin();
                    q_3pgamewin++;
                    GamePreferences.q_set3PGameWin(q_3pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                    long q_4pgamewin = GamePreferences.q_get4PGameWin();
                    q_4pgamewin++;
                    GamePreferences.q_set4PGameWin(q_4pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                    long q_5pgamewin = GamePreferences.q_get5PGameWin();
                    q_5pgamewin++;
                    GamePreferences.q_set5PGameWin(q_5pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.SIX) {
                    long q_4pgamewin = GamePreferences.q_get6PGameWin();
                    q_4pgamewin++;
                    GamePreferences.q_set6PGameWin(q_4pgamewin);
                }

                //region for 3p, 4p, 5p, 6p Game Win Tracker
                if (GameData.NumberOfPlayers == GameData.THREE) {
                    long a_3pgamewin = GamePreferences.a_get3PGameWin();
                    a_3pgamewin++;
                    GamePreferences.a_set3PGameWin(a_3pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                    long a_4pgamewin = GamePreferences.a_get4PGameWin();
                    a_4pgamewin++;
                    GamePreferences.a_set4PGameWin(a_4pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                    long a_5pgamewin = GamePreferences.a_get5PGameWin();
                    a_5pgamewin++;
                    GamePreferences.a_set5PGameWin(a_5pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.SIX) {
                    long a_4pgamewin = GamePreferences.a_get6PGameWin();
                    a_4pgamewin++;
                    GamePreferences.a_set6PGameWin(a_4pgamewin);
                }
                //endregion

                int gameinarow = GamePreferences.a_getThreeGameInRow();
                gameinarow++;
                GamePreferences.a_setThreeGameInRow(gameinarow);

                gameinarow = GamePreferences.a_getFiveGameInRow();
                gameinarow++;
                GamePreferences.a_setFiveGameInRow(gameinarow);

                gameinarow = GamePreferences.a_getTenGameInRow();
                gameinarow++;
                GamePreferences.a_setTenGameInRow(gameinarow);

                userWon = true;
                break;
            }
        }

        // Not among the winners: small level gain, and unfinished win streaks restart
        if (!userWon) {
            // A loss still adds 0.1 to the level, half of the 0.2 a win adds.
            GamePreferences.setLevel(GamePreferences.getLevel() + 0.1f);
            // A streak counter is reset on a loss only while it has not reached its target value.
            // A streak that has reached its target keeps that value.
            if (GamePreferences.a_getThreeGameInRow() != Dashboard.A_3GAMEROW) {
                GamePreferences.a_setThreeGameInRow(0);
            }
            if (GamePreferences.a_getFiveGameInRow() != Dashboard.A_5GAMEROW) {
                GamePreferences.a_setFiveGameInRow(0);
            }
            if (GamePreferences.a_getTenGameInRow() != Dashboard.A_10GAMEROW) {
                GamePreferences.a_setTenGameInRow(0);
            }
        }

        // Show level-up reward when the whole level number increased
        if ((int) GamePreferences.getLevel() > (int) beforeGameIncreaseValue) {
            // The flag is cleared while the reward popup is open and set true again only when the
            // plain reward button is pressed.
            GamePreferences.setisLRC(false);
            // The reward is 100 coins per whole level, e.g. 300 on reaching level 3. The Reward2X
            // handler recomputes the same figure and doubles it, so 600 there.
            final long rewardCoins = ((int) GamePreferences.getLevel()) * 100;
            Popup_Reward popup_reward = new Popup_Reward(PlayingActivityMultiPlayer.this);
            popup_reward.setBonus(rewardCoins);
            popup_reward.setLevel((int) GamePreferences.getLevel());
            popup_reward.setivBaseImage(R.drawable.icon_levelup);
            popup_reward.RewardButton(new ActionListener() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    gameSound.buttonClick();
                    JSONObject dataJsonObj = new JSONObject();
                    try {
                        dataJsonObj.put("coinsToAdd", rewardCoins);
                        dataJsonObj.put("serverSeat", ConnectionData.MySeatIndexInServer);
                        // The coin change goes out as a broadcast when this device is the server.
                        // Otherwise it is sent to the server.
                        if (ConnectionData.getInstance().isServer) {
                            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, dataJsonObj);
                        } else {
                            ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, dataJsonObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GamePreferences.setisLRC(true);
                    // The coins are added to the local seat here, alongside the network message.
                    CollectBootValueOfUser(ConnectionData.MySeatIndexInServer, true, rewardCoins, null);
                    listOfDialogs.remove(dialog);
                    dialog.dismiss();
                }
            });

            popup_reward.Reward2XButton(new ActionListener() {
                @Override
                public void onButtonClick(final Dialog dialog) {
                    // watch Ad
                    String hsWatchAdDoubleReward = getResources().getString(R.string.hsWatchAdDoubleReward);
                    String hsLevelup = getResources().getString(R.string.hsLevelup);
                    WatchAdDialog(hsWatchAdDoubleReward, hsLevelup, new utility.ActionListener() {
                        @Override
                        public void onEnd() {
                            // This value is read from the level when the ad finishes, not when the
                            // popup was created.
                            final long rewardCoins = (((int) GamePreferences.getLevel()) * 100) * 2L;
                            CollectBootValueOfUser(ConnectionData.MySeatIndexInServer, true, rewardCoins, null);
                            JSONObject dataJsonObj = new JSONObject();
                            try {
                                dataJsonObj.put("coinsToAdd", rewardCoins);
                                dataJsonObj.put("serverSeat", ConnectionData.MySeatIndexInServer);
                                if (ConnectionData.getInstance().isServer) {
                                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, dataJsonObj);
                                } else {
                                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, dataJsonObj);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            listOfDialogs.remove(dialog);
                            dialog.dismiss();
                        }
                    });
                }
            });
            popup_reward.ShowDialog();
            // The popup is tracked so AnimGameOver can dismiss it if it is still showing. Each
            // button handler removes it from the list before dismissing.
            listOfDialogs.add(popup_reward);
        }
    }

}
