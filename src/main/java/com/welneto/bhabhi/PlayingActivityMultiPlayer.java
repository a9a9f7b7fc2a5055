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
import utility.EC;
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
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import org.json.JSONArray;
import utility.CardStaticData;
import quarero.globalHelpers.IEventActionListener;
import static quarero.connection.ConnectionData.MySeatIndexInServer;
import static quarero.connection.ConnectionData.ServerSeatUserLeft;
import static quarero.connection.ConnectionData.ServerSeatUserLeftBottom;
import static quarero.connection.ConnectionData.ServerSeatUserRight;
import static quarero.connection.ConnectionData.ServerSeatUserRightBottom;
import static quarero.connection.ConnectionData.ServerSeatUserTop;
import static quarero.connection.ConnectionData.getStringFromArrayList;
import CyreNo.AdsCallback;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.Toast;
import java.util.Random;
import quarero.ChatSetting.ChatDataModel;
import quarero.globalHelpers.MyImageConverter;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import android.os.Handler;
import java.util.List;
import android.os.Build;
import android.os.Message;
import android.os.VibrationEffect;
import android.util.TypedValue;
import android.widget.CompoundButton;
import java.util.Comparator;
import quarero.online_data.UserStatistics;
import utility.WinnerAnimation;
import quarero.online_data.UserLayoutDataOnline;
import android.annotation.SuppressLint;
import android.content.Intent;
import Popups.Popup_Titles;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.view.Window;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.animation.AnimationUtils;
import com.google.android.play.core.review.ReviewManagerFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import androidx.annotation.NonNull;
import utility.ProgressPopup;
import android.os.Bundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import quarero.globalHelpers.IntentDataStartPlaying;
import utility.ButtonWithStrock;
import android.content.Context;
import android.view.LayoutInflater;
import androidx.viewpager.widget.PagerAdapter;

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
        width = GameData.gameWidth;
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
        hideAd();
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
                    int q_3pgamewin = GamePreferences.q_get3PGameWin();
                    q_3pgamewin++;
                    GamePreferences.q_set3PGameWin(q_3pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                    int q_4pgamewin = GamePreferences.q_get4PGameWin();
                    q_4pgamewin++;
                    GamePreferences.q_set4PGameWin(q_4pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                    int q_5pgamewin = GamePreferences.q_get5PGameWin();
                    q_5pgamewin++;
                    GamePreferences.q_set5PGameWin(q_5pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.SIX) {
                    int q_4pgamewin = GamePreferences.q_get6PGameWin();
                    q_4pgamewin++;
                    GamePreferences.q_set6PGameWin(q_4pgamewin);
                }

                //region for 3p, 4p, 5p, 6p Game Win Tracker
                if (GameData.NumberOfPlayers == GameData.THREE) {
                    int a_3pgamewin = GamePreferences.a_get3PGameWin();
                    a_3pgamewin++;
                    GamePreferences.a_set3PGameWin(a_3pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                    int a_4pgamewin = GamePreferences.a_get4PGameWin();
                    a_4pgamewin++;
                    GamePreferences.a_set4PGameWin(a_4pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                    int a_5pgamewin = GamePreferences.a_get5PGameWin();
                    a_5pgamewin++;
                    GamePreferences.a_set5PGameWin(a_5pgamewin);
                } else if (GameData.NumberOfPlayers == GameData.SIX) {
                    int a_4pgamewin = GamePreferences.a_get6PGameWin();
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



    /**
     * Deals the 52 shuffled cards in fixed blocks of 13 by deck position: 0-12 to this seat, 13-25
     * left, 26-38 top, 39-51 right. Any cards beyond index 51 are not dealt.
     */
    private void DistributesFourUserCards() {
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i < 13) {
                mAllUserListOnline.get(MySeatIndexInServer).getCardList().add(item);
            } else if (i < 26 && i > 12) {
                mAllUserListOnline.get(ServerSeatUserLeft).getCardList().add(item);
            } else if (i < 39 && i > 25) {
                mAllUserListOnline.get(ServerSeatUserTop).getCardList().add(item);
            } else if (i < 52 && i > 38) {
                mAllUserListOnline.get(ServerSeatUserRight).getCardList().add(item);
            }
        }
    }

    /**
     * 52 cards do not split evenly among three, so the blocks are 17, 17 and 18 (indices 0-16,
     * 17-33, 34-51). The blocks are shuffled before being given to seats, so which seat gets 18
     * cards varies.
     */
    private void DistributesThreeUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 16) {
                List1.add(item);
            } else if (i <= 33 && i > 16) {
                List2.add(item);
            } else if (i <= 51 && i > 33) {
                List3.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        // Shuffling the blocks, not the cards, decides which seat gets the larger block. The deck
        // order itself was already shuffled by the caller.
        Collections.shuffle(listsOfLists);
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(2));
    }

    /**
     * Five-way split of 52: blocks of 11, 11, 10, 10, 10 (indices 0-10, 11-21, 22-31, 32-41,
     * 42-51). The blocks are then shuffled across the seats.
     */
    private void DistributesFiveUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        ArrayList<CardImageOnline> List4 = new ArrayList();
        ArrayList<CardImageOnline> List5 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 10) {
                List1.add(item);
            } else if (i <= 21 && i > 10) {
                List2.add(item);
            } else if (i <= 31 && i > 21) {
                List3.add(item);
            } else if (i <= 41 && i > 31) {
                List4.add(item);
            } else if (i <= 51 && i > 41) {
                List5.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        listsOfLists.add(List4);
        listsOfLists.add(List5);
        Collections.shuffle(listsOfLists);
        // setCardList replaces each seat's hand rather than appending to it, unlike the
        // four-player deal.
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeftBottom).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(2));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(3));
        mAllUserListOnline.get(ServerSeatUserRightBottom).setCardList(listsOfLists.get(4));
    }

    /**
     * Six-way split of 52: four blocks of 9 (indices 0-35), then two of 8 (36-43, 44-51), shuffled
     * across the six seats.
     */
    private void DistributesSixUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        ArrayList<CardImageOnline> List4 = new ArrayList();
        ArrayList<CardImageOnline> List5 = new ArrayList();
        ArrayList<CardImageOnline> List6 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 8) {
                List1.add(item);
            } else if (i <= 17 && i > 8) {
                List2.add(item);
            } else if (i <= 26 && i > 17) {
                List3.add(item);
            } else if (i <= 35 && i > 26) {
                List4.add(item);
            } else if (i <= 43 && i > 35) {
                List5.add(item);
            } else if (i <= 51 && i > 43) {
                List6.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        listsOfLists.add(List4);
        listsOfLists.add(List5);
        listsOfLists.add(List6);
        Collections.shuffle(listsOfLists);
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeftBottom).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(2));
        mAllUserListOnline.get(ServerSeatUserTop).setCardList(listsOfLists.get(3));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(4));
        mAllUserListOnline.get(ServerSeatUserRightBottom).setCardList(listsOfLists.get(5));
    }

    /**
     * Moves every card of seat seatIndex onto that seat's frame, rotated to the seat's card rotation.
     * Touch and click listeners are cleared first, so another seat's cards cannot be played from
     * this device. An AnimationTime of 0 places them at once.
     */
    final void Arrange_Otherscard(int seatIndex, long AnimationTime, final IEventActionListener TempIEventActionListener) {
        int[] frmloc = new int[2];
        mAllUserListOnline.get(seatIndex).getLayoutData().getFrmMain().getLocationInWindow(frmloc);
        // The counter shows the hand size at the time of the call, before any animation runs.
        mAllUserListOnline.get(seatIndex).getLayoutData().getCardCounter().setText(String.valueOf(mAllUserListOnline.get(seatIndex).getCardList().size()));
        for (int i = 0; i < mAllUserListOnline.get(seatIndex).getCardList().size(); i++) {
            final CardImageOnline tempImg = mAllUserListOnline.get(seatIndex).getCardList().get(i);
            final int cardsPos = i;
            tempImg.setOnTouchListener(null);
            tempImg.setOnClickListener(null);
            ObjectAnimator xAnimation = ObjectAnimator.ofFloat(tempImg, View.X, frmloc[0]);
            ObjectAnimator yAnimation = ObjectAnimator.ofFloat(tempImg, View.Y, frmloc[1]);
            ObjectAnimator rotationAnimation = ObjectAnimator.ofFloat(tempImg, View.ROTATION,
                    mAllUserListOnline.get(seatIndex).getCardRotation());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(xAnimation, yAnimation, rotationAnimation);
            set.setDuration(AnimationTime);
            set.addListener(new HideCardAnimationListener(this, tempImg, cardsPos,
                    seatIndex, TempIEventActionListener));
            set.start();
        }
    }

    /**
     * The first card met in the map's key order sets the suit. The key of the first later card
     * with a different suit is returned as the seat that gave the thola. If every card follows
     * suit, the result is 0, which is also a real seat index.
     */
    private int GetSeatIndexWhoGiveThola() {
        CardImageOnline tempCard = null;
        int wonUserUniqueIndex = 0;
        Set<Integer> keySet = centerFourCards.keySet();
        for (Integer key : keySet) {
            if (tempCard != null && !centerFourCards.get(key).getSuit().contentEquals(tempCard.getSuit())) {
                wonUserUniqueIndex = key;
                break;
            } else {
                if (tempCard == null) {
                    tempCard = centerFourCards.get(key);
                }
            }
        }
        return wonUserUniqueIndex;
    }

    /**
     * Finds the winner among the center cards of the first card's suit. A rank of 14 of that suit
     * beats everything, and once a 14 is held no higher rank replaces it. Cards of other suits
     * never win. Example: with 9, 14 and K of the led suit, the 14 wins.
     */
    private int GetSeatIndexWhoGotThula(int uniqueId) {
        CardImageOnline tempCard = null;
        int wonUserUniqueIndex = 0;
        CardImageOnline last2Thola = null;
        Set<Integer> keySet = centerFourCards.keySet();
        for (Integer key : keySet) {
            if (tempCard != null &&
                    ((centerFourCards.get(key).getRank() == 14 && centerFourCards.get(key).getSuit()
                            .contentEquals(tempCard.getSuit())) ||
                            (centerFourCards.get(key).getRank() > tempCard.getRank() &&
                                    centerFourCards.get(key).getSuit().contentEquals(tempCard.getSuit()) && tempCard.getRank() != 14))
                    || tempCard == null) {
                wonUserUniqueIndex = key;
                tempCard = centerFourCards.get(key);
            }
        }
        // Only when this device's own seat takes the cards is the led suit recorded in its kapat
        // list, and only once.
        if (uniqueId == MySeatIndexInServer && tempCard != null) {
            String KapatStr;
            KapatStr = Kapat(tempCard.getSuit());
            if (!mAllUserListOnline.get(MySeatIndexInServer).getKapatList().contains(KapatStr)) {
                mAllUserListOnline.get(MySeatIndexInServer).getKapatList().add(KapatStr);
            }
        }
        // the last card put in the center is the one that gave the thula
        for (Integer key : keySet) {
            last2Thola = centerFourCards.get(key);
        }
        if (last2Thola != null) {
            String temKapat = Kapat(last2Thola.getSuit());
            RemoveKapatFromUserWhenGotThula(uniqueId, temKapat);
        }
        return wonUserUniqueIndex;
    }

    /**
     * Broadcasts the coin collection to clients before the local sound and counters run. Each
     * seat's boot value is collected in turn.
     */
    private void CollectCoins() {
        try {
            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.COLLECT_COIN, new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gameSound.CoinCollection();
        GamePreferences.setGamePlayed(GamePreferences.getGamePlayed() + 1);
        for (int index = 0; index < mAllUserListOnline.size(); index++) {
            IEventActionListener tempIEventActionListener = null;
            // Only the last seat gets a listener, so cardDealingAnimation starts once, after the
            // final collection, and not once per seat.
            if (index >= mAllUserListOnline.size() - 1) {
                tempIEventActionListener = new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                        try {
                            cardDealingAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            CollectBootValueOfUser(index, false, GameData.bootValue, tempIEventActionListener);
        }
    }

    /**
     * Order matters here. Old hands are cleared and old card views detached before new views are
     * built. Otherwise cards from the previous deal would stay on screen and remain in the seat
     * lists.
     */
    private void GiveCards(final IEventActionListener TempIEventActionListener) {
        for (UserDataModelOnline user : mAllUserListOnline) {
            user.ClearCards();
        }
        final ArrayList<String> tempCardsList = new ArrayList<>(Arrays.asList(CardStaticData.cardString));
        Collections.shuffle(tempCardsList);
        // A card view is removed only if it still has a parent. Views already detached are
        // skipped.
        if (defaultCardsList != null) {
            for (CardImageOnline TempCard : defaultCardsList) {
                if (TempCard.getParent() != null) {
                    TempCard.setVisibility(View.GONE);
                    ((ViewGroup) TempCard.getParent()).removeView(TempCard);
                }
            }
        }
        System.gc();
        defaultCardsList = new ArrayList<>();
        for (int index = 0; index < tempCardsList.size(); index++) {
            defaultCardsList.add(generateCardOnCenter(tempCardsList.get(index)));
        }
        // A player count outside three to six deals no cards, but the DEAL_CARD message is still
        // sent with empty hands.
        if (GameData.NumberOfPlayers == GameData.THREE) {
            DistributesThreeUserCards();
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            DistributesFourUserCards();
        } else if (GameData.NumberOfPlayers == GameData.FIVE) {
            DistributesFiveUserCards();
        } else if (GameData.NumberOfPlayers == GameData.SIX) {
            DistributesSixUserCards();
        }
        // Clients receive both the full shuffled deck order and each seat's hand, listed in
        // mAllUserListOnline index order. Client-side seat mapping depends on that order.
        JSONArray cardArray;
        try {
            cardArray = new JSONArray(getStringFromArrayList(tempCardsList));
            JSONArray Cardist = new JSONArray();
            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                JSONArray Cards = new JSONArray();
                for (int j = 0; j < mAllUserListOnline.get(i).getCardList().size(); j++) {
                    Cards.put(mAllUserListOnline.get(i).getCardList().get(j).getCardString());
                }
                Cardist.put(Cards);
            }
            JSONObject object = new JSONObject();
            object.put("distributeCardsArray", cardArray);
            object.put("userCards", Cardist);
            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.DEAL_CARD, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Other seats' cards jump straight to place with zero duration. Only this device's own
        // hand is laid out with a 400 ms animation.
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (i != MySeatIndexInServer) {
                Arrange_Otherscard(i, 0, new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                    }
                });
            }
        }
        ReArrangeCard(400, null);
        TempIEventActionListener.OnEventEnd();
    }

    /**
     * Sorts the caller's list in place. Only ranks strictly below 14 are chosen, so a hand of only
     * 14s, or one with no card of the given kapat, falls back to index 0. After sorting, that is
     * the first card.
     */
    private CardImageOnline GetLowestCardFrom(ArrayList<CardImageOnline> arrayList, String kapat) {
        Collections.sort(arrayList);
        int cardRank = 14;
        int cardUniqueId = 0;
        try {
            for (int index = 0; index < arrayList.size(); index++) {
                if (kapat.equals("")) {
                    if (arrayList.get(index).getRank() < cardRank) {
                        cardRank = arrayList.get(index).getRank();
                        cardUniqueId = index;
                    }
                } else {
                    if (arrayList.get(index).getRank() < cardRank && kapat.equals(Kapat(arrayList.get(index).getSuit()))) {
                        cardRank = arrayList.get(index).getRank();
                        cardUniqueId = index;
                    }
                }
            }
            return arrayList.get(cardUniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return arrayList.get(0);
        }
    }

    /**
     * Scans from the end with a strict comparison. On equal ranks, the card at the highest index
     * is returned.
     */
    private CardImageOnline GetHighestCard(ArrayList<CardImageOnline> arrayList) {
        int cardRank = 0;
        int cardUniqueId = 0;
        try {
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                if (arrayList.get(index).getRank() > cardRank) {
                    cardRank = arrayList.get(index).getRank();
                    cardUniqueId = index;
                }
            }
            return arrayList.get(cardUniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return arrayList.get(0);
        }
    }

    /**
     * Takes the highest-ranked card in the map, ignoring suit. It then returns the last card in
     * the list ranked below it. If none is lower, index 0 is returned; an empty list gives null.
     */
    private CardImageOnline GetNearestLowestCardThan(Map<Integer, CardImageOnline> map, ArrayList<CardImageOnline> arrayList) {
        try {
            CardImageOnline lastcard = null;
            Set<Integer> keySet = map.keySet();
            int lastRank = 0;
            int lastuniqueId;
            for (Integer key : keySet) {
                int thisRank = map.get(key).getRank();
                if (thisRank > lastRank) {
                    lastRank = thisRank;
                    lastcard = map.get(key);
                }
            }
            lastuniqueId = 0;
            for (int index = 0; index < arrayList.size(); index++) {
                if (lastcard != null && arrayList.get(index).getRank() < lastcard.getRank()) {
                    lastuniqueId = index;
                }
            }
            return arrayList.get(lastuniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because the scan runs backward and keeps overwriting, the result is the lowest-index card
     * ranked above the map's highest card. Index 0 is returned if none is higher, and null if the
     * list is empty.
     */
    private CardImageOnline GetHighestCardThan(Map<Integer, CardImageOnline> map, ArrayList<CardImageOnline> arrayList) {
        try {
            CardImageOnline lastcard = null;
            Set<Integer> keySet = map.keySet();
            int lastRank = 0;
            int lastuniqueId = 0;
            for (Integer key : keySet) {
                int thisRank = map.get(key).getRank();
                if (thisRank > lastRank) {
                    lastRank = thisRank;
                    lastcard = map.get(key);
                }
            }
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                if (lastcard != null && arrayList.get(index).getRank() > lastcard.getRank()) {
                    lastuniqueId = index;
                }
            }
            return arrayList.get(lastuniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resets every per-round field and view so the next deal starts from an empty table. Card
     * views are detached before their collections are cleared, so nothing remains on screen.
     */
    private void ClearDataForRound() {
        isBottomUserWin = false;
        mUserTurnOnline.startuserTurnAnim(-1, null);
        HistoryCenterCardsList.clear();
        findViewById(R.id.clearcards).setVisibility(View.GONE);
        for (UserDataModelOnline user : mAllUserListOnline) {
            user.ClearDataForNewRound();
        }
        for (int i = 0; i < _discardedCards.size(); i++) {
            try {
                _discardedCards.get(i).setVisibility(View.GONE);
                ((ViewGroup) _discardedCards.get(i).getParent()).removeView(_discardedCards.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reads the center map by its own keys, the seats that threw, which may have gaps.
        for (Integer i : centerFourCards.keySet()) {
            try {
                centerFourCards.get(i).setVisibility(View.GONE);
                ((ViewGroup) centerFourCards.get(i).getParent()).removeView(centerFourCards.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        _discardedCards.clear();
        centerFourCards.clear();
        userCurrentState = UserCurrentStateOnline.NULL;
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            mAllUserListOnline.get(i).getLayoutData().getIvSunray().clearAnimation();
            mAllUserListOnline.get(i).getLayoutData().getIvWinnerTag().clearAnimation();
            mAllUserListOnline.get(i).getLayoutData().getIvSunray().setVisibility(View.INVISIBLE);
            mAllUserListOnline.get(i).getLayoutData().getIvWinnerTag().setVisibility(View.INVISIBLE);
        }
        // -1 marks that no turn is active until the next round sets one.
        currentTurn = -1;
        endTurn = -1;
        winnerList.clear();
        last2Thola = "";
        tvUserHandBottom.setText("0");
        tvUserHandLeftBottom.setText("0");
        tvUserHandLeft.setText("0");
        tvUserHandTop.setText("0");
        tvUserHandRight.setText("0");
        tvUserHandRightBottom.setText("0");
        findViewById(R.id.tvRoundTimer).setVisibility(View.GONE);
        findViewById(R.id.clearcards).setVisibility(View.INVISIBLE);
    }

    /**
     * Handlers are emptied and set to null before finish(), so no queued callback runs against a
     * closed activity.
     */
    private void ClearDataandClosePlaying() {
        mUserTurnOnline.startuserTurnAnim(-1, null);
        if (playingHandler != null) {
            playingHandler.removeCallbacks(null);
            playingHandler.clear();
            playingHandler = null;
        }
        if (gameHandler != null) {
            gameHandler.removeCallbacks(null);
            gameHandler.clear();
            gameHandler = null;
        }
        if (BufferEventGameHandler != null) {
            BufferEventGameHandler.removeCallbacks(null);
            BufferEventGameHandler.clear();
            BufferEventGameHandler = null;
        }
        if (magicChestTimer != null) {
            magicChestTimer.cancel();
        }
        // Each connection side is cleared in its own try, so a failure in one still lets the other
        // be cleared.
        try {
            if (ConnectionData.serverClass != null)
                ConnectionData.serverClass.ClearData();
        } catch (Exception E) {
            E.printStackTrace();
        }
        try {
            if (ConnectionData.clientClass != null)
                ConnectionData.clientClass.ClearData();
        } catch (Exception E) {
            E.printStackTrace();
        }
        if(ConnectionData.getInstance().allConnectedUserList!=null)
        {
            ConnectionData.getInstance().allConnectedUserList.clear();
        }
        ConnectionData.getInstance().ClearAllData();
        // mAllUserListOnline and the connection lists are static and would outlive this activity.
        // They are cleared here so the next game does not start with old seats.
        if (mAllUserListOnline != null) {
            mAllUserListOnline.clear();
        }
        Dashboard.isGamePlayed = true;
        Dashboard.IsPopUpIsOpen = false;
        Dashboard.IsPopUpFirstTimes = true;
        finish();
    }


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
                        locationList.add((float) (loc[0] + GameData.getScreenWidth((int) gapFloat)));
                        // Inserting at index 0 keeps the list ordered left to right, so index k
                        // matches the k-th card after sorting.
                        locationList.add(0, (float) (loc[0] - GameData.getScreenWidth((int) gapFloat)));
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
                        locationList.add((float) (loc[0] + GameData.getScreenWidth((int) gapFloat)));
                        locationList.add(0, (float) (loc[0] - GameData.getScreenWidth((int) gapFloat)));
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
                        locationList.add((float) (loc[0] + GameData.getScreenWidth((int) gapFloat)));
                        locationList.add(0, (float) (loc[0] - GameData.getScreenWidth((int) gapFloat)));
                        gapFloat += (float) totalWidth / cardSize;
                    }
                } else {
                    // odd size
                    gapFloat = (float) totalWidth / cardSize;
                    locationList.add((float) loc[0]);
                    for (int g = 0; g < cardSize / 2; g++) // for odd size
                    {
                        locationList.add((float) (loc[0] + GameData.getScreenWidth((int) gapFloat)));
                        locationList.add(0, (float) (loc[0] - GameData.getScreenWidth((int) gapFloat)));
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
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(img, View.SCALE_X, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(img, View.SCALE_Y, 1f);
                // The rotation animation starts from the current angle, so cards dealt at an angle
                // straighten smoothly.
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(img, View.ROTATION, img.getRotation(), 0);

                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.playTogether(

                        xAnimator,
                        yAnimator,
                        scaleXAnimator,
                        scaleYAnimator,
                        rotationAnimator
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
    private void SetWinnerImageAndName(int g, RoundedImageView ivPlayerImage, TextView tvPlayerName, TextView tvPlayerData, LinearLayout frmLayWinnerData, String Message) {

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
    public static void SendCallBackToProfile(JSONObject data, int UserindexInServer, IEventActionListener callback) {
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
            if (callback != null) {
                callback.OnEventEnd();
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

    /**
     * Pays out chips at the end of a game. With no winners, the pot of bootValue times
     * NumberOfPlayers is split evenly among seats that are not robots added after a user left.
     * Otherwise, fixed multiples of bootValue go to seats chosen by card count.
     */
    private void addChipsToUser() {
        // Example: a bootValue of 100 with 4 players gives a pot of 400. If one seat is a
        // leave-robot, each of the other three shares 400 / 3 = 133, since long division
        // truncates.
        long mainBootValue = GameData.bootValue * GameData.NumberOfPlayers;

        long mainBootValueDiv = 0;
        int playerDiv = 0;
        //find how many players are alive. robots which are added due to users leave, are not counted here.
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            // Robots that replaced departed users do not take a share of the pot, so they are not
            // counted in the divisor.
            if (!mAllUserListOnline.get(i).isRobotFromLeave())
                playerDiv += 1;
        }

        //find boot value for each user
        if (playerDiv != 0)
            mainBootValueDiv = mainBootValue / (playerDiv);
        else
            mainBootValueDiv = mainBootValue / GameData.NumberOfPlayers;

        if (winnerList.isEmpty()) {

            // The server credits only its own seat, while a client credits every seat from index 1
            // onward. Each device therefore updates a different set of users.
            if (ConnectionData.getInstance().isServer) {
                mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).AddCoinsValue(mainBootValueDiv);
            } else {
                for (int i = 1; i < mAllUserListOnline.size(); i++) {
                    mAllUserListOnline.get(i).AddCoinsValue(mainBootValueDiv);
                }
            }
        } else {

            long bootValuePercentage1 = 0;
            long bootValuePercentage2 = 0;
            int topWinner = 0;
            // Paid places per table size are 3 for six or five players, 2 for four and 1 for
            // three. For three players both amounts are zero on either branch of the ad check.
            if (GameData.NumberOfPlayers == GameData.SIX) {
                topWinner = 3;
                bootValuePercentage1 = (long) (GameData.bootValue * 2);
                bootValuePercentage2 = (long) (GameData.bootValue * 1);
            } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                topWinner = 3;
                // For five players with a bootValue of 100, this is (long)150.0 = 150.
                bootValuePercentage1 = (long) (GameData.bootValue * 1.5);
                bootValuePercentage2 = (long) (GameData.bootValue * 1);

            } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                topWinner = 2;

                bootValuePercentage1 = (long) (GameData.bootValue * 1);
                bootValuePercentage2 = 0;

            } else if (GameData.NumberOfPlayers == GameData.THREE) {
                topWinner = 1;
                if(GameData.isAdRunning){
                    bootValuePercentage1 = 0;
                    bootValuePercentage2 = 0;
                }
                else {
                    bootValuePercentage1 = 0;
                    bootValuePercentage2 = 0;
                }

            }

            List<SeatCardCount> seatCount = new ArrayList<>();

            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                seatCount.add(new SeatCardCount(i, mAllUserListOnline.get(i).getCardList().size()));
            }
            // seatCount must be ordered before the payout loop reads its first entries by
            // position.
            userWinSort(seatCount);

            Log.d("MyBaseClassActivity___", "addChipsToUser: " + seatCount.toString());
            for (int i = 0; i < topWinner; i++) {
                // Seats are visited in userWinSort order. Index 0 is awarded nothing, index 1 gets
                // bootValuePercentage1 and index 2 gets bootValuePercentage2. A seat whose card
                // count is zero is skipped entirely.
                if (!(seatCount.get(i).cardCount == 0))
                    mAllUserListOnline.get(seatCount.get(i).seat).AddCoinsValue(i == 1 ? bootValuePercentage1: i == 2 ? bootValuePercentage2 : 0);
            }

        }
    }


    /**
     * Records the next winner and credits a prize that depends on finishing order, as reported by
     * winnerList.size() after the add. For six players with a bootValue of 100, 1st gets 300, 2nd
     * 200, 3rd 100 and later winners 0. Any other table size falls to the else branch and pays 3x
     * to every winner.
     */
    private void WinnerAnimation(int userWinner) {
        gameSound.winner();
        // The winner is added before the prize is chosen, so size() == 1 means first place.
        winnerList.add(userWinner);
        try {
            if (GameData.NumberOfPlayers == GameData.SIX) {

                long mainBootValue = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, winnerList.size() == 1 ? (long) (mainBootValue * 3) : winnerList.size() == 2 ? (long) (mainBootValue * 2) :winnerList.size() == 3 ?
                        mainBootValue : 0 , null);

            } else if (GameData.NumberOfPlayers == GameData.FIVE) {

                long mainBootValue = GameData.bootValue;

                // For five players with a bootValue of 100, 1st gets (long)250.0F = 250 and 2nd
                // gets 150.
                CollectBootValueOfUser(userWinner, true,  winnerList.size() == 1 ?(long) (mainBootValue * 2.5F) : winnerList.size() == 2 ? (long) (mainBootValue * 1.5F) :winnerList.size() == 3 ?
                        mainBootValue : 0 , null);
            } else if (GameData.NumberOfPlayers == GameData.FOUR) {

                long mainBootValue = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, winnerList.size() == 1 ? (long) (mainBootValue * 3) : winnerList.size() == 2 ? (long) (mainBootValue) : 0, null);
            } else {
                long v = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, (long) (v * 3), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAllUserListOnline.get(userWinner).getLayoutData().getWinnerAnimation().StartTurnAnimation();

        // The winner highlight is cleared after 3 seconds on a new main-thread Handler,
        // independent of gameHandler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClearWinnerAnimation();
            }
        }, 3000);
    }


    /**
     * Builds 20 deal card views, then starts dealing one second later from a random seat in [0,
     * NumberOfPlayers).
     */
    private void cardDealingAnimation() {
        for (int i = 0; i < 20; i++) {
            CardsForDeal.add(GenerateView(i));
        }
        try {
            // When gameHandler is null, the views are still created but dealing never starts.
            if (gameHandler != null) {
                gameHandler.postDelayedClass(new Runnable() {
                    @Override
                    public void run() {
                        Random random = new Random();
                        int randPlayer = random.nextInt(GameData.NumberOfPlayers);
                        CardDeal(randPlayer);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All four swatch backgrounds are cleared first so only the selected table color stays
     * highlighted. The stored color is written back unchanged. An unrecognised stored value leaves
     * every swatch unhighlighted and the table image as it was.
     */
    private void changeTableColor() {
        frameTable1.setBackgroundResource(0);
        frameTable2.setBackgroundResource(0);
        frameTable3.setBackgroundResource(0);
        frameTable4.setBackgroundResource(0);
        if (GamePreferences.getTableColor() == GameData.TABLE_BLACK) {
            frameTable1.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_black);
            GamePreferences.setTableColor(GameData.TABLE_BLACK);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_BLUE) {
            frameTable2.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_blue);
            GamePreferences.setTableColor(GameData.TABLE_BLUE);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_GREEN) {
            frameTable3.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_green);
            GamePreferences.setTableColor(GameData.TABLE_GREEN);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_RED) {
            frameTable4.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_red);
            GamePreferences.setTableColor(GameData.TABLE_RED);
        }
    }

    /**
     * Adds as winners any seats that have emptied their hand, up to the cap for the table size,
     * skipping excludedSeat (-1 excludes no seat). It returns as soon as the cap is reached, so
     * lower-index seats win ties.
     */
    private void checkAndADDWinner(int excludedSeat) {
        int maxWinners;
        if (GameData.NumberOfPlayers != GameData.SIX && GameData.NumberOfPlayers != GameData.FIVE) {
            if (GameData.NumberOfPlayers == GameData.FOUR) {
                maxWinners = 2;
            } else if (GameData.NumberOfPlayers == GameData.THREE) {
                maxWinners = 1;
            } else {
                maxWinners = 0;
            }
        } else {
            // Six and five players allow 3 winners, four allow 2, three allow 1 and any other
            // count allows none.
            maxWinners = 3;
        }
        if (winnerList.size() >= maxWinners) {
            return;
        }
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (mAllUserListOnline.get(i).getCardList().isEmpty() && !winnerList.contains(i) && i != excludedSeat) {
                WinnerAnimation(i);
                if (winnerList.size() >= maxWinners) {
                    return;
                }
            }
        }
    }

    /**
     * After the thola animation, every center card goes to the seat that must pick them up.
     * Winners and game over are then checked only after that seat's hand has been rearranged.
     */
    final void animationOfLoosingHand() {

        tholaAnimation(new IEventActionListener() {
            @Override
            public void OnEventEnd() {
                int losser = GetSeatIndexWhoGiveThola();
                int winnerThula = GetSeatIndexWhoGotThula(losser);
                for (Integer val : centerFourCards.keySet()) {
                    CardImageOnline onlinecardView = centerFourCards.get(val);
                    mAllUserListOnline.get(winnerThula).AddCard(onlinecardView);
                }
                SetHistoryOfCards(winnerThula, centerFourCards, "Looser");
                // Cleared only after history is recorded, because SetHistoryOfCards reads this
                // map.
                centerFourCards.clear();


                IEventActionListener turnAfterRearrange = new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                        checkAndADDWinner(-1);
                        if (isGameOver(-1)) {
                            AnimGameOver();
                            if (gameHandler != null) {
                                gameHandler.postDelayedClass(new Runnable() {
                                    @Override
                                    public void run() {
                                        setUserScoreCard();
                                    }
                                }, 3000);
                            }

                        } else {

                            e_SendTurn(winnerThula);
                        }

                    }
                };
                int delay = 500;
                // The local seat's own hand uses ReArrangeCard, while other seats use the opponent
                // layout.
                if (winnerThula == ConnectionData.MySeatIndexInServer) {

                    ReArrangeCard(delay, turnAfterRearrange);
                } else {
                    Arrange_Otherscard(winnerThula, delay, turnAfterRearrange);
                }
            }
        });

    }

    /**
     * Picks the trick winner from the center cards. The first card sets the lead, "k-14" always
     * takes over, and otherwise a rank-14 card or a higher card of the current best suit takes
     * over. Every center card is also saved to _discardedCards for later draws.
     */
    final void animationOfWinningHand() {
        last2Thola = "";
        int winnerCard = 0;
        CardImageOnline Maxcard = null;
        for (Integer val : centerFourCards.keySet()) {
            if ((Maxcard != null && (centerFourCards.get(val).getCardString().contentEquals("k-14") ||
                    (centerFourCards.get(val).getRank() == 14 && centerFourCards.get(val).getSuit().contentEquals(Maxcard.getSuit())) ||
                    (centerFourCards.get(val).getRank() > Maxcard.getRank() && centerFourCards.get(val).getSuit().contentEquals(Maxcard.getSuit())))) ||
                    Maxcard == null) {

                Maxcard = centerFourCards.get(val);
                // The winner is tracked by the map key, which is the seat index, not by the card.
                winnerCard = val;
            }
            _discardedCards.add(centerFourCards.get(val));
        }

        for (Integer val : centerFourCards.keySet()) {
            CardImageOnline cardReceiver = centerFourCards.get(val);

            ObjectAnimator objectMoveX = ObjectAnimator.ofFloat(cardReceiver, View.X, findViewById(R.id.clearcards).getX());
            ObjectAnimator objectMoveY = ObjectAnimator.ofFloat(cardReceiver, View.Y, findViewById(R.id.clearcards).getY());
            ObjectAnimator objectScaleX = ObjectAnimator.ofFloat(cardReceiver, View.SCALE_X, 0.9f);
            ObjectAnimator objectScaleY = ObjectAnimator.ofFloat(cardReceiver, View.SCALE_Y, 0.9f);

            ObjectAnimator objectRotate = ObjectAnimator.ofFloat(cardReceiver, View.ROTATION, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectMoveX, objectMoveY, objectScaleX, objectScaleY, objectRotate);
            // Cards sweep to the clear-cards spot after a 500 ms hold and a 500 ms move. The 1500
            // ms follow-up below fires after this has finished.
            animatorSet.setStartDelay(500L);
            animatorSet.setDuration(500L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (gameHandler != null) {
                        gameHandler.postClass(new Runnable() {
                            @Override
                            public void run() {
                                if (cardReceiver != null) {
                                    cardReceiver.setVisibility(View.GONE);
                                }
                                if (gameHandler != null) {
                                    gameHandler.postClass(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.clearcards).setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
            animatorSet.start();
        }
        // History and clear run synchronously, before the animations end. The animators keep their
        // own reference to each card view.
        SetHistoryOfCards(winnerCard, centerFourCards, "Winner");
        centerFourCards.clear();


        int finalWinnerCard = winnerCard;
        // Unlike other uses, this call does not check gameHandler for null.
        gameHandler.postDelayedClass(new Runnable() {
            @Override
            public void run() {
                if (finalWinnerCard == ConnectionData.MySeatIndexInServer) {
                    // If the local player took the trick but has no cards left, they must draw
                    // from the waste pile. The turn is sent and the normal winner check is
                    // skipped.
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().isEmpty()) {
                        e_SendTurn(finalWinnerCard);
                        Playing.FirstWinnerSeatIndex = finalWinnerCard;
                        openMessagePopupToDraw("You are out of cards but you have the power so, Draw a card from waste pile.","Draw Card");

                        return;
                    }
                }
                // Only the server draws for an out-of-cards robot, then broadcasts the drawn card
                // so clients add the same card.
                if (mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() && ConnectionData.getInstance().isServer == true && mAllUserListOnline.get(finalWinnerCard).isRobot()) {

                    // a robot out of cards draws one from the discarded cards
                    Collections.shuffle(_discardedCards);
                    Random rand = new Random();
                    // _discardedCards holds at least this trick's cards here, so nextInt gets a
                    // positive bound.
                    int random = rand.nextInt(_discardedCards.size());
                    mAllUserListOnline.get(finalWinnerCard).AddCard(_discardedCards.get(random));
                    mAllUserListOnline.get(finalWinnerCard).getLayoutData().getCardCounter()
                            .setText(String.valueOf(mAllUserListOnline.get(finalWinnerCard).getCardList().size()));
                    Arrange_Otherscard(finalWinnerCard, 200, null);
                    JSONObject resultJSON = new JSONObject();
                    try {
                        resultJSON.put("card", _discardedCards.get(random).getCardString());
                        resultJSON.put("ServerSeat", finalWinnerCard);
                        ConnectionData.getInstance().SEND_DATA(MyDataTransferEvents.USER_DRAW_CARD, resultJSON);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // the drawn card leaves the waste pile, so no later draw hands it out again
                    _discardedCards.remove(random);

                }
                // A trick winner with an empty hand at this point is excluded from winning, since
                // they hold the power to lead.
                checkAndADDWinner(mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() ? finalWinnerCard : -1);
                if (isGameOver(mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() ? finalWinnerCard : -1)) {
                    AnimGameOver();
                    if (gameHandler != null) {
                        gameHandler.postDelayedClass(new Runnable() {
                            @Override
                            public void run() {
                                setUserScoreCard();
                            }
                        }, 3000);
                    }

                } else {

                    e_SendTurn(finalWinnerCard);
                }


            }
        }, 1500);
    }

    /**
     * Reports whether any card except the last in listNode has a suit that, passed through Kapat,
     * matches suitName. The last card is never checked.
     */
    private boolean checkIsOtherCardAvailableIn(ArrayList<CardImageOnline> listNode, String suitName) {
        boolean containSuit = false;
        try {
            for (int i = 0; i < listNode.size() - 1; i++) {

                if (suitName.contentEquals(Kapat(listNode.get(i).getSuit()))) {
                    containSuit = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return containSuit;
    }

    /**
     * Reports whether listNode holds a card ranked strictly below the highest-ranked card in
     * mapArray, regardless of suit. It returns false if mapArray is empty or every rank there is 0
     * or lower.
     */
    private boolean checkIsLowerCardAvailableThan(Map<Integer, CardImageOnline> mapArray, ArrayList<CardImageOnline> listNode) {
        boolean LowCardAvail = false;
        CardImageOnline biggerCard = null;
        try {

            int high = 0;

            for (Integer val : mapArray.keySet()) {
                if (mapArray.get(val).getRank() > high) {
                    high = mapArray.get(val).getRank();
                    biggerCard = mapArray.get(val);
                }
            }

            for (int j = 0; j < listNode.size(); j++) {
                if (biggerCard != null && (listNode.get(j)).getRank() < biggerCard.getRank()) {
                    LowCardAvail = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return LowCardAvail;
    }

    /**
     * Pairs a seat index with its hand size so seats can be sorted while keeping their index.
     */
    private class SeatCardCount {
        int seat, cardCount;

        public SeatCardCount(int seat, int cardCount) {
            this.seat = seat;
            this.cardCount = cardCount;
        }

        @Override
        public String toString() {
            return "seat - " + seat + "cardCount - " + cardCount;
        }
    }
    /**
     * Looks up all table views and sizes text from the screen width. Names and chips use
     * getScreenWidth(8) and hand counts use getScreenWidth(12). This must run after
     * setContentView, since every lookup is dereferenced at once.
     */
    private void defineIds() {
        width = GameData.gameWidth;
        height = GameData.gameHeight;
        frmParentLayout = (FrameLayout) findViewById(R.id.frmParentLayout);
        frmmainframoutter__ = (FrameLayout) findViewById(R.id.frmmainframoutter__);
        frmMain = (FrameLayout) findViewById(R.id.frmMain);

        frmUserBottom = (FrameLayout) findViewById(R.id.frmUserBottom);
        frmUserLeftBottom = (FrameLayout) findViewById(R.id.frmUserLeftBottom);
        frmUserLeft = (FrameLayout) findViewById(R.id.frmUserLeft);
        frmUserTop = (FrameLayout) findViewById(R.id.frmUserTop);
        frmUserRight = (FrameLayout) findViewById(R.id.frmUserRight);
        frmUserRightBottom = (FrameLayout) findViewById(R.id.frmUserRightBottom);

        tvUSerNameBottom = (TextView) findViewById(R.id.tvUSerNameBottom);
        tvUSerNameBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameLeftBottom = (TextView) findViewById(R.id.tvUSerNameLeftBottom);
        tvUSerNameLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameLeft = (TextView) findViewById(R.id.tvUSerNameLeft);
        tvUSerNameLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameTop = (TextView) findViewById(R.id.tvUSerNameTop);
        tvUSerNameTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameRight = (TextView) findViewById(R.id.tvUSerNameRight);
        tvUSerNameRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameRightBottom = (TextView) findViewById(R.id.tvUSerNameRightBottom);
        tvUSerNameRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));

        tvBottomUserChips = (TextView) findViewById(R.id.tvBottomUserChips);
        tvBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvLeftBottomUserChips = (TextView) findViewById(R.id.tvLeftBottomUserChips);
        tvLeftBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvLeftUserChips = (TextView) findViewById(R.id.tvLeftUserChips);
        tvLeftUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvTopUserChips = (TextView) findViewById(R.id.tvTopUserChips);
        tvTopUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvRightUserChips = (TextView) findViewById(R.id.tvRightUserChips);
        tvRightUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvRightBottomUserChips = (TextView) findViewById(R.id.tvRightBottomUserChips);
        tvRightBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));

        tvUserHandBottom = (TextView) findViewById(R.id.tvUserHandBottom);
        tvUserHandBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandLeftBottom = (TextView) findViewById(R.id.tvUserHandLeftBottom);
        tvUserHandLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandLeft = (TextView) findViewById(R.id.tvUserHandLeft);
        tvUserHandLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandTop = (TextView) findViewById(R.id.tvUserHandTop);
        tvUserHandTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandRight = (TextView) findViewById(R.id.tvUserHandRight);
        tvUserHandRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandRightBottom = (TextView) findViewById(R.id.tvUserHandRightBottom);
        tvUserHandRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));

        ivUserPicBottom = (RoundedImageView) findViewById(R.id.ivUserPicBottom);
        ivUserPicLeftBottom = (RoundedImageView) findViewById(R.id.ivUserPicLeftBottom);
        ivUserPicLeft = (RoundedImageView) findViewById(R.id.ivUserPicLeft);
        ivUserPicTop = (RoundedImageView) findViewById(R.id.ivUserPicTop);
        ivUserPicRight = (RoundedImageView) findViewById(R.id.ivUserPicRight);
        ivUserPicRightBottom = (RoundedImageView) findViewById(R.id.ivUserPicRightBottom);

        // Throw-card and centre-card views start invisible and are shown only when a card is
        // played.
        ivBottomUserThrowCard = (ImageView) findViewById(R.id.ivBottomUserThrowCard);
        ivBottomUserThrowCard.setVisibility(View.INVISIBLE);
        ivLeftBottomUserThrowCard = (ImageView) findViewById(R.id.ivLeftBottomUserThrowCard);
        ivLeftBottomUserThrowCard.setVisibility(View.INVISIBLE);
        ivLeftUserThrowCard = (ImageView) findViewById(R.id.ivLeftUserThrowCard);
        ivLeftUserThrowCard.setVisibility(View.INVISIBLE);
        ivTopUserThrowCard = (ImageView) findViewById(R.id.ivTopUserThrowCard);
        ivTopUserThrowCard.setVisibility(View.INVISIBLE);
        ivRightUserThrowCard = (ImageView) findViewById(R.id.ivRightUserThrowCard);
        ivRightUserThrowCard.setVisibility(View.INVISIBLE);
        ivRightBottomUserThrowCard = (ImageView) findViewById(R.id.ivRightBottomUserThrowCard);
        ivRightBottomUserThrowCard.setVisibility(View.INVISIBLE);

        ivUserBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserBottomThrownCenterCard);
        ivUserBottomThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserLeftBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserLeftBottomThrownCenterCard);
        ivUserLeftBottomThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserLeftThrownCenterCard = (ImageView) findViewById(R.id.ivUserLeftThrownCenterCard);
        ivUserLeftThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserTopThrownCenterCard = (ImageView) findViewById(R.id.ivUserTopThrownCenterCard);
        ivUserTopThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserRightThrownCenterCard = (ImageView) findViewById(R.id.ivUserRightThrownCenterCard);
        ivUserRightThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserRightBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserRightBottomThrownCenterCard);
        ivUserRightBottomThrownCenterCard.setVisibility(View.INVISIBLE);

        frmUserCards = (FrameLayout) findViewById(R.id.frmUserCards);
        frmUserCards.setVisibility(View.VISIBLE);
        FrmCenterFourCards = (FrameLayout) findViewById(R.id.frmCenterFourCards);
        imgthola = (ImageView) findViewById(R.id.thola);
        btnTakeCard = (TextView) findViewById(R.id.btnTakeCard);
        // Hidden until it is needed, but the click listener is attached now so no later setup is
        // required.
        btnTakeCard.setVisibility(View.INVISIBLE);

        btnTakeCard.setOnClickListener(this);

        tvUserHandBottom.setText("0");
        tvUserHandLeftBottom.setText("0");
        tvUserHandLeft.setText("0");
        tvUserHandTop.setText("0");
        tvUserHandRight.setText("0");
        tvUserHandRightBottom.setText("0");

        SoundCheck = findViewById(R.id.SoundCheck);
        // Each checkbox is seeded from the stored preference before its listener is attached, so
        // setting the initial state does not write the preference back.
        SoundCheck.setChecked(GamePreferences.getSound());
        SoundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GamePreferences.setSound(isChecked);
            }
        });
        VibrateCheck = findViewById(R.id.VibrateCheck);
        VibrateCheck.setChecked(GamePreferences.getVibrate());
        VibrateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GamePreferences.setVibrate(isChecked);
            }
        });

        frameTable1 =  (FrameLayout) findViewById(R.id.frameTable1);
        frameTable2 =  (FrameLayout) findViewById(R.id.frameTable2);
        frameTable3 =  (FrameLayout) findViewById(R.id.frameTable3);
        frameTable4 =  (FrameLayout) findViewById(R.id.frameTable4);
        
        Table1 = findViewById(R.id.Table1);
        // tableSelection is passed by value at this point. If it is still null here, the four
        // table buttons get no listener, and assigning it later does not reach them.
        Table1.setOnClickListener(tableSelection);
        Table2 = findViewById(R.id.Table2);
        Table2.setOnClickListener(tableSelection);
        Table3 = findViewById(R.id.Table3);
        Table3.setOnClickListener(tableSelection);
        Table4 = findViewById(R.id.Table4);
        Table4.setOnClickListener(tableSelection);
    }

    /**
     * Broadcasts a thrown card, then animates it locally. The server sends it to every client and
     * a client sends it only to the server. The animation runs even if building the JSON fails, so
     * the local view can move ahead of the peers.
     */
    final void e_CardThrowEvent(int serverSeatUser, CardImageOnline card) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardData", card.getCardString());
            jsonObject.put("serverSeatUser", serverSeatUser);
            if (ConnectionData.getInstance().isServer)
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_THROW_CARD, jsonObject);
            else
                ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.USER_THROW_CARD, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the send attempt in every case, including when the JSONException was caught
        // and nothing went out.
        cardAnimationOfThrowCard(serverSeatUser, card);
    }

    /**
     * Applies a turn message. The handler does not act at once: it posts message what=2 with the
     * seat under key "si" to playingHandler after the given delay. Nothing happens if all players
     * are robots or either handler is still null.
     */
    private void e_HandleUserTurn(JSONObject jsonObject) {
        if (CloseIfAllPlayersAreRobot())
            return;
        try {
            int turnServerSeat = jsonObject.getInt("turnServerSeat");
            int delay = jsonObject.getInt("delay");
            // Stored before the null check, so the seat is recorded even when no handler is ready
            // to act on it.
            currentTurnServerSeat = turnServerSeat;
            if (gameHandler != null && playingHandler != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("si", turnServerSeat);
                            Message msg = new Message();
                            msg.obj = obj;
                            msg.what = EC.USER_TURN_START;
                            // Copied into a local and checked again because the runnable fires
                            // later, after "delay" ms, and playingHandler may have been cleared by
                            // then.
                            Handler handler = playingHandler;
                            if (handler != null)
                                handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Delay is in milliseconds and comes from the sender. e_SendTurn always uses 500.
                gameHandler.postDelayedClass(runnable, delay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a turn for the given seat. Only the server acts. A client call with a valid seat does
     * nothing, and -1 shows a toast and returns on any side.
     */
    final void e_SendTurn(int UserSeatIndex) {
        if (UserSeatIndex == -1) {
            // Uses the static Instance_Playing as the Context, so it must already be set when this
            // runs.
            Toast.makeText(Instance_Playing, "something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ConnectionData.getInstance().isServer) {
            userCurrentState = UserCurrentStateOnline.UserTurnStarted;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("turnServerSeat", UserSeatIndex);
                jsonObject.put("delay", 500);
                // The server sends to clients and then runs the same handler locally. Every
                // device, server included, schedules the turn with the same 500 ms delay.
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_TURN, jsonObject);
                e_HandleUserTurn(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Vibrates for timeSta milliseconds, only when the vibrate preference is on. API 26 and above
     * need a VibrationEffect; older versions use the deprecated long overload. mVibrator must be
     * set before the first call.
     */
    final void funVibrate(int timeSta) {
        if(GamePreferences.getVibrate()){
            if (Build.VERSION.SDK_INT >= 26)
                mVibrator.vibrate(VibrationEffect.createOneShot(timeSta, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                mVibrator.vibrate(timeSta);
        }
    }

    /**
     * Creates a card view sized _CardWidthUser x _CardHeightUser inside frmUserCards. It starts
     * hidden and face down at horizontal centre, on the bottom edge of the game area, ready to be
     * animated in. The two size fields must be set before calling, or the card is added with zero
     * size.
     */
    private CardImageOnline generateCardOnCenter(String dataStructureAllCardDetails) {
        CardImageOnline cardImageOnline = new CardImageOnline(this);
        FrameLayout frmCards = (FrameLayout) findViewById(R.id.frmUserCards);
        frmCards.addView(cardImageOnline, new FrameLayout.LayoutParams(_CardWidthUser, _CardHeightUser));
        // Create runs after addView, so the card is already attached when its data is set.
        cardImageOnline.Create(dataStructureAllCardDetails);

        cardImageOnline.setVisibility(View.INVISIBLE);
        cardImageOnline.setBlindImage();
        // Integer division. For gameWidth 1080 this gives x = 540, and the view's left edge, not
        // its centre, sits at the middle.
        cardImageOnline.setX(GameData.gameWidth / 2);
        // y = gameHeight puts the top edge at the bottom of the game area, so the card starts just
        // off screen.
        cardImageOnline.setY(GameData.gameHeight);
        return cardImageOnline;
    }

    final CardImageOnline getBestCardToThrow(int chalIndex) {
        ArrayList<CardImageOnline> laalCardList;
        ArrayList<CardImageOnline> kaaliCardList;
        ArrayList<CardImageOnline> charkatCardList;
        ArrayList<CardImageOnline> fulliCardList;
        // cards of the suit led in the current round
        ArrayList<CardImageOnline> sameSuitCardList = new ArrayList<>();
        // A copy of the hand. Sorting it below leaves the player's own card list unchanged. The
        // suit lists are filled before the sort, so each one keeps the hand's original order, and
        // get(0) in those lists means the first card as held, not the highest.
        ArrayList<CardImageOnline> rearrangedCardList = new ArrayList<>(mAllUserListOnline.get(chalIndex).getCardList());
        for (int i = 0; i < mAllUserListOnline.get(chalIndex).getCardList().size(); i++) {
            // The "k-14" card is returned before anything else, whatever is in the center.
            if (mAllUserListOnline.get(chalIndex).getCardList().get(i).getCardString().contentEquals("k-14")) {
                return mAllUserListOnline.get(chalIndex).getCardList().get(i);
            }
        }
        ArrayList<ArrayList<String>> kapatListBiggest = new ArrayList<>();

        // Collects each player's kapat list in seating order, starting with the player after
        // chalIndex and wrapping around. The mover's own list comes last. getKapatArray depends on
        // this order when it trims entries off the end.
        for (int i = chalIndex + 1; i < mAllUserListOnline.size(); i++) {
            kapatListBiggest.add(mAllUserListOnline.get(i).getKapatList());
        }
        for (int i = 0; i < chalIndex; i++) {
            kapatListBiggest.add(mAllUserListOnline.get(i).getKapatList());
        }
        // Must stay last. When the mover cannot follow suit, the suit strings are appended to the
        // list at size() - 1, which is this player's own list.
        kapatListBiggest.add(mAllUserListOnline.get(chalIndex).getKapatList());

        String kapatStringBiggest = "";
        laalCardList = new ArrayList<>();
        kaaliCardList = new ArrayList<>();
        charkatCardList = new ArrayList<>();
        fulliCardList = new ArrayList<>();

        for (CardImageOnline c : rearrangedCardList) {
            switch (c.getSuit()) {
                case "l":
                    laalCardList.add(c);
                    break;
                case "k":
                    kaaliCardList.add(c);
                    break;
                case "c":
                    charkatCardList.add(c);
                    break;
                case "f":
                    fulliCardList.add(c);
                    break;
            }
        }

        // Only the first entry of the map is read, because the loop always breaks at the end of
        // its first pass. For a HashMap this need not be the card played first. The suit of that
        // card picks sameSuitCardList and its kapat name.
        for (Integer i : centerFourCards.keySet()) {
            CardImageOnline cardImageOnline = centerFourCards.get(i);
            if (cardImageOnline.getSuit().contentEquals("k")) {
                kapatStringBiggest = "kaali";
                sameSuitCardList = kaaliCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("l")) {
                kapatStringBiggest = "laal";
                sameSuitCardList = laalCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("f")) {
                kapatStringBiggest = "fulli";
                sameSuitCardList = fulliCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("c")) {
                kapatStringBiggest = "charkat";
                sameSuitCardList = charkatCardList;
            }
            break;
        }

        Collections.sort(rearrangedCardList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareRankDescending((CardImageOnline) o1, (CardImageOnline) o2);
                    }

                    public int compareRankDescending(CardImageOnline c1, CardImageOnline c2) {
                        if (c1.getRank() > c2.getRank()) {
                            return -1;
                        } else if (c1.getRank() == c2.getRank()) {
                            return 0;
                        } else
                            return 1;
                    }
                });
        // Leading with an empty center. If last2Thola is empty, the first card above rank 11 is
        // played, in descending rank, unless its suit is already in a later player's kapat list.
        if (centerFourCards.size() == 0) {
            if (last2Thola.equals("")) {
                for (int i = 0; i < rearrangedCardList.size(); i++) {
                    if (rearrangedCardList.get(i).getRank() > 11) {
                        if (rearrangedCardList.get(i).getCardString().contentEquals("k-14")) {
                            return rearrangedCardList.get(i);
                        } else if (rearrangedCardList.get(i).getSuit().contentEquals("k") && !getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                            return rearrangedCardList.get(i);
                        } else if (rearrangedCardList.get(i).getSuit().contentEquals("l") && !getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                            return rearrangedCardList.get(i);
                        } else if (rearrangedCardList.get(i).getSuit().contentEquals("f") && !getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                            return rearrangedCardList.get(i);
                        } else if (rearrangedCardList.get(i).getSuit().contentEquals("c") && !getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                            return rearrangedCardList.get(i);
                        }
                    }
                }
            }

            // After a lead where no card was returned, this check runs again. A player with a
            // pending last2Thola suit clears it once a card is returned here.
            if (!last2Thola.equals("")) {
                if (checkIsOtherCardAvailableIn(rearrangedCardList, last2Thola)) {
                    CardImageOnline card = GetLowestCardFrom(rearrangedCardList, last2Thola);
                    last2Thola = "";
                    return card;
                } else if (charkatCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                        last2Thola = "";
                        return charkatCardList.get(0);
                    }
                } else if (kaaliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                        last2Thola = "";
                        return kaaliCardList.get(0);
                    }
                } else if (laalCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                        last2Thola = "";
                        return laalCardList.get(0);
                    }
                } else if (fulliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                        last2Thola = "";
                        return fulliCardList.get(0);
                    }
                } else {
                    CardImageOnline card = GetLowestCardFrom(rearrangedCardList, null);
                    last2Thola = "";
                    return card;
                }
            } else {
                if (charkatCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                        return charkatCardList.get(0);
                    }
                } else if (kaaliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                        return kaaliCardList.get(0);
                    }
                } else if (laalCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                        return laalCardList.get(0);
                    }
                } else if (fulliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                        return fulliCardList.get(0);
                    }
                } else {
                    return GetLowestCardFrom(rearrangedCardList, null);
                }
            }
        } else if (centerFourCards.size() == 1) {

            // A single card in hand is played whatever the center holds.
            if (rearrangedCardList.size() == 1) {
                return rearrangedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    // The list added here is the one returned by getKapatList() for the mover, so
                    // the suit is recorded against this player, not on a copy.
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearrangedCardList);
                // Not following suit sets last2Thola. On this player's next lead, that suit is
                // tried first, using its lowest card.
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }


        } else if (centerFourCards.size() == 2) {
            if (rearrangedCardList.size() == 1) {
                return rearrangedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearrangedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 3) {
            if (rearrangedCardList.size() == 1) {
                return rearrangedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    // The same test as in the other sizes, with the condition inverted. It gives
                    // the same choice.
                    if (!checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearrangedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 4) {
            if (rearrangedCardList.size() == 1) {
                return rearrangedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearrangedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 5) {
            if (rearrangedCardList.size() == 1) {
                return rearrangedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearrangedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        }
        // Fallback for every branch that returns nothing, such as a lead whose only suit is
        // already marked for a later player, or a center holding six or more cards. The hand is
        // sorted by descending rank, so this is the highest-ranked card.
        return rearrangedCardList.get(0);
    }

    /**
     * Finds the last player still holding cards in the current round.
     */
    final int getEndTurn() {
        int endturn = 0;
        if (currentTurn == 0) {
            endturn = mAllUserListOnline.size() - 1;
            // The index goes down from the last seat while the loop tests i < size. The loop ends
            // on break. If every player's hand is empty, the index falls below 0 and get(-1)
            // throws.
            for (int i = endturn; i < mAllUserListOnline.size(); i--) {
                if (mAllUserListOnline.get(i).getCardList().isEmpty()) {
                    endturn--;
                } else {
                    break;
                }
            }
        } else {
            endturn = -1;
            int i = currentTurn - 1;
            // Walks backward from currentTurn - 1, wrapping from seat 0 to the last seat. If no
            // player has cards, this loop never ends.
            while (endturn == -1) {
                if (i <= 0) {
                    Log.d("MyBaseClassActivity___", "getEndTurn: ");
                }
                if (mAllUserListOnline.get(i).getCardList().isEmpty()) {
                    if (i == 0) {
                        i = mAllUserListOnline.size() - 1;
                    } else
                        i = --i;
                } else
                    endturn = i;
            }
        }
        return endturn;
    }

    public static PlayingActivityMultiPlayer getInstance() {
        return Instance_Playing;
    }

    private boolean getKapatArray(ArrayList<ArrayList<String>> kapatListBiggest, String kapatStringBiggest, int size) {

        if (kapatListBiggest.size() > 0) {
            // Scans only the lists of players seated after chalIndex, stopping before the last
            // size + 1 entries. The mover's own list is always last. With five players and size 2,
            // the loop checks indices 0 and 1 of the five entries. Once size is at least
            // kapatListBiggest.size() - 1, nothing is checked and the result is false.
            for (int i = 0; i < kapatListBiggest.size() - 1 - size; i++) {
                if (kapatListBiggest.get(i).size() > 0) {
                    for (int j = 0; j < kapatListBiggest.get(i).size(); j++) {
                        if (kapatListBiggest.get(i).get(j).contentEquals(kapatStringBiggest)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the next seat after CurrentCin that still has cards, wrapping to 0. It returns -1
     * when no other seat qualifies.
     */
    final int getNextTurn(int CurrentCin) {
        if (CurrentCin != mAllUserListOnline.size() - 1) {
            int j = CurrentCin + 1;
            // The walk wraps from the last seat to 0 and stops with -1 once it is back at CurrentCin.
            while (mAllUserListOnline.get(j).getCardList().isEmpty()) {
                if (j == mAllUserListOnline.size() - 1) {
                    j = 0;
                    if (j == CurrentCin) {
                        return -1;
                    }
                } else {
                    j++;
                    if (j == CurrentCin) {
                        return -1;
                    }
                }
            }
            return j;
        } else {
            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                if (mAllUserListOnline.get(i).getCardList().isEmpty() || i == CurrentCin) {
                    continue;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }


    public static long getRobotCoinForLeaveUser() {
        // i is between 0 and 9, so the result is bootValue times 100 to 190. For example, a
        // bootValue of 5 with i = 3 gives 650.
        int i = new Random().nextInt(10);
        return GameData.bootValue * 10L * (10 + i);
    }

    public static UserStatistics getUserStatistics() {
        String countryString = "Unknown";
        try {
            // Any failure here, for example a null instance, is caught and printed. The value then
            // stays "Unknown".
            countryString = getInstance().getResources().getConfiguration().locale.getDisplayCountry();
            if (countryString == null || countryString.isEmpty()) {
                countryString = "Unknown";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires MySeatIndexInServer to be a valid index into mAllUserListOnline, or get throws.
        return new UserStatistics(GamePreferences.getUsername(), mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getImgString(), GamePreferences.getChips(), GamePreferences.getLevel(), countryString, GamePreferences.getGamePlayed(), GamePreferences.getGameWon(), GamePreferences.getHighestChipsLevel(), GamePreferences.getBiggestHandWon());
    }
    /**
     * Binds each on-screen seat layout to a player in mAllUserListOnline, indexed by server seat.
     * Requires mAllUserListOnline to be filled in the same order as
     * ConnectionData.allConnectedUserList, since the seat index found there is used directly into
     * this list.
     */
    private void initUserData() {

        // Finds this device's position in the server's connected-user order. If no entry matches,
        // MySeatIndexInServer keeps whatever value it held before, and every later lookup is based
        // on it.
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            // getUniqueID() is compared with ==, so this matches only when both sides are
            // primitives or refer to the same object.
            if (ConnectionData.getInstance().allConnectedUserList.get(i).getUniqueID() == GameData.mDeviceUniqueIDForMultiPlayer) {
                ConnectionData.MySeatIndexInServer = i;
                break;
            }
        }
        // Must run after the search above, because the helper is seeded with this device's server
        // seat; all getServerIndexOfUser calls below depend on it.
        ServerSeatHelperMultiPlayer.Init(ConnectionData.MySeatIndexInServer, mAllUserListOnline.size());

        // Screen position 0 is always this device (bottom), and positions 1 onward go round the
        // table in the order listed. Only the seat fields used by the current player count are
        // assigned; the others keep earlier values and must not be read.
        if (GameData.NumberOfPlayers == GameData.SIX) {
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeftBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserTop = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(4);
            ConnectionData.ServerSeatUserRightBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(5);


        } else if (GameData.NumberOfPlayers == GameData.FIVE) {
            // With five players there is no top seat, so position 3 maps to the right seat
            // instead.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeftBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);
            ConnectionData.ServerSeatUserRightBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(4);
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            // With four players the bottom-side corner seats are unused, so left, top and right
            // take positions 1 to 3.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserTop = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);

        } else if (GameData.NumberOfPlayers == GameData.THREE) {
            // With three players only left and right are filled beside this device.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);

        }

        // The bottom layout always belongs to this device, whatever its server seat.
        UserLayoutDataOnline mUserLayOutBottom = new UserLayoutDataOnline(findViewById(R.id.frmBottomUserContainer), findViewById(R.id.frmUserBottom), findViewById(R.id.FrameProfileBackGround), findViewById(R.id.llUserInfoContainerBottom), findViewById(R.id.llChatViewBottom), findViewById(R.id.tvChatUserBottom), findViewById(R.id.ivUserPicBottom), findViewById(R.id.tvUSerNameBottom), findViewById(R.id.tvBottomUserChips), findViewById(R.id.ivWinnerTagBottom), findViewById(R.id.ivCoinBottom), findViewById(R.id.ivUserBottomThrownCenterCard), findViewById(R.id.ivBottomUserThrowCard), findViewById(R.id.ivSRBottom), findViewById(R.id.tvUserHandBottom), findViewById(R.id.ppvTurnBottom), new WinnerAnimation(this, findViewById(R.id.ivSRBottom), findViewById(R.id.ivWinnerTagBottom)));
        // Each get() below throws IndexOutOfBoundsException if the seat index is not below
        // mAllUserListOnline.size().
        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).setLayoutData(mUserLayOutBottom);

        //------------five or six players-------------
        if (GameData.NumberOfPlayers == GameData.FIVE || GameData.NumberOfPlayers == GameData.SIX) {
            //--------left bottom user-----
            UserLayoutDataOnline mUserLayoutLeftBottom = new UserLayoutDataOnline(findViewById(R.id.frmLeftUserBottomContainer), findViewById(R.id.frmUserLeftBottom), findViewById(R.id.FrameProfileBackGroundLeftBottom), findViewById(R.id.llUserInfoContainerLeftBottom), findViewById(R.id.llChatViewLeftBottom), findViewById(R.id.tvChatUserLeftBottom), findViewById(R.id.ivUserPicLeftBottom), findViewById(R.id.tvUSerNameLeftBottom), findViewById(R.id.tvLeftBottomUserChips), findViewById(R.id.ivWinnerTagLeftBottom), findViewById(R.id.ivCoinLeftBottom), findViewById(R.id.ivUserLeftBottomThrownCenterCard), findViewById(R.id.ivLeftBottomUserThrowCard), findViewById(R.id.ivSRLeftBottom), findViewById(R.id.tvUserHandLeftBottom), findViewById(R.id.ppvTurnLeftBottom), new WinnerAnimation(this, findViewById(R.id.ivSRLeftBottom), findViewById(R.id.ivWinnerTagLeftBottom)));
            // Left-bottom exists only for five or six players, matching the seats assigned above.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserLeftBottom).setLayoutData(mUserLayoutLeftBottom);

        }

        //------------left user------------
        UserLayoutDataOnline mUserLayoutLeft = new UserLayoutDataOnline(findViewById(R.id.frmLeftUserContainer), findViewById(R.id.frmUserLeft), findViewById(R.id.FrameProfileBackGroundLeft), findViewById(R.id.llUserInfoContainerLeft), findViewById(R.id.llChatViewLeft), findViewById(R.id.tvChatUserLeft), findViewById(R.id.ivUserPicLeft), findViewById(R.id.tvUSerNameLeft), findViewById(R.id.tvLeftUserChips), findViewById(R.id.ivWinnerTagLeft), findViewById(R.id.ivCoinLeft), findViewById(R.id.ivUserLeftThrownCenterCard), findViewById(R.id.ivLeftUserThrowCard), findViewById(R.id.ivSRLeft), findViewById(R.id.tvUserHandLeft), findViewById(R.id.ppvTurnLeft), new WinnerAnimation(this, findViewById(R.id.ivSRLeft), findViewById(R.id.ivWinnerTagLeft)));
        // Every supported player count (three to six) assigns ServerSeatUserLeft, so the left
        // layout is always set.
        mAllUserListOnline.get(ConnectionData.ServerSeatUserLeft).setLayoutData(mUserLayoutLeft);
        //--------------four or six players-------------

        if (GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.SIX) {
            //-----------top user------------
            UserLayoutDataOnline mUserLayoutTop = new UserLayoutDataOnline(findViewById(R.id.frmTopUserContainer), findViewById(R.id.frmUserTop), findViewById(R.id.FrameProfileBackGroundTop), findViewById(R.id.llUserInfoContainerTop), findViewById(R.id.llChatViewTop), findViewById(R.id.tvChatUserTop), findViewById(R.id.ivUserPicTop), findViewById(R.id.tvUSerNameTop), findViewById(R.id.tvTopUserChips), findViewById(R.id.ivWinnerTagTop), findViewById(R.id.ivCoinTop), findViewById(R.id.ivUserTopThrownCenterCard), findViewById(R.id.ivTopUserThrowCard), findViewById(R.id.ivSRTop), findViewById(R.id.tvUserHandTop), findViewById(R.id.ppvTurnTop), new WinnerAnimation(this, findViewById(R.id.ivSRTop), findViewById(R.id.ivWinnerTagTop)));
            // Top exists only for four or six players; with five, ServerSeatUserTop is not updated
            // and is not used here.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserTop).setLayoutData(mUserLayoutTop);

        }


        //-----------------right user----------------
        UserLayoutDataOnline mUserLayoutRight = new UserLayoutDataOnline(findViewById(R.id.frmRightUserContainer), findViewById(R.id.frmUserRight), findViewById(R.id.FrameProfileBackGroundRight), findViewById(R.id.llUserInfoContainerRight), findViewById(R.id.llChatViewRight), findViewById(R.id.tvChatUserRight), findViewById(R.id.ivUserPicRight), findViewById(R.id.tvUSerNameRight), findViewById(R.id.tvRightUserChips), findViewById(R.id.ivWinnerTagRight), findViewById(R.id.ivCoinRight), findViewById(R.id.ivUserRightThrownCenterCard), findViewById(R.id.ivRightUserThrowCard), findViewById(R.id.ivSRRight), findViewById(R.id.tvUserHandRight), findViewById(R.id.ppvTurnRight), new WinnerAnimation(this, findViewById(R.id.ivSRRight), findViewById(R.id.ivWinnerTagRight)));
        // Every supported player count assigns ServerSeatUserRight, so the right layout is always
        // set.
        mAllUserListOnline.get(ConnectionData.ServerSeatUserRight).setLayoutData(mUserLayoutRight);

        //-------five or six players----------
        if (GameData.NumberOfPlayers == GameData.FIVE || GameData.NumberOfPlayers == GameData.SIX) {

            //----------right bottom user---------
            UserLayoutDataOnline mUserLayoutRightBottom = new UserLayoutDataOnline(findViewById(R.id.frmRightUserBottomContainer), findViewById(R.id.frmUserRightBottom), findViewById(R.id.FrameProfileBackGroundRightBottom), findViewById(R.id.llUserInfoContainerRightBottom), findViewById(R.id.llChatViewRightBottom), findViewById(R.id.tvChatUserRightBottom), findViewById(R.id.ivUserPicRightBottom), findViewById(R.id.tvUSerNameRightBottom), findViewById(R.id.tvRightBottomUserChips), findViewById(R.id.ivWinnerTagRightBottom), findViewById(R.id.ivCoinRightBottom), findViewById(R.id.ivUserRightBottomThrownCenterCard), findViewById(R.id.ivRightBottomUserThrowCard), findViewById(R.id.ivSRRightBottom), findViewById(R.id.tvUserHandRightBottom), findViewById(R.id.ppvTurnRightBottom), new WinnerAnimation(this, findViewById(R.id.ivSRRightBottom), findViewById(R.id.ivWinnerTagRightBottom)));
            // Right-bottom exists only for five or six players, the same condition as left-bottom.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserRightBottom).setLayoutData(mUserLayoutRightBottom);
        }



    }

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
                if (msg.what == EC.MULTIPLAYER_EVENTS) {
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
                                cardAnimationOfThrowCard(ServerSeat, selectedCard);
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

                                    _discardedCards.remove(i);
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

    /**
     * Decides whether the round has ended and, when it has, appends the final seat to winnerList.
     * Returns true only in that case.
     */
    private boolean isGameOver(int seatOFPlayerLeft) {
        // How many finishers end the game when GameData.isGEAWD is set: 3 for five or six players,
        // 2 for four, 1 for three, otherwise 0. With 0, any winnerList size passes the check
        // below.
        int size = GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE ? 3 : GameData.NumberOfPlayers == GameData.FOUR ? 2 : GameData.NumberOfPlayers == GameData.THREE ? 1 : 0;
        if (GameData.isGEAWD) {
            if (winnerList.size() >= size) {
                // Starting at -1 means even a seat with zero cards beats it, so seatIndex is
                // always set when the list is not empty. With an empty user list, -1 is added to
                // winnerList.
                int totalCards = -1;
                int seatIndex = -1;
                for (int i = 0; i < mAllUserListOnline.size(); i++) {
                    // The strict greater-than keeps the lowest seat index when several seats tie
                    // for the most cards.
                    if (mAllUserListOnline.get(i).getCardList().size() > totalCards) {
                        totalCards = mAllUserListOnline.get(i).getCardList().size();
                        seatIndex = i;
                    }
                }
                // The player holding the most cards is added last
                winnerList.add(seatIndex);
                return true;
            }

        } else {
            int playerPlayingNow = 0;
            int lastRemainingSeat = -1;
            for (int k = 0; k < mAllUserListOnline.size(); k++) {
                // The seat that just left still counts as playing even with an empty hand. Without
                // this, the player whose move emptied their hand would drop out of the count
                // before the check.
                if (mAllUserListOnline.get(k).getCardList().size() > 0 || k == seatOFPlayerLeft) {
                    playerPlayingNow++;
                    lastRemainingSeat = k;
                }
            }
            // Exactly one seat left in play means the game is over, and that seat is recorded last
            // in winnerList.
            if (playerPlayingNow == 1) {
                winnerList.add(lastRemainingSeat);
                return true;
            }
        }
        return false;
    }

    /*----------------------------------------------------------------------------------------------------------
     * Ask user to rate the game.
     * */
    private void handleReviewInfo(Task<ReviewInfo> task) {
        // An unsuccessful request task is ignored without any message, and the flag is left
        // untouched.
        if (task.isSuccessful()) {
            // GameData.isAdRunning works as a shared busy flag. The review flow is skipped while
            // another overlay holds it, or once the activity is finishing.
            if (GameData.isAdRunning || isFinishing()) return;
            GameData.isAdRunning = true;
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(PlayingActivityMultiPlayer.this, reviewInfo);
            // Both the completion and the failure listener clear the flag, so it is released
            // whatever the outcome. Leaving either one out could keep the flag stuck at true.
            flow.addOnCompleteListener(rateTask -> {
                // The flow has finished; continue regardless of the result.
                GameData.isAdRunning = false;
            });
            flow.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("MyBaseClassActivity___", "onFailure: " + e.getMessage());
                    GameData.isAdRunning = false;
                }
            });
        }
    }

    /*----------------------------------------------------------------------------------------------------------
     * Message popup, When there is a draw condition, Show for user.
     * */
    private void openMessagePopupToDraw(String msg, String positive) {
        mDrawCardPopup = new SimplePopUp(PlayingActivityMultiPlayer.this);
        mDrawCardPopup.Title(Popup_Titles.ALERT);
        mDrawCardPopup.Message(msg);


        // The popup is removed from listOfDialogs before it is dismissed, so that list only tracks
        // dialogs that are still open.
        mDrawCardPopup.PositiveButton(positive, R.drawable.sendbutton, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                if (mDrawCardPopup != null) {
                    mDrawCardPopup = null;
                }
                JSONObject jData = new JSONObject();
                try {
                    // Hands Playing.FirstWinnerSeatIndex to playingHandler as message 5. The "si"
                    // key and the 5 must match what that handler expects.
                    jData.put("si", Playing.FirstWinnerSeatIndex);
                    Message msg = new Message();
                    msg.obj = jData;
                    msg.what = EC.M_DRAWCARD;
                    playingHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mDrawCardPopup.ShowDialog();
        // The popup is added to listOfDialogs only after ShowDialog, matching the removals in the
        // button handlers.
        listOfDialogs.add(mDrawCardPopup);
    }

    /*----------------------------------------------------------------------------------------------------------
     * When user is in game Playing, If want to back this screen so ask by a message popup
     * */
    private void openMessagePopup_leave() {
        SimplePopUp mSimplePopUp = new SimplePopUp(PlayingActivityMultiPlayer.this);//This is POP_UP
        mSimplePopUp.Title(Popup_Titles.LEAVE);
        mSimplePopUp.Message("You will loss your bet value, if you quit without save this game, are you sure?");

        mSimplePopUp.NegativeButton("EXIT", R.drawable.cancel_button, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                // Resets the Dashboard popup flags before announcing the departure, so the next
                // Dashboard visit starts from a fresh popup state.
                Dashboard.isGamePlayed = false;
                Dashboard.IsPopUpIsOpen = false;
                Dashboard.IsPopUpFirstTimes = true;
                // This broadcasts our own seat as the leaving one. The dialog closes whatever
                // happens with the send.
                SendData_UserLeftGame(ConnectionData.MySeatIndexInServer);
            }
        });
        mSimplePopUp.PositiveButton("CANCEL", R.drawable.sendbutton, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
            }
        });

        mSimplePopUp.ShowDialog();
        listOfDialogs.add(mSimplePopUp);
    }

    /*----------------------------------------------------------------------------------------------------------
     * Open a screen to show user profile if this is user profile
     * */
    private void openUserProfile(int seatOnProfileUser) {
        Log.d("MyBaseClassActivity___", "openUserProfile() called with: seatOnProfileUser = [" + seatOnProfileUser + "]");
        // Robot seats have no profile to show, so a toast appears instead.
        if (mAllUserListOnline.get(seatOnProfileUser).isRobot()) {
            Toast.makeText(PlayingActivityMultiPlayer.this, "Profile not available", Toast.LENGTH_SHORT).show();
        } else {
            // Our own profile is built from local preferences. Any other seat's profile has to be
            // requested over the connection.
            if (seatOnProfileUser == ConnectionData.MySeatIndexInServer) {
                UserStatistics userStatistics = new UserStatistics(
                        GamePreferences.getUsername(),
                        mAllUserListOnline.get(seatOnProfileUser).getImgString(),
                        GamePreferences.getChips(),
                        GamePreferences.getLevel(),
                        getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry(),//region
                        GamePreferences.getGamePlayed(),
                        GamePreferences.getGameWon(),
                        GamePreferences.getHighestChipsLevel(),
                        GamePreferences.getBiggestHandWon());
                Intent intent = new Intent(PlayingActivityMultiPlayer.this, UserProfileMultiPlayer.class);
                intent.putExtra("userStatistics", userStatistics.toString());
                startActivity(intent);
                overridePendingTransition(R.anim.outfromleft, 0);
            } else {
                JSONObject jData = new JSONObject();
                try {
                    // Carries both the asking seat and the target seat so the reply can be sent
                    // back to the requester.
                    jData.put("requestedUser", ConnectionData.MySeatIndexInServer);
                    jData.put("requestInfoOfUser", seatOnProfileUser);
                    // The host can send straight to the target seat's client. A client has no
                    // direct link, so it goes through the server.
                    if (ConnectionData.getInstance().isServer) {
                        ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.REQUEST_PROFILE_INFO, jData, seatOnProfileUser);
                    } else {
                        ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.REQUEST_PROFILE_INFO, jData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Show up History Card Adapter
    private void popUpHistory() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent11);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_history);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmHistory).getLayoutParams();
        params.bottomMargin = GameData.getScreenHeight(25);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmHistory_sub).getLayoutParams();
        params1.height = GameData.getScreenHeight(210);
        // Keeps the history panel at a 345:210 width-to-height ratio. For example, a height of 210
        // px gives a width of 345 px and 20 px margins.
        params1.width = (GameData.getScreenHeight(210) * 345) / 210;
        params1.bottomMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.rightMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.topMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.leftMargin = (GameData.getScreenHeight(210) * 20) / 210;
        // The padding is 5/210 of the panel height, which is 5 px when the height is 210 px.
        dialog.findViewById(R.id.frmHistory_sub).setPadding((params1.height * 5) / 210, (params1.height * 5) / 210, (params1.height * 5) / 210, (params1.height * 5) / 210);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llTriks).getLayoutParams();
        params2.topMargin = GameData.getScreenHeight(5);
        ViewPager mViewPager = dialog.findViewById(R.id.viewpagerHistory);
        mViewPager.setOnPageChangeListener(new PageChangeListener(dialog));
        mViewPager.setAdapter(new HistoryCustomPagerAdapter(dialog, PlayingActivityMultiPlayer.this));

        LinearLayout.LayoutParams params3;
        params3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llHistoryScroll).getLayoutParams();
        params3.topMargin = GameData.getScreenHeight(10);
        params3.leftMargin = params3.rightMargin = GameData.getScreenHeight(5);

        LinearLayout.LayoutParams params4;
        params4 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnHistoryScrollLeft).getLayoutParams();
        params4.width = params4.height = GameData.getScreenHeight(60);

        LinearLayout.LayoutParams params5;
        params5 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnHistoryScrollRight).getLayoutParams();
        params5.width = params5.height = GameData.getScreenHeight(60);


        LinearLayout.LayoutParams params44 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvWhoWinHand).getLayoutParams();


        FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnCloseHistory).getLayoutParams();
        params6.width = params6.height = GameData.getScreenHeight(50);

        ((TextView) dialog.findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setAllCaps(true);


        // Only the size of this copy is read, to open the pager on the newest trick. An empty
        // history gives index -1.
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards_Local = new ArrayList<HistoryCenterCardsOnline>(HistoryCenterCardsList);
        mViewPager.setCurrentItem(HistoryCenterCards_Local.size() - 1);


        dialog.findViewById(R.id.btnCloseHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btnHistoryScrollLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                int currentPage = mViewPager.getCurrentItem();
                // Stops at the first page, so the left button does nothing there.
                if (currentPage != 0) {
                    try {
                        mViewPager.setCurrentItem(currentPage - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialog.findViewById(R.id.btnHistoryScrollRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                int currentPage = mViewPager.getCurrentItem();
                // Stops at the last page, judged from the adapter's current count.
                if (currentPage != mViewPager.getAdapter().getCount() - 1) {
                    try {
                        mViewPager.setCurrentItem(currentPage + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Shows the dialog only if the activity is still alive. Showing it on a finishing activity
        // can throw a window-leak or bad-token error.
        if (!isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable while it is shown, then the activity's system UI
            // visibility is copied onto it, and only after that is focus restored. This order
            // keeps the system bars from reappearing when the dialog takes focus.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            listOfDialogs.add(dialog);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(R.anim.outfromleft, 0);
        }
    }

    /*----------------------------------------------------------------------------------------------------------
     * If user minimise the Game during My Turn its need to send user turn notification.
     * */
    final void sendTurnNotificationIfUserLeaveScreen() {
        // The notification is sent only when the app is in the background and the user has turned
        // notifications on.
        if (!isApplicationBroughtToBackground())
            return;
        if (!GamePreferences.getNotification())
            return;
        Intent intent = getIntent();
        // On API 31 and above a mutability flag is required, so FLAG_IMMUTABLE is added. Older
        // versions pass no flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(PlayingActivityMultiPlayer.this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
        String CHANNEL_ID = "EASCallbreak";
        // The fixed ID 0 means each new turn notification replaces the previous one rather than
        // stacking up.
        int notificationID = 0;
        CharSequence name = "TurnNotificationCallbreak";// The user-visible name of the channel.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notification channels exist only from API 26. Creating the same channel again on later
        // calls is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 100});//Sets the vibration pattern for notifications sent using this channel.
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PlayingActivityMultiPlayer.this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("It's your turn.")
                .setVibrate(new long[]{100, 100})
                .setSmallIcon(R.mipmap.ic_noti)
                .setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        GameSound.getInstance(PlayingActivityMultiPlayer.this).buttonClick();
        notificationManager.notify(notificationID, builder.build());
    }

    /**
     * Places the chat bubble next to the sender's avatar. The position depends on the sender's
     * local seat on screen and on the player count.
     */
    private void setChatView(int seatIndex, String message) {
        mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.VISIBLE);

        int[] location = new int[2];
        // Reads the avatar's position in window coordinates. Before layout has run it can be zero,
        // which would put the bubble near the origin.
        mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getLocationInWindow(location);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().getLayoutParams();

        // Margins depend on where the seat appears on this device, not on its server index,
        // because every client rotates the seats around its own player.
        int localIndexOfUser = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(seatIndex);

        // For the local player, the bubble sits in the horizontal middle and just above the
        // avatar's height.
        if (localIndexOfUser == Playing.User1SeatIndex) {
            params2.leftMargin = GameData.gameWidth / 2;
            params2.bottomMargin = mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight();
        } else if (localIndexOfUser == Playing.User2SeatIndex) {
            params2.leftMargin = (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth());
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        } else if (localIndexOfUser == Playing.User3SeatIndex) {
            if (GameData.NumberOfPlayers == GameData.THREE) {
                // Right-side seats are anchored with rightMargin measured from the avatar's left
                // edge, so the bubble grows toward the centre of the table.
                params2.rightMargin = GameData.gameWidth - (location[0]);
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                params2.rightMargin = (GameData.gameWidth - (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth() / 2));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight());
            } else {
                params2.leftMargin = (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth());
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            }
        } else if (localIndexOfUser == Playing.User4SeatIndex) {
            if (GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.FIVE) {
                params2.rightMargin = (GameData.gameWidth - (location[0]));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            } else {
                params2.rightMargin = (GameData.gameWidth - (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth() / 2));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight());
            }
        } else if (localIndexOfUser == Playing.User5SeatIndex) {
            params2.rightMargin = GameData.gameWidth - (location[0]);
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        } else if (localIndexOfUser == Playing.User6SeatIndex) {
            params2.rightMargin = GameData.gameWidth - (location[0]);
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        }

        mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.VISIBLE);
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setText(message);

        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setTypeface(MyBaseClassActivity.fontBold);
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setAllCaps(true);
        // The auto-hide is scheduled only while gameHandler is set. Otherwise the bubble stays
        // visible.
        if (gameHandler != null) {
            // Hide the chat bubble after five seconds
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The lookup happens when the timer fires, after five seconds, using the list
                    // contents at that moment. A new message within those five seconds can be
                    // hidden early by an older timer.
                    mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.GONE);
                }
            }, 5000);
        }
    }
	
	
	private void setUpLayout() {
		LinearLayout.LayoutParams llActionButtonsLp = (LinearLayout.LayoutParams) findViewById(R.id.llActionButtons).getLayoutParams();
		// All sizes come from GameData.getScreenHeight or getScreenWidth, so the layout scales
		// with the screen instead of using fixed pixels. The casts assume each view's parent
		// layout type and throw ClassCastException if the XML changes.
		llActionButtonsLp.leftMargin = GameData.getScreenHeight(5);
		llActionButtonsLp.topMargin = GameData.getScreenHeight(5);

		LinearLayout.LayoutParams btnBackLp = (LinearLayout.LayoutParams) findViewById(R.id.btnBack).getLayoutParams();
		btnBackLp.width = btnBackLp.height = GameData.getScreenHeight(45);

		LinearLayout.LayoutParams btnRemainingCardsLp = (LinearLayout.LayoutParams) findViewById(R.id.btnRemainingCards).getLayoutParams();
		btnRemainingCardsLp.width = btnRemainingCardsLp.height = GameData.getScreenHeight(45);
		btnRemainingCardsLp.leftMargin = GameData.getScreenWidth(8);

		LinearLayout.LayoutParams btnHistoryLp = (LinearLayout.LayoutParams) findViewById(R.id.btnHistory).getLayoutParams();
		btnHistoryLp.width = btnHistoryLp.height = GameData.getScreenHeight(45);
		btnHistoryLp.leftMargin = GameData.getScreenWidth(8);

		FrameLayout.LayoutParams btnChatLp = (FrameLayout.LayoutParams) findViewById(R.id.btnChat).getLayoutParams();
		btnChatLp.width = btnChatLp.height = GameData.getScreenHeight(45);
		btnChatLp.leftMargin = GameData.getScreenWidth(8);

		FrameLayout.LayoutParams tvChatMessageCountLp = (FrameLayout.LayoutParams) findViewById(R.id.tvChatMessageCount).getLayoutParams();
		tvChatMessageCountLp.width = tvChatMessageCountLp.height = GameData.getScreenHeight(20);
		tvChatMessageCountLp.rightMargin = -GameData.getScreenWidth(5);

		// Playing Table

		FrameLayout.LayoutParams frmPlayingTableLp = (FrameLayout.LayoutParams) findViewById(R.id.frmPlayingTable).getLayoutParams();
		frmPlayingTableLp.width = frmPlayingTableLp.height = GameData.getScreenHeight(308);
		// The table is first made square at 308 height units. The width is then stretched to keep
		// a 623:308 aspect ratio, so a 308 px height gives a 623 px width. Multiplying before
		// dividing keeps the integer truncation to a single step.
		frmPlayingTableLp.width = frmPlayingTableLp.width * 623 / 308;

		FrameLayout.LayoutParams frmcenterImageLp = (FrameLayout.LayoutParams) findViewById(R.id.frmcenterImage).getLayoutParams();
		frmcenterImageLp.height = GameData.getScreenHeight(100);

		frmcenterImageLp.bottomMargin = frmcenterImageLp.height * 20 / 100;

		// Playing User Left Bottom

		FrameLayout.LayoutParams frmLeftUserBottomContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmLeftUserBottomContainer).getLayoutParams();
		frmLeftUserBottomContainerLp.leftMargin = GameData.getScreenWidth(25);
		frmLeftUserBottomContainerLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams ivSRLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRLeftBottom).getLayoutParams();
		ivSRLeftBottomLp.height = GameData.getScreenHeight(71);
		// The width keeps the 115:71 image ratio, so a height of 71 gives a width of 115. The
		// other side seats reuse the same numbers and should stay in step with it.
		ivSRLeftBottomLp.width = ivSRLeftBottomLp.height * 115 / 71;
		// The negative bottom margin lets the frame image hang over its container's lower edge by
		// 7/71 of its height. At a height of 71 this is -7. The integer division truncates toward
		// zero.
		ivSRLeftBottomLp.bottomMargin = ivSRLeftBottomLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicLeftBottom).getLayoutParams();
		ivUserPicLeftBottomLp.width = ivUserPicLeftBottomLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicLeftBottom).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnLeftBottom).getLayoutParams();
		ppvTurnLeftBottomLp.width = ppvTurnLeftBottomLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerLeftBottom).getLayoutParams();
		llUserInfoContainerLeftBottomLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerLeftBottomLp.width = llUserInfoContainerLeftBottomLp.height * 65 / 30;
		// The info box sits below the picture, at 1.5 times its own height. A height of 30 gives a
		// top margin of 45.
		llUserInfoContainerLeftBottomLp.topMargin = llUserInfoContainerLeftBottomLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerLeftBottom).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Left

		FrameLayout.LayoutParams frmLeftUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmLeftUserContainer).getLayoutParams();
		frmLeftUserContainerLp.leftMargin = GameData.getScreenWidth(25);
		// Four players leave no left-bottom or right-bottom seats, so the side seats drop lower,
		// to a 20-unit margin. Other counts keep a 70-unit margin to leave room for the
		// bottom-corner seats.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			frmLeftUserContainerLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			frmLeftUserContainerLp.bottomMargin = GameData.getScreenHeight(70);
		}

		FrameLayout.LayoutParams ivSRLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRLeft).getLayoutParams();
		ivSRLeftLp.height = GameData.getScreenHeight(71);
		ivSRLeftLp.width = ivSRLeftLp.height * 115 / 71;
		ivSRLeftLp.bottomMargin = ivSRLeftLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicLeft).getLayoutParams();
		ivUserPicLeftLp.width = ivUserPicLeftLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicLeft).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnLeft).getLayoutParams();
		ppvTurnLeftLp.width = ppvTurnLeftLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerLeft).getLayoutParams();
		llUserInfoContainerLeftLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerLeftLp.width = llUserInfoContainerLeftLp.height * 65 / 30;
		llUserInfoContainerLeftLp.topMargin = llUserInfoContainerLeftLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerLeft).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User top

		FrameLayout.LayoutParams frmTopUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmTopUserContainer).getLayoutParams();
		frmTopUserContainerLp.topMargin = GameData.getScreenHeight(10);
		// The top seat is kept 50 width units in from the right edge.
		frmTopUserContainerLp.rightMargin = GameData.getScreenWidth(50);
		if (GamePreferences.isNetworkAvailable(getApplicationContext())) {
			if (GamePreferences.getIsPurchase()) {
			}
		}

		FrameLayout.LayoutParams ivSRTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRTop).getLayoutParams();
		ivSRTopLp.height = GameData.getScreenHeight(50);
		ivSRTopLp.width = ivSRTopLp.height * 81 / 50;
		// The top and bottom seats use a smaller 81:50 frame, which hangs over its container by
		// 9/50 of its height. At a height of 50 this is -9.
		ivSRTopLp.bottomMargin = ivSRTopLp.height * -9 / 50;

		FrameLayout.LayoutParams ivUserPicTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicTop).getLayoutParams();
		ivUserPicTopLp.width = ivUserPicTopLp.height = GameData.getScreenHeight(40);
		findViewById(R.id.ivUserPicTop).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4),
				GameData.getScreenHeight(4));

		FrameLayout.LayoutParams ppvTurnTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnTop).getLayoutParams();
		ppvTurnTopLp.width = ppvTurnTopLp.height = GameData.getScreenHeight(40);

		FrameLayout.LayoutParams llUserInfoContainerTopLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerTop).getLayoutParams();
		llUserInfoContainerTopLp.height = GameData.getScreenHeight(17);
		llUserInfoContainerTopLp.width = llUserInfoContainerTopLp.height * 108 / 17;

		// Playing User right

		FrameLayout.LayoutParams frmRightUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmRightUserContainer).getLayoutParams();
		frmRightUserContainerLp.rightMargin = GameData.getScreenWidth(25);
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			frmRightUserContainerLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			frmRightUserContainerLp.bottomMargin = GameData.getScreenHeight(70);
		}

		FrameLayout.LayoutParams ivSRRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRRight).getLayoutParams();
		ivSRRightLp.height = GameData.getScreenHeight(71);
		ivSRRightLp.width = ivSRRightLp.height * 115 / 71;
		ivSRRightLp.bottomMargin = ivSRRightLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicRight).getLayoutParams();
		ivUserPicRightLp.width = ivUserPicRightLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicRight).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnRight).getLayoutParams();
		ppvTurnRightLp.width = ppvTurnRightLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerRightLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerRight).getLayoutParams();
		llUserInfoContainerRightLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerRightLp.width = llUserInfoContainerRightLp.height * 65 / 30;
		llUserInfoContainerRightLp.topMargin = llUserInfoContainerRightLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerRight).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Right Bottom

		FrameLayout.LayoutParams frmRightUserBottomContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmRightUserBottomContainer)
				.getLayoutParams();
		frmRightUserBottomContainerLp.rightMargin = GameData.getScreenWidth(25);
		frmRightUserBottomContainerLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams ivSRRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRRightBottom).getLayoutParams();
		ivSRRightBottomLp.height = GameData.getScreenHeight(71);
		ivSRRightBottomLp.width = ivSRRightBottomLp.height * 115 / 71;
		ivSRRightBottomLp.bottomMargin = ivSRRightBottomLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicRightBottom).getLayoutParams();
		ivUserPicRightBottomLp.width = ivUserPicRightBottomLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicRightBottom).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnRightBottom).getLayoutParams();
		ppvTurnRightBottomLp.width = ppvTurnRightBottomLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerRightBottom)
				.getLayoutParams();
		llUserInfoContainerRightBottomLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerRightBottomLp.width = llUserInfoContainerRightBottomLp.height * 65 / 30;
		llUserInfoContainerRightBottomLp.topMargin = llUserInfoContainerRightBottomLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerRightBottom).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Hand Number

		FrameLayout.LayoutParams tvUserHandBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandBottom).getLayoutParams();
		tvUserHandBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandBottomLp.width = tvUserHandBottomLp.height * 30 / 25;
		// The hand-count badge is 30:25 wide, which is 30 px at a height of 25. It is offset right
		// by twice its height and up by one height.
		tvUserHandBottomLp.leftMargin = tvUserHandBottomLp.height * 50 / 25;
		tvUserHandBottomLp.bottomMargin = tvUserHandBottomLp.height * 25 / 25;
		findViewById(R.id.tvUserHandBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandTopLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandTop).getLayoutParams();
		tvUserHandTopLp.height = GameData.getScreenHeight(25);
		tvUserHandTopLp.width = tvUserHandTopLp.height * 30 / 25;
		tvUserHandTopLp.leftMargin = tvUserHandTopLp.height * 50 / 25;
		tvUserHandTopLp.bottomMargin = tvUserHandTopLp.height * 25 / 25;
		findViewById(R.id.tvUserHandTop).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandLeft).getLayoutParams();
		tvUserHandLeftLp.height = GameData.getScreenHeight(25);
		tvUserHandLeftLp.width = tvUserHandLeftLp.height * 30 / 25;
		// The side badges are instead pushed in from the right by 10/25 of their height.
		tvUserHandLeftLp.rightMargin = tvUserHandLeftLp.height * 10 / 25;
		findViewById(R.id.tvUserHandLeft).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandLeftBottom).getLayoutParams();
		tvUserHandLeftBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandLeftBottomLp.width = tvUserHandLeftBottomLp.height * 30 / 25;
		tvUserHandLeftBottomLp.rightMargin = tvUserHandLeftBottomLp.height * 10 / 25;
		findViewById(R.id.tvUserHandLeftBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandRightLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandRight).getLayoutParams();
		tvUserHandRightLp.height = GameData.getScreenHeight(25);
		tvUserHandRightLp.width = tvUserHandRightLp.height * 30 / 25;
		tvUserHandRightLp.rightMargin = tvUserHandRightLp.height * 10 / 25;
		findViewById(R.id.tvUserHandRight).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandRightBottom).getLayoutParams();
		tvUserHandRightBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandRightBottomLp.width = tvUserHandRightBottomLp.height * 30 / 25;
		tvUserHandRightBottomLp.rightMargin = tvUserHandRightBottomLp.height * 10 / 25;
		findViewById(R.id.tvUserHandRightBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		LinearLayout.LayoutParams ivCoinBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinBottom).getLayoutParams();
		ivCoinBottomLp.height = ivCoinBottomLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinTopLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinTop).getLayoutParams();
		ivCoinTopLp.height = ivCoinTopLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinLeftLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinLeft).getLayoutParams();
		ivCoinLeftLp.height = ivCoinLeftLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinLeftBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinLeftBottom).getLayoutParams();
		ivCoinLeftBottomLp.height = ivCoinLeftBottomLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinRightLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinRight).getLayoutParams();
		ivCoinRightLp.height = ivCoinRightLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinRightBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinRightBottom).getLayoutParams();
		ivCoinRightBottomLp.height = ivCoinRightBottomLp.width = GameData.getScreenHeight(10);

		FrameLayout.LayoutParams ivWinnerTagBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagBottom).getLayoutParams();
		ivWinnerTagBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagBottomLp.width = ivWinnerTagBottomLp.height * 49 / 12;
		FrameLayout.LayoutParams ivWinnerTagTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagTop).getLayoutParams();
		ivWinnerTagTopLp.height = GameData.getScreenHeight(12);
		ivWinnerTagTopLp.width = ivWinnerTagTopLp.height * 49 / 12;
		FrameLayout.LayoutParams ivWinnerTagLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagLeft).getLayoutParams();
		ivWinnerTagLeftLp.height = GameData.getScreenHeight(12);
		ivWinnerTagLeftLp.width = ivWinnerTagLeftLp.height * 49 / 12;
		ivWinnerTagLeftLp.bottomMargin = ivWinnerTagLeftLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagLeftBottom).getLayoutParams();
		ivWinnerTagLeftBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagLeftBottomLp.width = ivWinnerTagLeftBottomLp.height * 49 / 12;
		ivWinnerTagLeftBottomLp.bottomMargin = ivWinnerTagLeftBottomLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagRight).getLayoutParams();
		ivWinnerTagRightLp.height = GameData.getScreenHeight(12);
		ivWinnerTagRightLp.width = ivWinnerTagRightLp.height * 49 / 12;
		ivWinnerTagRightLp.bottomMargin = ivWinnerTagRightLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagRightBottom).getLayoutParams();
		ivWinnerTagRightBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagRightBottomLp.width = ivWinnerTagRightBottomLp.height * 49 / 12;
		ivWinnerTagRightBottomLp.bottomMargin = ivWinnerTagRightBottomLp.height * 30 / 12;

		// Seats unused by the player count are hidden with INVISIBLE rather than GONE. They keep
		// their space in the layout, so the margins computed above stay valid. Three players hide
		// both bottom-corner seats and the top seat. Four hide the bottom corners, and five hide
		// only the top.
		if (GameData.NumberOfPlayers == GameData.THREE) {
			findViewById(R.id.frmLeftUserBottomContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmTopUserContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmRightUserBottomContainer).setVisibility(View.INVISIBLE);

		} else if (GameData.NumberOfPlayers == GameData.FOUR) {
			findViewById(R.id.frmLeftUserBottomContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmRightUserBottomContainer).setVisibility(View.INVISIBLE);
		} else if (GameData.NumberOfPlayers == GameData.FIVE) {
			findViewById(R.id.frmTopUserContainer).setVisibility(View.INVISIBLE);
		}

		// Playing Card Container Bottom
		FrameLayout.LayoutParams ivBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivBottomUserThrowCard).getLayoutParams();
		// Every thrown card and center card takes its size from _CardWidthUser and
		// _CardHeightUser. These fields must be set before setUpLayout runs, or the cards get a
		// size of 0.
		ivBottomUserThrowCardLp.width = _CardWidthUser;
		ivBottomUserThrowCardLp.height = _CardHeightUser;
		ivBottomUserThrowCardLp.bottomMargin = GameData.getScreenHeight(60);

		// Playing Card User 1
		FrameLayout.LayoutParams ivLeftBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivLeftBottomUserThrowCard).getLayoutParams();
		ivLeftBottomUserThrowCardLp.width = _CardWidthUser;
		ivLeftBottomUserThrowCardLp.height = _CardHeightUser;
		ivLeftBottomUserThrowCardLp.leftMargin = GameData.getScreenWidth(25);
		ivLeftBottomUserThrowCardLp.topMargin = GameData.getScreenHeight(30);

		// Playing Card User 2
		FrameLayout.LayoutParams ivLeftUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivLeftUserThrowCard).getLayoutParams();
		ivLeftUserThrowCardLp.width = _CardWidthUser;
		ivLeftUserThrowCardLp.height = _CardHeightUser;
		ivLeftUserThrowCardLp.leftMargin = GameData.getScreenWidth(25);
		// The thrown-card offset follows the same four-player rule as the seat container, but uses
		// 100 units otherwise, so the card stays clear of the seat.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivLeftUserThrowCardLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			ivLeftUserThrowCardLp.bottomMargin = GameData.getScreenHeight(100);
		}

		// Playing Card User 3
		FrameLayout.LayoutParams ivTopUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivTopUserThrowCard).getLayoutParams();
		ivTopUserThrowCardLp.width = _CardWidthUser;
		ivTopUserThrowCardLp.height = _CardHeightUser;
		// The top thrown card is moved 50 width units left only when the network is available and
		// no purchase is recorded. In every other case the margin is 0.
		if (GamePreferences.isNetworkAvailable(getApplicationContext())) {
			if (GamePreferences.getIsPurchase()) {
				ivTopUserThrowCardLp.rightMargin = 0;
			} else {
				ivTopUserThrowCardLp.rightMargin = GameData.getScreenWidth(50);
			}
		} else {
			ivTopUserThrowCardLp.rightMargin = 0;
		}

		// Playing Card User 4
		FrameLayout.LayoutParams ivRightUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivRightUserThrowCard).getLayoutParams();
		ivRightUserThrowCardLp.width = _CardWidthUser;
		ivRightUserThrowCardLp.height = _CardHeightUser;
		ivRightUserThrowCardLp.rightMargin = GameData.getScreenWidth(25);
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivRightUserThrowCardLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			ivRightUserThrowCardLp.bottomMargin = GameData.getScreenHeight(100);
		}
		// Playing Card User 5
		FrameLayout.LayoutParams ivRightBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivRightBottomUserThrowCard)
				.getLayoutParams();
		ivRightBottomUserThrowCardLp.width = _CardWidthUser;
		ivRightBottomUserThrowCardLp.height = _CardHeightUser;
		ivRightBottomUserThrowCardLp.rightMargin = GameData.getScreenWidth(25);
		ivRightBottomUserThrowCardLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams frmCenterFourCardsLp = (FrameLayout.LayoutParams) findViewById(R.id.frmCenterFourCards).getLayoutParams();
		frmCenterFourCardsLp.bottomMargin = 0;

		// Center card Playing Bottom User
		FrameLayout.LayoutParams ivUserBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserBottomThrownCenterCard)
				.getLayoutParams();
		ivUserBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserBottomThrownCenterCardLp.height = _CardHeightUser;
		// The top margin is 40% of the card height minus 20 height units, so it can become
		// negative on small cards. For example, a card height of 40 gives 16 - 20 = -4 when 20
		// units scale to 20 px. The float product is truncated to int before the subtraction.
		ivUserBottomThrownCenterCardLp.topMargin = (int) (ivUserBottomThrownCenterCardLp.height * .4f) - GameData.getScreenHeight(20);

		// Center card Playing Left Bottom User
		FrameLayout.LayoutParams ivUserLeftBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserLeftBottomThrownCenterCard)
				.getLayoutParams();
		ivUserLeftBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserLeftBottomThrownCenterCardLp.height = _CardHeightUser;
		// The left-bottom and right-bottom center cards use 35% of the card height instead of the
		// 40% used for the bottom card.
		ivUserLeftBottomThrownCenterCardLp.topMargin = (int) (ivUserLeftBottomThrownCenterCardLp.height * .35f) - GameData.getScreenHeight(20);
		// Shifting by 70% of a card width makes neighbouring center cards overlap by about a third
		// instead of sitting edge to edge.
		ivUserLeftBottomThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);

		// Center card Playing Left User
		FrameLayout.LayoutParams ivUserLeftThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserLeftThrownCenterCard)
				.getLayoutParams();
		ivUserLeftThrownCenterCardLp.width = _CardWidthUser;
		ivUserLeftThrownCenterCardLp.height = _CardHeightUser;
		// With four players, the side center cards sit on the same row, lifted by a fixed 20
		// units. The top margin is reset to 0 so that no value from an earlier layout pass
		// remains.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivUserLeftThrownCenterCardLp.bottomMargin = GameData.getScreenHeight(20);
			ivUserLeftThrownCenterCardLp.topMargin = 0;
			ivUserLeftThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);
		} else {
			// With other player counts, the side card is raised by 35% of its height plus 20
			// units, which mirrors the bottom card's downward offset.
			ivUserLeftThrownCenterCardLp.bottomMargin = (int) (ivUserLeftThrownCenterCardLp.height * .35f) + GameData.getScreenHeight(20);
			ivUserLeftThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);
		}

		// Center card Playing Top User
		FrameLayout.LayoutParams ivUserTopThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserTopThrownCenterCard).getLayoutParams();
		ivUserTopThrownCenterCardLp.width = _CardWidthUser;
		ivUserTopThrownCenterCardLp.height = _CardHeightUser;
		// The top center card is lifted by 40% of its height plus 20 units, the same magnitude the
		// bottom center card is lowered.
		ivUserTopThrownCenterCardLp.bottomMargin = (int) (ivUserTopThrownCenterCardLp.height * .4f) + GameData.getScreenHeight(20);

		// Center card Playing Right User
		FrameLayout.LayoutParams ivUserRightThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserRightThrownCenterCard)
				.getLayoutParams();
		ivUserRightThrownCenterCardLp.width = _CardWidthUser;
		ivUserRightThrownCenterCardLp.height = _CardHeightUser;
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivUserRightThrownCenterCardLp.bottomMargin = GameData.getScreenHeight(20);
			ivUserRightThrownCenterCardLp.topMargin = 0;
			ivUserRightThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);
		} else {
			ivUserRightThrownCenterCardLp.bottomMargin = (int) (ivUserRightThrownCenterCardLp.height * .35f) + GameData.getScreenHeight(20);
			ivUserRightThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);
		}

		// Center card Playing Right Bottom User
		FrameLayout.LayoutParams ivUserRightBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserRightBottomThrownCenterCard)
				.getLayoutParams();
		ivUserRightBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserRightBottomThrownCenterCardLp.height = _CardHeightUser;
		ivUserRightBottomThrownCenterCardLp.topMargin = (int) (ivUserRightBottomThrownCenterCardLp.height * .35f) - GameData.getScreenHeight(20);
		ivUserRightBottomThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);

		// User Bottom User

		FrameLayout.LayoutParams frmBottomUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmBottomUserContainer).getLayoutParams();

		FrameLayout.LayoutParams ivSRBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRBottom).getLayoutParams();
		ivSRBottomLp.height = GameData.getScreenHeight(50);
		ivSRBottomLp.width = ivSRBottomLp.height * 81 / 50;
		ivSRBottomLp.bottomMargin = ivSRBottomLp.height * -9 / 50;

		FrameLayout.LayoutParams ivUserPicBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicBottom).getLayoutParams();
		ivUserPicBottomLp.width = ivUserPicBottomLp.height = GameData.getScreenHeight(40);
		findViewById(R.id.ivUserPicBottom).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4),
				GameData.getScreenHeight(4));

		FrameLayout.LayoutParams ppvTurnBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnBottom).getLayoutParams();
		ppvTurnBottomLp.width = ppvTurnBottomLp.height = GameData.getScreenHeight(40);

		FrameLayout.LayoutParams llUserInfoContainerBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerBottom).getLayoutParams();
		llUserInfoContainerBottomLp.height = GameData.getScreenHeight(17);
		llUserInfoContainerBottomLp.width = llUserInfoContainerBottomLp.height * 108 / 17;

		FrameLayout.LayoutParams ivMyCard7Lp = (FrameLayout.LayoutParams) findViewById(R.id.ivMyCard7).getLayoutParams();
		ivMyCard7Lp.width = _CardWidthUser;
		ivMyCard7Lp.height = _CardHeightUser;

		FrameLayout.LayoutParams tholaLp = (FrameLayout.LayoutParams) findViewById(R.id.thola).getLayoutParams();
		tholaLp.height = GameData.getScreenHeight(100);
		tholaLp.width = tholaLp.height * 200 / 100;
		tholaLp.bottomMargin = tholaLp.height * 20 / 100;

		FrameLayout.LayoutParams clearcardsLp = (FrameLayout.LayoutParams) findViewById(R.id.clearcards).getLayoutParams();
		clearcardsLp.height = GameData.getScreenHeight(74);
		clearcardsLp.width = clearcardsLp.height * 63 / 74;
		clearcardsLp.topMargin = clearcardsLp.height * 40 / 74;
		// The clear-cards image is placed relative to its own height: a 40/74 top offset and a
		// 180/74 left offset. At a height of 74, these are 40 and 180.
		clearcardsLp.leftMargin = clearcardsLp.height * 180 / 74;

		FrameLayout.LayoutParams btnTakeCardLp = (FrameLayout.LayoutParams) findViewById(R.id.btnTakeCard).getLayoutParams();
		btnTakeCardLp.height = GameData.getScreenHeight(54);
		btnTakeCardLp.width = btnTakeCardLp.height * 132 / 54;
		btnTakeCardLp.topMargin = btnTakeCardLp.height * 30 / 54;

		btnTakeCard.setTypeface(fontBold);
		btnTakeCard.setAllCaps(true);
		// The text size is given in raw pixels taken from the screen width, so it scales with the
		// layout rather than with the user's font setting.
		btnTakeCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
		
		// This tag is replaced by frmChestHidden a few lines below, before any click can read it.
		findViewById(R.id.frmMagicChestContainer).setTag(frmChestVisible);
		
		// Magic Chest
		
		FrameLayout.LayoutParams frmMagicChestContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmMagicChestContainer).getLayoutParams();
		frmMagicChestContainerLp.topMargin = GameData.getScreenHeight(45);
		frmMagicChestContainerLp.rightMargin = GameData.getScreenWidth(180);

		// The chest starts in the hidden state. A click listener is attached but clicks are off,
		// so nothing fires until clickable is turned on elsewhere.
		findViewById(R.id.frmMagicChestContainer).setTag(frmChestHidden);
		findViewById(R.id.frmMagicChestContainer).setOnClickListener(this);
		findViewById(R.id.frmMagicChestContainer).setClickable(false);

		FrameLayout.LayoutParams ivMagicChestLp = (FrameLayout.LayoutParams) findViewById(R.id.ivMagicChest).getLayoutParams();
		ivMagicChestLp.height = GameData.getScreenHeight(33);
		ivMagicChestLp.width = ivMagicChestLp.height * 42 / 33;

		FrameLayout.LayoutParams tvMagicChestTimerLp = (FrameLayout.LayoutParams) findViewById(R.id.tvMagicChestTimer).getLayoutParams();
		tvMagicChestTimerLp.height = GameData.getScreenHeight(17);
		tvMagicChestTimerLp.width = tvMagicChestTimerLp.height * 46 / 17;
		// A negative margin equal to its own height moves the timer down by one full height, just
		// under the chest image.
		tvMagicChestTimerLp.bottomMargin = -tvMagicChestTimerLp.height;

		FrameLayout.LayoutParams SettingPopupLp = (FrameLayout.LayoutParams) findViewById(R.id.SettingPopup).getLayoutParams();
		SettingPopupLp.height = GameData.getScreenHeight(312);
		SettingPopupLp.width = SettingPopupLp.height * 247 / 312;
		// The popup sits in the space left below it after reserving a 45-unit band at the top. For
		// example, with a game height of 720 and a popup height of 312, and if 45 units scale to
		// 45 px, the margin is 720 - 312 - 45 = 363. When the leftover space is 45 units or less,
		// the margin falls back to 0 rather than going negative.
		SettingPopupLp.bottomMargin = (GameData.gameHeight - SettingPopupLp.height) > GameData.getScreenHeight(45) ? GameData.gameHeight
				- SettingPopupLp.height - GameData.getScreenHeight(45) : 0;
		// A negative left margin of about 250/312 of the popup height pushes most of the popup off
		// the left edge. For a height of 312 this is -250, which leaves only a narrow strip on
		// screen.
		SettingPopupLp.leftMargin = -((SettingPopupLp.height * 250) / 312);

		LinearLayout.LayoutParams LeaveTableLp = (LinearLayout.LayoutParams) findViewById(R.id.LeaveTable).getLayoutParams();
		LeaveTableLp.height = GameData.getScreenHeight(45);
		LeaveTableLp.width = LeaveTableLp.height * 210 / 45;
		LeaveTableLp.topMargin = LeaveTableLp.height * 20 / 45;

		LinearLayout.LayoutParams sep1Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep1).getLayoutParams();
		sep1Lp.height = GameData.getScreenHeight(15);
		sep1Lp.width = sep1Lp.height * 220 / 15;

		LinearLayout.LayoutParams TableInfoLp = (LinearLayout.LayoutParams) findViewById(R.id.TableInfo).getLayoutParams();
		TableInfoLp.height = GameData.getScreenHeight(45);
		TableInfoLp.width = TableInfoLp.height * 210 / 45;

		LinearLayout.LayoutParams SoundCheckLp = (LinearLayout.LayoutParams) findViewById(R.id.SoundCheck).getLayoutParams();
		SoundCheckLp.height = GameData.getScreenHeight(23);
		SoundCheckLp.width = SoundCheckLp.height * 50 / 23;

		LinearLayout.LayoutParams sep2Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep2).getLayoutParams();
		sep2Lp.height = GameData.getScreenHeight(15);
		sep2Lp.width = sep2Lp.height * 220 / 15;

		LinearLayout.LayoutParams VibrateCheckLp = (LinearLayout.LayoutParams) findViewById(R.id.VibrateCheck).getLayoutParams();
		VibrateCheckLp.height = GameData.getScreenHeight(23);
		VibrateCheckLp.width = VibrateCheckLp.height * 50 / 23;

		LinearLayout.LayoutParams sep3Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep3).getLayoutParams();
		sep3Lp.height = GameData.getScreenHeight(15);
		sep3Lp.width = sep3Lp.height * 220 / 15;


		// Each table frame and its button share the 95:65 ratio, which is 95 px wide at a height
		// of 65. The frame's params are LinearLayout params and the button's are FrameLayout
		// params, so the casts depend on the layout's structure.
		LinearLayout.LayoutParams frameTable1Lp = (LinearLayout.LayoutParams) frameTable1.getLayoutParams();
		frameTable1Lp.height = GameData.getScreenHeight(65);
		frameTable1Lp.width = frameTable1Lp.height * 95 / 65;

		LinearLayout.LayoutParams frameTable2Lp = (LinearLayout.LayoutParams) frameTable2.getLayoutParams();
		frameTable2Lp.height = GameData.getScreenHeight(65);
		frameTable2Lp.width = frameTable2Lp.height * 95 / 65;
		
		LinearLayout.LayoutParams frameTable3Lp = (LinearLayout.LayoutParams) frameTable3.getLayoutParams();
		frameTable3Lp.height = GameData.getScreenHeight(65);
		frameTable3Lp.width = frameTable3Lp.height * 95 / 65;
		
		LinearLayout.LayoutParams frameTable4Lp = (LinearLayout.LayoutParams) frameTable4.getLayoutParams();
		frameTable4Lp.height = GameData.getScreenHeight(65);
		frameTable4Lp.width = frameTable4Lp.height * 95 / 65;


		FrameLayout.LayoutParams Table1Lp = (FrameLayout.LayoutParams) Table1.getLayoutParams();
		Table1Lp.height = GameData.getScreenHeight(65);
		Table1Lp.width = Table1Lp.height * 95 / 65;

		FrameLayout.LayoutParams Table2Lp = (FrameLayout.LayoutParams) Table2.getLayoutParams();
		Table2Lp.height = GameData.getScreenHeight(65);
		Table2Lp.width = Table2Lp.height * 95 / 65;

		
		FrameLayout.LayoutParams Table3Lp = (FrameLayout.LayoutParams) Table3.getLayoutParams();
		Table3Lp.height = GameData.getScreenHeight(65);
		Table3Lp.width = Table3Lp.height * 95 / 65;

		
		FrameLayout.LayoutParams Table4Lp = (FrameLayout.LayoutParams) Table4.getLayoutParams();
		Table4Lp.height = GameData.getScreenHeight(65);
		Table4Lp.width = Table4Lp.height * 95 / 65;

		((TextView) findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvCurrentTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvCurrentTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvSlashTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvSlashTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvTotalTricks)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvTotalTricks)).setAllCaps(true);
		((TextView) findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvWhoWinHand)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvWhoWinHand)).setAllCaps(true);
		((TextView) findViewById(R.id.tvMagicChestTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
		((TextView) findViewById(R.id.tvMagicChestTimer)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvMagicChestTimer)).setAllCaps(true);
		((TextView) findViewById(R.id.tvRoundTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
		((TextView) findViewById(R.id.tvRoundTimer)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvRoundTimer)).setAllCaps(true);

		
		// Each suit's remaining-card list is built fresh on every layout pass, which replaces any
		// earlier lists.
		hearts = new RemainingListOnline("l");
		spades = new RemainingListOnline("k");
		clubs = new RemainingListOnline("f");
		diamonds = new RemainingListOnline("c");

		// All four table frames are cleared first so that only the one matching the saved table
		// color is highlighted. If the color matches none of the four, none is highlighted.
		frameTable1.setBackgroundResource(0);
		frameTable2.setBackgroundResource(0);
		frameTable3.setBackgroundResource(0);
		frameTable4.setBackgroundResource(0);
		
		if(GamePreferences.getTableColor()==GameData.TABLE_BLACK)
		{
			frameTable1.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_BLUE)
		{
			frameTable2.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_GREEN)
		{
			frameTable3.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_RED)
		{
			frameTable4.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		
	}
 //2mins, 4mins,8mins, 15mins

    /**
     * Shows the round result, then counts down 15 seconds before the next round. The round data is
     * cleared right after the card opens, so anything that needs the finished round's data must
     * run before ClearDataForRound.
     */
    private void setUserScoreCard() {
        if (alreadyLeaved)
            return;

        AnimWinner();
        openScoreCard();

        ClearDataForRound();
        int scoreTime = 15000;

        // Ticks once per second. millisUntilFinished / 1000 rounds down, so the text reads 14, 13,
        // ... rather than starting at 15.
        mScoreCounter = new CountDownTimer(scoreTime, 1000) {
            public void onTick(long millisUntilFinished) {
                findViewById(R.id.tvRoundTimer).setVisibility(View.VISIBLE);
                TextView tv = (TextView) findViewById(R.id.tvRoundTimer);
                tv.setText("New Game will be start after " + (millisUntilFinished / 1000) + " seconds");
                // The same countdown text is mirrored into the score dialog only while it is
                // visible.
                if (scoreDialog != null && (scoreDialog.isShowing())) {
                    TextView tvTimerText = (TextView) scoreDialog.findViewById(R.id.tvTimeText);
                    tvTimerText.setText("New Game will be start after " + (millisUntilFinished / 1000) + " seconds");
                }
            }

            public void onFinish() {
                findViewById(R.id.tvRoundTimer).setVisibility(View.GONE);
                // Follow-up work goes through gameHandler, so nothing is scheduled if the handler
                // is null.
                if (gameHandler != null) {
                    gameHandler.postClass(new Runnable() {
                        @Override
                        public void run() {
                            // An interstitial ad is requested only when the score dialog was still
                            // open at the end of the countdown.
                            if (scoreDialog != null && (scoreDialog.isShowing())) {
                                scoreDialog.dismiss();
                                GamePreferences.getInstance().mAdsHelper.ShowInterstitialAd(new AdsCallback() {
                                    public void onAdintDismissed(boolean isClicked) {
                                        super.onAdintDismissed(isClicked);

                                    }
                                });
                            }
                            // A player who cannot cover the next boot leaves the table instead of
                            // asking for a new game. Example: boot 500 with 400 chips leaves.
                            if (GameData.bootValue > GamePreferences.getChips()) {
                                // User has chips less then boot value, so send 'Left Game'
                                GameData.getInstance().isOutOfChips = true;
                                SendData_UserLeftGame(ConnectionData.MySeatIndexInServer);
                            } else {
                                if (gameHandler != null) {
                                    // Start new Game
                                    gameHandler.postDelayedClass(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("JJ_TESTING___", "send data start new game 5253 ");
                                            SendData_StartNewGame();
                                        }
                                    }, 2500);
                                }
                            }
                        }
                    });
                }
            }
        };
        mScoreCounter.start();
    }


    /**
     * Fills the podium from winnerList in finishing order. The last entry is always the bhabhi,
     * shown with a loss of one boot. The layout depends on the player count. The player's own seat
     * gets the green frame and the locally stored username, and other seats are filled by
     * SetWinnerImageAndName.
     */
    private void setWinnerData() {
        frmWinner1.setVisibility(View.VISIBLE);
        frmWinner2.setVisibility(View.VISIBLE);
        frmWinner3.setVisibility(View.VISIBLE);

        ivWinnerNo1.setImageResource(R.drawable.crown_1);
        ivWinnerNo2.setImageResource(R.drawable.crown_2);
        ivWinnerNo3.setImageResource(R.drawable.crown_3);

        // Six players pay 3x, 2x and 1x the boot to the top three. Five players pay 2.5x, 1.5x and
        // 1x. With boot 1000 that is 3000/2000/1000 or 2500/1500/1000.
        if (GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE) {
            frmWinner1.setScaleX(1.1f);
            frmWinner1.setScaleY(1.1f);

            String coinWinner1 = GameData.getCoinsFormat(GameData.bootValue * 3L) + "";
            String coinWinner2 = GameData.getCoinsFormat(GameData.bootValue * 2L) + "";
            String coinWinner3 = GameData.getCoinsFormat(GameData.bootValue) + "";

            if (GameData.NumberOfPlayers == GameData.FIVE) {
                // The fractional multiplier is computed in float and truncated to long. Example:
                // boot 1000 gives 2500.
                coinWinner1 = GameData.getCoinsFormat((long) (GameData.bootValue * 2.5f)) + "";
                coinWinner2 = GameData.getCoinsFormat((long) (GameData.bootValue * 1.5f)) + "";
                coinWinner3 = GameData.getCoinsFormat(GameData.bootValue) + "";
            }

            ivWinnerNo1.setImageResource(R.drawable.crown_1);
            ivWinnerNo2.setImageResource(R.drawable.crown_2);
            ivWinnerNo3.setImageResource(R.drawable.crown_3);

            // winnerList.get returns an Integer compared with an int, so it is unboxed and
            // compared by value.
            if (winnerList.get(0) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner1.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail1.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner1.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(0)).getImgString()));
                ivNameWinner1.setText(GamePreferences.getUsername());
                ivCoin1.setText(coinWinner1 + "");
            } else {
                SetWinnerImageAndName(0, ivProfileWinner1, ivNameWinner1, ivCoin1, llWinnerDetail1, coinWinner1);
            }

            if (winnerList.get(1) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner2.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail2.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner2.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(1)).getImgString()));
                ivNameWinner2.setText(GamePreferences.getUsername());
                ivCoin2.setText(coinWinner2 + "");
            } else {
                SetWinnerImageAndName(1, ivProfileWinner2, ivNameWinner2, ivCoin2, llWinnerDetail2, coinWinner2);
            }
            if (winnerList.get(2) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner3.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail3.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner3.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(2)).getImgString()));
                ivNameWinner3.setText(GamePreferences.getUsername());
                ivCoin3.setText(coinWinner3 + "");
            } else {
                SetWinnerImageAndName(2, ivProfileWinner3, ivNameWinner3, ivCoin3, llWinnerDetail3, coinWinner3);
            }
            if (winnerList.get(winnerList.size() - 1) == ConnectionData.MySeatIndexInServer) {
                ivProfileBhabhi.setBackgroundResource(R.drawable.f_green);
                llBhabhiName.setBackgroundResource(R.drawable.bg_green);
                ivProfileBhabhi.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(winnerList.size() - 1)).getImgString()));
                ivNameBhabhi.setText(GamePreferences.getUsername());
                // The own-seat bhabhi text uses the raw boot value, while the other branch formats
                // it with getCoinsFormat.
                ivCoinBhabhi.setText("-" + GameData.bootValue);
            } else {
                SetWinnerImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
            }
        }
        else if (GameData.NumberOfPlayers == GameData.FOUR) {

            frmWinner1.setVisibility(View.GONE);
            ivWinnerNo2.setImageResource(R.drawable.crown_1);
            ivWinnerNo3.setImageResource(R.drawable.crown_2);

            String coinWinner2 = GameData.getCoinsFormat(GameData.bootValue * 3L) + "";
            String coinWinner3 = GameData.getCoinsFormat(GameData.bootValue) + "";

            if (winnerList.get(0) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner2.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail2.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner2.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(0)).getImgString()));
                ivNameWinner2.setText(GamePreferences.getUsername());
                ivCoin2.setText(coinWinner2 + "");
            } else {
                SetWinnerImageAndName(0, ivProfileWinner2, ivNameWinner2, ivCoin2, llWinnerDetail2, coinWinner2);
            }

            if (winnerList.get(1) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner3.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail3.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner3.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(1)).getImgString()));
                ivNameWinner3.setText(GamePreferences.getUsername());
                ivCoin3.setText(coinWinner3 + "");
            } else {
                SetWinnerImageAndName(1, ivProfileWinner3, ivNameWinner3, ivCoin3, llWinnerDetail3, coinWinner3);
            }
            if (winnerList.get(winnerList.size() - 1) == ConnectionData.MySeatIndexInServer) {
                ivProfileBhabhi.setBackgroundResource(R.drawable.f_green);
                llBhabhiName.setBackgroundResource(R.drawable.bg_green);
                ivProfileBhabhi.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(winnerList.size() - 1)).getImgString()));
                ivNameBhabhi.setText(GamePreferences.getUsername());
                ivCoinBhabhi.setText("-" + GameData.bootValue);
            } else {
                SetWinnerImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
            }
        } else if (GameData.NumberOfPlayers == GameData.THREE) {

            frmWinner2.setVisibility(View.GONE);
            frmWinner3.setVisibility(View.GONE);

            ivWinnerNo1.setImageResource(R.drawable.crown_1);

            String coinWinner1 = GameData.getCoinsFormat(GameData.bootValue * 3L) + "";

            if (winnerList.get(0) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner1.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail1.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner1.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(0)).getImgString()));
                ivNameWinner1.setText(GamePreferences.getUsername());
                ivCoin1.setText(coinWinner1 + "");
            } else {
                SetWinnerImageAndName(0, ivProfileWinner1, ivNameWinner1, ivCoin1, llWinnerDetail1, coinWinner1);
            }
            if (winnerList.get(winnerList.size() - 1) == ConnectionData.MySeatIndexInServer) {
                ivProfileBhabhi.setBackgroundResource(R.drawable.f_green);
                llBhabhiName.setBackgroundResource(R.drawable.bg_green);
                ivProfileBhabhi.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(winnerList.size() - 1)).getImgString()));
                ivNameBhabhi.setText(GamePreferences.getUsername());
                ivCoinBhabhi.setText("-" + GameData.bootValue);
            } else {
                SetWinnerImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
            }


        }

        // Bold, all-caps names are applied whatever the player count, including to hidden frames.
        ivNameBhabhi.setTypeface(fontBold);
        ivNameBhabhi.setAllCaps(true);
        ivNameWinner1.setTypeface(fontBold);
        ivNameWinner1.setAllCaps(true);
        ivNameWinner2.setTypeface(fontBold);
        ivNameWinner2.setAllCaps(true);
        ivNameWinner3.setTypeface(fontBold);
        ivNameWinner3.setAllCaps(true);

    }

    /**
     * Setup order matters. The instance and leave flag are reset first, and views are bound in
     * defineIds before layout, user data and click handlers use them. initializeHandler must run
     * before its handler is published to GameData.currentHandler.
     */
    private void setupGame() {

        Instance_Playing = PlayingActivityMultiPlayer.this;

        alreadyLeaved = false;

        gameSound = GameSound.getInstance(getApplicationContext());
        gameHandler = new GameHandlerClass(this, "GameHandler");


        outfromleft = AnimationUtils.loadAnimation(this, R.anim.outfromleft);
        intoright = AnimationUtils.loadAnimation(this, R.anim.intoright);
        magicChestVibrate = AnimationUtils.loadAnimation(this, R.anim.magicchestvibrate);
        intoleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.intoleft);
        outfromright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.outfromright);

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mUserTurnOnline = new UserTurnOnline(this);

        _CardWidthUser = CardStaticData.getCardParamsNormal()[0];
        _CardHeightUser = CardStaticData.getCardParamsNormal()[1];
        // Snapshot of chips at game start, so later code can compare against it.
        Dashboard.CoinsWhenStarted = GamePreferences.getChips();

        defineIds();
        setUpLayout();
        initUserData();
        SetClickEvent();
        setTypeface();
        initializeHandler();
        GameData.currentHandler = BufferEventGameHandler;
        mChatPopup = new ChatPopup(PlayingActivityMultiPlayer.this, (TextView) findViewById(R.id.tvChatMessageCount), new ChatPopup.ActionListener() {
            @Override
            public void OnMessageSend(String msg) {
                SendData_OnChatMessageReceived(ConnectionData.MySeatIndexInServer, msg);
            }

            @Override
            public void OnPopupClosed() {
                // The popup list is changed on the UI thread, the same thread that shows and
                // dismisses dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listOfDialogs.remove(mChatPopup);
                    }
                });
            }
        });


        // The first magic chest interval is 120 seconds, passed as 120000 ms.
        startMagicChestTimer(magicChestTime[0] * 1000);

    }


    /**
     * Store prompt with a Later button and a Rate Now button. It cannot be cancelled by back or an
     * outside tap.
     */
    private void showCustomRateApp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayingActivityMultiPlayer.this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog));

        builder.setMessage(getResources().getString(R.string.hs_TextRATEGame))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.hs_TextLater), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GameSound.getInstance(PlayingActivityMultiPlayer.this).buttonClick();
                        if (dialog != null)
                            dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.hs_TextRateNow), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GameSound.getInstance(PlayingActivityMultiPlayer.this).buttonClick();
                        // Opens the store app through the market scheme. If no app handles it, the
                        // store web page is opened instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
        builder.setIcon(R.mipmap.ic_launcher);
        AlertDialog alert = builder.create();
        alert.setTitle(getResources().getString(R.string.hs_TextRATE));
        // Showing a dialog on a finishing activity would fail to attach a window, so it is
        // skipped.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /*
     In app review system
     */
    private void showRatePopup() {
        // Runs 300 ms later on the main thread, after the current UI work has settled.
        android.os.Handler handler = new android.os.Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {

                // The in-app review flow runs when the win count is 3 or a multiple of 30 (0, 30,
                // 60, ...).
                if (GamePreferences.getGameWon() % 30 == 0 || GamePreferences.getGameWon() == 3) {
                    reviewManager = ReviewManagerFactory.create(PlayingActivityMultiPlayer.this);
                    showRateApp();
                }
                // The custom store prompt runs at 15, 45, 75, ... wins. The first condition
                // already covers 15, and these counts never overlap with the review counts.
                if ((GamePreferences.getGameWon() % 30 == 15) || GamePreferences.getGameWon() == 15) {
                    showCustomRateApp();
                }
            }
        }, 300);


    }

    private void startMagicChestTimer(long time) {

        if (magicChestTimer != null) {
            magicChestTimer.cancel();
        }

        magicChestTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                int m = (int) ((millisUntilFinished / 1000) / 60 % 60);
                int s = (int) ((millisUntilFinished / 1000) % 60);

                String strTimer = String.format("%02d:%02d",m,s);
               ((TextView)findViewById(R.id.tvMagicChestTimer)).setText(strTimer);
               findViewById(R.id.ivMagicChest).setClickable(false);
            }

            public void onFinish() {
                findViewById(R.id.ivMagicChest).setClickable(true);
                findViewById(R.id.ivMagicChest).setBackgroundResource(R.drawable.magicchest_open);
                findViewById(R.id.ivMagicChest).startAnimation(magicChestVibrate);
               ((TextView)findViewById(R.id.tvMagicChestTimer)).setText("COLLECT ");
                gameSound.magicChestFull();
            }
        };
        magicChestTimer.start();
    }

    private void tholaAnimation(final IEventActionListener listener) {
        gameSound.soundThola();
        imgthola.setVisibility(View.VISIBLE);
        imgthola.bringToFront();
        imgthola.setImageResource(R.drawable.thola_anim);
        imgthola.clearAnimation();

        AnimationDrawable frameAnimation = (AnimationDrawable) imgthola.getDrawable();
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        Animation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        imgthola.startAnimation(rotateAnimation);

        if (gameHandler != null) {
            gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    imgthola.setImageResource(0);
                    imgthola.setRotation(0f);
                    imgthola.clearAnimation();
                    imgthola.setVisibility(View.GONE);
                    listener.OnEventEnd();
                }
            }, 1500);
        }

    }

    private void userWinSort(List<SeatCardCount> list) {

        Collections.sort(list, new Comparator() {

            public int compareCardCounts(SeatCardCount a, SeatCardCount b) {
                if (a.cardCount < b.cardCount) {
                    return -1;
                } else if (a.cardCount == b.cardCount) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareCardCounts((SeatCardCount) o1, (SeatCardCount) o2);
            }
        });

    }

    public void ClearWinnerAnimation() {
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (mAllUserListOnline.get(i).getLayoutData().getWinnerAnimation() != null) {
                mAllUserListOnline.get(i).getLayoutData().getWinnerAnimation().ClearTurnAnimation();
            }
        }

    }
    public void CardDeal(final int nextSeat) {
        if (mAllUserListOnline.isEmpty()) {
            //IF INITIAL CONNECTION FAILS
            return;
        }
        gameSound.cardDistribute();
        if (CardsForDeal.size() > 0) {
            final ImageView card = CardsForDeal.get(0);
            CardsForDeal.remove(0);

            //=============START ANIMATION OF MOVE CARD FROM CENTER TO DISTRIBUTE POSITION===========
            int[] preloc = new int[2];
            mAllUserListOnline.get(nextSeat).getLayoutData().getFrmDataContainer().getLocationInWindow(preloc);

            ObjectAnimator translationy = ObjectAnimator.ofFloat(card, View.ALPHA, .4f).setDuration(400);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(card, View.ROTATION, 180).setDuration(400);
            ObjectAnimator animationymax = ObjectAnimator.ofFloat(card, View.X, preloc[0]).setDuration(400);
            ObjectAnimator animationxmax = ObjectAnimator.ofFloat(card, View.Y, preloc[1]).setDuration(400);
            AnimatorSet fourseconds = new AnimatorSet();
            fourseconds.playTogether(translationy, animationymax, animationxmax, rotate);
            fourseconds.start();
            fourseconds.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (gameHandler != null) {
                        gameHandler.postClass(new Runnable() {
                            public void run() {
                                card.setVisibility(View.GONE);
                                ((ViewGroup) card.getParent()).removeView(card);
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

            //================END=================================================================
            if (gameHandler != null) {
                gameHandler.postDelayedClass(new Runnable() {
                    public void run() {
                        int temp_next_seat = nextSeat;
                        if (temp_next_seat == mAllUserListOnline.size() - 1) {
                            temp_next_seat = 0;
                        } else {
                            temp_next_seat = temp_next_seat + 1;
                        }
                        CardDeal(temp_next_seat);
                    }
                }, 133);
            }
        } else {
            if (ConnectionData.getInstance().isServer == true){
                if(gameHandler==null)
                    return;
                gameHandler.postDelayedClass(new Runnable() {
                    public void run() {
                        GiveCards(new IEventActionListener() {
                            @Override
                            public void OnEventEnd() {
                                if (gameHandler != null) {
                                    gameHandler.postDelayedClass(new Runnable() {
                                        public void run() {
                                            //===============START MY TURN=====================
                                            if (ConnectionData.getInstance().isServer) {
                                                SetCurrentTurn();
                                                e_SendTurn(currentTurn);
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        });

                    }
                }, 1000);
            }
        }
    }

    public String Kapat(String icon) {
        //this is use for image name
        String suitName = null;
        switch (icon) {
            case "c":
                suitName = "charkat";
                break;
            case "f":
                suitName = "fulli";
                break;
            case "k":
                suitName = "kaali";
                break;
            case "l":
                suitName = "laal";
                break;
        }
        return suitName;
    }




    //_Remaining Card Show
    void CharacterGenerator(RemainingListOnline mUserRemainingCardsOnline, TextView tvRemaining) {//Remaining cards
        String str = "";
        tvRemaining.setText(str);
        for (int i = 0; i < mUserRemainingCardsOnline.getAvailableCards(_Remaining()).size(); i++) {
            String cardValueString = (String) mUserRemainingCardsOnline.getAvailableCards(_Remaining()).get(i);
            if (cardValueString.contentEquals("11")) {
                tvRemaining.setText(tvRemaining.getText() + "J" + "-");
            } else if (cardValueString.contentEquals("12")) {
                tvRemaining.setText(tvRemaining.getText() + "Q" + "-");
            } else if (cardValueString.contentEquals("13")) {
                tvRemaining.setText(tvRemaining.getText() + "K" + "-");
            } else if (cardValueString.contentEquals("14")) {
                tvRemaining.setText(tvRemaining.getText() + "A" + "-");
            } else {
                tvRemaining.setText(tvRemaining.getText() + cardValueString + "-");
            }

        }

        str = tvRemaining.getText().toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            tvRemaining.setText(str);
        } else {
            tvRemaining.setText("--");
        }
        Log.d("String-->str","" +tvRemaining.getText() );

    }




    //==========Collect Vale Of User For Show========
    void CollectBootValueOfUser(final int userNumber, final boolean isWinning, final long bootValue, final IEventActionListener myInterface) {
        final int[] localtionCoins = {0, 0};
        mAllUserListOnline.get(userNumber).getLayoutData().getTvChips().getLocationInWindow(localtionCoins);

        //====Create Boot Value Place holder view=============
        final TextView tvbootColletion = new TextView(PlayingActivityMultiPlayer.this);
        tvbootColletion.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvbootColletion.setTypeface(fontBold);
        tvbootColletion.setAllCaps(true);
        tvbootColletion.setVisibility(mAllUserListOnline.get(userNumber).isRobotFromLeave()?View.GONE:View.VISIBLE);

        String bootValuestring = "";
        if (isWinning == true) {
            tvbootColletion.setTextColor(getResources().getColor(R.color.coincolorgreen));
            bootValuestring = "+" + GameData.getCoinsFormat(bootValue);
        } else {
            tvbootColletion.setTextColor(getResources().getColor(R.color.coincolorred));
            bootValuestring = "-" + GameData.getCoinsFormat(bootValue);
        }
        tvbootColletion.setText(bootValuestring);
        FrameLayout.LayoutParams paramB = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramB.leftMargin = localtionCoins[0];
        paramB.topMargin = localtionCoins[1];
        frmParentLayout.addView(tvbootColletion, paramB);
        //====Create Boot Value Place holder view End===============


        //==============Set Animation Parameter======================
        AlphaAnimation animation1 = new AlphaAnimation(1f, 1f);
        animation1.setDuration(2000);
        animation1.setFillAfter(false);
        TranslateAnimation animation2 = null;
        if (isWinning == false) {
            animation2 = new TranslateAnimation(0, 0, 0, GameData.getScreenHeight(-40));
        } else {
            animation2 = new TranslateAnimation(0, 0, GameData.getScreenHeight(-40), 0);
        }
        animation2.setDuration(2000);
        animation2.setFillAfter(false);
        final AnimationSet s = new AnimationSet(false);
        s.addAnimation(animation1);
        s.addAnimation(animation2);
        s.setDuration(2000);
        s.setFillAfter(false);

        tvbootColletion.startAnimation(s);
        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((FrameLayout) tvbootColletion.getParent()).removeView(tvbootColletion);
                if (isWinning) {
                    mAllUserListOnline.get(userNumber).AddCoinsValue(bootValue);
                } else {
                    mAllUserListOnline.get(userNumber).AddCoinsValue(-bootValue);
                }
                if (myInterface != null) {
                    myInterface.OnEventEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void ReDraw() {


        for (int index = 0; index < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); index++) {
            mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(index).setOnTouchListener(null);
            mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(index).clearColorFilter();
        }

        if (!isBottomUserTurn)
            return;
        try {
            String cardSuit = "";
            boolean sameSuit = true;
            if (centerFourCards.size() > 0) {
                for (int seat : centerFourCards.keySet()) {
                    cardSuit = centerFourCards.get(seat).getSuit();
                    break;
                }

                for (int j = 0; j < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); j++) {
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(j).getSuit().contentEquals(cardSuit)) {
                        sameSuit = false;
                        break;
                    }
                }
            }

            for (int i = 0; i < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); i++) {

                if (sameSuit == false) {
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).getSuit().contentEquals(cardSuit)) {
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(cardTouch);
                    } else {
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(null);
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setColorFilter(getResources().getColor(R.color.deselect), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(cardTouch);
                    mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).clearColorFilter();
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

    }



    //========Generate View to Animate first card================
    @NonNull
    public ImageView GenerateView(int currentPosition) {
        ImageView imgTemporary = new ImageView(PlayingActivityMultiPlayer.this);
        try {

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(_CardWidthUser, _CardHeightUser);
            param.gravity = Gravity.CENTER;
            param.topMargin = GameData.getScreenHeight(-(40 - (currentPosition / 2)));
            imgTemporary.setLayoutParams(param);
            imgTemporary.setImageResource(R.drawable.blindcard);

            FrameLayout frmtemp = (FrameLayout) findViewById(R.id.frmTemp);
            frmtemp.addView(imgTemporary, 0, param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imgTemporary;
    }
    public void ClosePlaying(final boolean isComingFromCallApi) {

        if (UserProfileMultiPlayer.getInstance() != null) {
            UserProfileMultiPlayer.getInstance().finish();
        }

        final ProgressPopup[] progressPopup = new ProgressPopup[1];

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressPopup[0] = new ProgressPopup(GameData.activity);
                progressPopup[0].Message("Loading...");
                progressPopup[0].ShowDialog();
            }
        });

        if (alreadyLeaved == true) {
            ClearDataandClosePlaying();

        } else {
            alreadyLeaved = true;
            mUserTurnOnline.startuserTurnAnim(-1, null);

            if (playingHandler != null) {
                playingHandler.removeCallbacks(null);
                playingHandler.clear();
                playingHandler = null;
            }

            if (gameHandler != null) {
                gameHandler.removeCallbacks(null);
                gameHandler.clear();
                gameHandler = null;
            }
            if (BufferEventGameHandler != null) {
                BufferEventGameHandler.removeCallbacks(null);
                BufferEventGameHandler.clear();
                BufferEventGameHandler = null;
            }
            if(magicChestTimer!=null){
                magicChestTimer.cancel();
            }

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    if (isComingFromCallApi == true && isGameOver==false && getInstance()!=null) {
                        addChipsToUser();
                    }
                    if (getInstance()!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressPopup[0] != null) {
                                    progressPopup[0].HideDialog();
                                }

                                ClearDataandClosePlaying();
                            }
                        });
                    }


                }
            }, 2000);


        }

    }

    public void HandleData_UserLeftGame(JSONObject jsonData, IEventActionListener myInterFace) {
        if (gameHandler == null || ConnectionData.getInstance().allConnectedUserList == null || alreadyLeaved || ConnectionData.getInstance().allConnectedUserList.size() <= 0) return;

        Log.d("MyBaseClassActivity___", "HandleData_UserLeftGame:  jsonData : " + jsonData);

        try {
            int serverSeat = jsonData.getInt("serverSeatOfLeavedUser");
            long newCoins = jsonData.getLong("newCoins");
            if (ConnectionData.getInstance().allConnectedUserList.get(serverSeat) != null) {
                if (ConnectionData.getInstance().allConnectedUserList.get(serverSeat).isRobot() != true) {
                    if (mAllUserListOnline.get(serverSeat).isRobot() == false) {
                        ConnectionData.getInstance().allConnectedUserList.get(serverSeat).setRobot(true);
                        mAllUserListOnline.get(serverSeat).setRobot(newCoins);

                        if (serverSeat==0){
                            Log.d("MyBaseClassActivity___", "HandleData_UserLeftGame: Server Left Game");
                            Toast.makeText(this,"Server left the game",Toast.LENGTH_SHORT).show();
                            ClosePlaying(true);
                        } else {
                            Toast.makeText(getApplicationContext(),  ConnectionData.getInstance().allConnectedUserList.get(serverSeat).getuName() + " Left the game", Toast.LENGTH_LONG).show();

                            if(CloseIfAllPlayersAreRobot())
                                return;
                            if (ConnectionData.getInstance().isServer) {
                                HandleRobotTurnWhenUserLeft(serverSeat);
                            }
                            else {
                                Log.e("MyBaseClassActivity___", "===================not disconnected client turn");
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (myInterFace != null) {
            myInterFace.OnEventEnd();
        }

    }

    public void HandleRobotTurnWhenUserLeft(int seat) {
        if (gameHandler == null || ConnectionData.getInstance().allConnectedUserList == null || alreadyLeaved || ConnectionData.getInstance().allConnectedUserList.size() <= 0) return;
        Log.d("MyBaseClassActivity___", "HandleRobotTurnWhenUserLeft: " + seat);
        if (userCurrentState == UserCurrentStateOnline.UserTurnStarted && seat == currentTurnServerSeat) {
            getInstance().e_SendTurn(seat);
        }
    }

    public boolean CloseIfAllPlayersAreRobot(){
      boolean isAllR = isAllConnectionRobot();
      if (isAllR){
          Log.d("MyBaseClassActivity___", "CloseIfAllPlayersAreRobot: all player (except server left the game)");
          ClosePlaying(true);
      }
      return isAllR;
    }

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
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(centerCard, View.X, location[0]);
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(centerCard, View.Y, location[1]);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(centerCard, View.ROTATION, mAllUserListOnline.get(key).getCenterCardRotation());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(xAnimator, yAnimator, rotationAnimator);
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
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(centerCard, View.X, location[0]);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(centerCard, View.Y, location[1]);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(centerCard, View.ROTATION, mAllUserListOnline.get(serverSeatIndex).getCenterCardRotation());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator, rotationAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new ThrowAnimationListener(PlayingActivityMultiPlayer.this, centerCard, serverSeatIndex));
        animatorSet.start();
    }

    void hideAd() {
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

    void loadBannerAd() {
        //Get Instance Of Ads
        if (this.isFinishing() || GamePreferences.getIsPurchase() || !GamePreferences.isNetworkAvailable(this) || mAdView == null)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                mAdView.setTag(false);
                Log.d("__GoogleAds__", "onAdFailedToLoad: " + adError.getMessage());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("__GoogleAds__", "onAdLoaded: Show Banner Ad");
                mAdView.setTag(true);

                // A banner that finishes loading while a popup or other window has focus stays
                // hidden until focus returns.
                if (hasWindowFocus()) {
                    showAd();
                } else {
                    hideAd();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the settings button so it toggles the settings panel instead of
        // leaving the match.
        findViewById(R.id.btnBack).performClick();
    }

    @Override
    public void onClick(View v) {
        // Taps closer than 500 ms to the previous handled tap are dropped, so a double tap cannot
        // open two popups or send the coin event twice; the time is taken from elapsedRealtime,
        // which is unaffected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (v == findViewById(R.id.LeaveTable)) {
            gameSound.buttonClick();
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            openMessagePopup_leave();

        } else if (v == findViewById(R.id.TableInfo)) {

            gameSound.buttonClick();
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            TableInfo();

        } else if (v == findViewById(R.id.btnBack)) {
            gameSound.buttonClick();

            ObjectAnimator objectAnimatorPop_inData = ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(-250), GameData.getScreenWidth(0)).setDuration(300);
            ObjectAnimator objectAnimatorPop_outData = ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300);

            // The panel's visibility decides the direction: hidden slides in and hides the banner,
            // shown slides out and restores it.
            if (findViewById(R.id.frmSetting).getVisibility() != View.VISIBLE) {
                findViewById(R.id.frmSetting).setVisibility(View.VISIBLE);
                findViewById(R.id.frmSetting).bringToFront();
                objectAnimatorPop_inData.start();

                // for hide and show stuff
                hideAd();
            } else {
                findViewById(R.id.frmSetting).setVisibility(View.GONE);
                objectAnimatorPop_outData.start();

                // for hide and show stuff
                showAd();

            }

        } else if (v == findViewById(R.id.frmSetting)) {

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).startAnimation(intoleft);

            // for hide and show stuff
            showAd();

        } else if (v == findViewById(R.id.ivMagicChest)) {
            gameSound.buttonClick();

            Popup_Reward dialog = new Popup_Reward(this);
            // magicChestDataIndex must stay within 0..3, the bounds of magicChestChips, or this
            // lookup and the ones in the callbacks throw.
            dialog.setBonus(magicChestChips[magicChestDataIndex]);
            dialog.setivBaseImage(R.drawable.icon_reward);
            dialog.RewardButton(new ActionListener() {
                @Override
                public void onButtonClick(Dialog mDialog) {

                    // Update coins for all users
                    JSONObject object = new JSONObject();
                    try {
                        object.put("coinsToAdd", magicChestChips[magicChestDataIndex]);
                        object.put("serverSeat", ConnectionData.MySeatIndexInServer);
                        // The host broadcasts the coin change straight to every client, while a
                        // client must route it through the host; both carry this player's server
                        // seat so receivers know whose coins to change.
                        if (ConnectionData.getInstance().isServer) {
                            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                        } else {
                            ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The local reward is applied only after the event is built and sent; a
                    // JSONException is logged and the local update still runs, so other players
                    // may then disagree with this device.
                    setMagicBoxDataAndAnimation(magicChestChips[magicChestDataIndex]);
                    // The dialog is removed from listOfDialogs before dismissal so the list only
                    // tracks popups still on screen.
                    listOfDialogs.remove(mDialog);
                    mDialog.dismiss();
                }
            });
            dialog.Reward2XButton(new ActionListener() {

                @Override
                public void onButtonClick(final Dialog mDialog) {

                    String TitleText = getResources().getString(R.string.hsWatchAdDoubleReward);
                    String RewardType = getResources().getString(R.string.magicCoins);

                    WatchAdDialog(TitleText, RewardType, new utility.ActionListener() {
                        @Override
                        public void onEnd() {

                            // Doubling is done in long arithmetic, e.g. an index of 3 gives 800 *
                            // 2 = 1600 coins.
                            final long coins = magicChestChips[magicChestDataIndex] * 2L;

                            // Unlike the single reward, the doubled reward updates the local box
                            // before broadcasting.
                            setMagicBoxDataAndAnimation(coins);

                            // Update coins for all users
                            JSONObject object = new JSONObject();
                            try {
                                object.put("coinsToAdd", coins);
                                object.put("serverSeat", ConnectionData.MySeatIndexInServer);
                                if (ConnectionData.getInstance().isServer) {
                                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                                } else {
                                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            listOfDialogs.remove(mDialog);
                            mDialog.dismiss();
                        }
                    });
                }
            });


            dialog.ShowDialog();
            listOfDialogs.add(dialog);

        } else if (v == findViewById(R.id.btnRemainingCards)) {
            gameSound.buttonClick();
            RemainingCards_History();

        } else if (v == findViewById(R.id.btnHistory)) {
            gameSound.buttonClick();

            if (HistoryCenterCardsList.size() > 0) {
                popUpHistory();
            } else {
                Toast.makeText(this, "NO HISTORY", Toast.LENGTH_SHORT).show();
            }

        } else if (v == findViewById(R.id.btnChat)) {

            gameSound.buttonClick();

            if (mChatPopup != null) {
                mChatPopup.ShowChat();
                listOfDialogs.add(mChatPopup);
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged reports true, setup stops before any layout or game state is built,
        // so nothing below may be assumed initialised in that case.
        if (MyPIDisChanged()) {
            return;
        }
        setContentView(R.layout.activity_playing_multi_player);

        // The static player list is replaced on each creation so seats from an earlier match do
        // not carry over.
        mAllUserListOnline = new ArrayList<>();

        // Read the game start data from the intent
        final Intent mIntent = getIntent();
        // The start data is required; a missing extra makes the log line below throw.
        final IntentDataStartPlaying mstartPlaying = (IntentDataStartPlaying) mIntent.getSerializableExtra("IntentDataStartPlaying");

        Log.d("MyBaseClassActivity___", "onCreate: intentDataStartPlaying=>" + mstartPlaying.toString());

        GameData.NumberOfPlayers = mstartPlaying.totalPlayer;
        GameData.bootValue = mstartPlaying.bootValue;
        GameData.isGEAWD = mstartPlaying.isPlayAfterWinner;

        roomId = mstartPlaying.roomId;

        // Local models are built in the order of the connection's user list, so an index here
        // matches a server seat index as used in onResume.
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            UserDataModelOnline userDataModelOnline = new UserDataModelOnline(this, ConnectionData.getInstance().allConnectedUserList.get(i));
            mAllUserListOnline.add(userDataModelOnline);
        }

        mAdView = findViewById(R.id.adViewPlaying);
        // The tag records whether a banner is loaded; it starts false until onAdLoaded sets it.
        mAdView.setTag(false);

        setupGame();

        // Only the host starts coin collection, after a 3 second delay that lets the table finish
        // setting up.
        if (ConnectionData.getInstance().isServer) {
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CollectCoins();
                }
            }, 3000);
        }

    }

    @Override
    protected void onDestroy() {

        if (notificationManager != null)
            notificationManager.cancelAll();
        notificationManager = null;

        // The static reference is cleared so other code cannot reach this activity after it is
        // destroyed.
        Instance_Playing = null;
        super.onDestroy();
        Log.d("DEBUG__TAG", "onDestroy: ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MyPIDisChanged()) {
            return;
        }
        if (notificationManager != null)
            notificationManager.cancelAll();


        // The shared context and activity are pointed back here on every resume, since other
        // screens may have replaced them.
        GameData.context = PlayingActivityMultiPlayer.this;
        GameData.activity = PlayingActivityMultiPlayer.this;

        // The delay lets the layout settle before the centre cards and every seat's hand are
        // redrawn: the own seat shows its full hand, other seats are laid out face down.
        if (gameHandler != null) {
            gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    arrangeCenterCards();
                    for (int j = 0; j < mAllUserListOnline.size(); j++) {
                        if (j == ConnectionData.MySeatIndexInServer) {
                            ReArrangeCard(View.VISIBLE, null);
                        } else {
                            Arrange_Otherscard(j, 0, null);
                        }
                    }
                }
            }, 500);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The banner follows window focus, so it hides whenever a dialog takes focus.
            showAd();
        } else {
            hideAd();
        }
    }

    /*********************************
     Score Card Dialog
     *********************************/
    void openScoreCard() {
        // The history list is emptied on every open, so each score card starts with no entries
        // left from an earlier round.
        HistoryCenterCardsList.clear();
        scoreDialog = new Dialog(PlayingActivityMultiPlayer.this, R.style.Theme_Transparent11);
        scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scoreDialog.setContentView(R.layout.layout_scorecard);
        // The dialog can't be dismissed with Back or an outside tap. It closes only through Home,
        // Continue, or code that holds scoreDialog.
        scoreDialog.setCancelable(false);
        scoreDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The rate popup opens only when the bottom user has won. It is requested before this
        // dialog is built and shown.
        if (isBottomUserWin) {
            showRatePopup();
        }
        ivNameWinner1 = (TextView) scoreDialog.findViewById(R.id.ivNameWinner1);
        ivNameWinner2 = (TextView) scoreDialog.findViewById(R.id.ivNameWinner2);
        ivNameWinner3 = (TextView) scoreDialog.findViewById(R.id.ivNameWinner3);
        ivNameBhabhi = (TextView) scoreDialog.findViewById(R.id.ivNameBhabhi);
        ivCoin1 = (TextView) scoreDialog.findViewById(R.id.txtCoin1);
        ivCoin2 = (TextView) scoreDialog.findViewById(R.id.txtCoin2);
        ivCoin3 = (TextView) scoreDialog.findViewById(R.id.txtCoin3);
        ivCoinBhabhi = (TextView) scoreDialog.findViewById(R.id.txtCoinBhabhi);
        ivProfileWinner1 = (RoundedImageView) scoreDialog.findViewById(R.id.ivProfileWinner1);
        ivProfileWinner2 = (RoundedImageView) scoreDialog.findViewById(R.id.ivProfileWinner2);
        ivProfileWinner3 = (RoundedImageView) scoreDialog.findViewById(R.id.ivProfileWinner3);
        ivProfileBhabhi = (RoundedImageView) scoreDialog.findViewById(R.id.ivProfileBhabhi);
        frmWinner1 = (FrameLayout) scoreDialog.findViewById(R.id.frmWinner1);
        frmWinner2 = (FrameLayout) scoreDialog.findViewById(R.id.frmWinner2);
        frmWinner3 = (FrameLayout) scoreDialog.findViewById(R.id.frmWinner3);
        ivWinnerNo1 = (ImageView) scoreDialog.findViewById(R.id.ivWinnerNo1);
        ivWinnerNo2 = (ImageView) scoreDialog.findViewById(R.id.ivWinnerNo2);
        ivWinnerNo3 = (ImageView) scoreDialog.findViewById(R.id.ivWinnerNo3);

        llWinnerDetail1 = (LinearLayout) scoreDialog.findViewById(R.id.frmWinner1Detail);
        llWinnerDetail2 = (LinearLayout) scoreDialog.findViewById(R.id.frmWinner2Detail);
        llWinnerDetail3 = (LinearLayout) scoreDialog.findViewById(R.id.frmWinner3Detail);
        llBhabhiName = (LinearLayout) scoreDialog.findViewById(R.id.frmBhabhiDetail);

        // Size every view relative to the screen height
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.frmmain).getLayoutParams();
        // The frame is 270 screen-height units tall, and its width keeps a 466:270 ratio. All
        // margins are 20/270 of the height. For example, if getScreenHeight(270) returns 540, then
        // width = 932 and each margin = 40. Integer division truncates every result.
        lp.height = GameData.getScreenHeight(270);
        // The height is multiplied before dividing, so the ratio survives integer math. Dividing
        // first would truncate 466/270 to 1.
        lp.width = (int) (lp.height * 466 / 270);
        lp.leftMargin = lp.height * 20 / 270;
        lp.bottomMargin = lp.height * 20 / 270;
        lp.rightMargin = lp.height * 20 / 270;
        lp.topMargin = lp.height * 20 / 270;
        // The frame's inner padding is half its outer margin on every side, so in the 540-pixel
        // case each side gets 20.
        scoreDialog.findViewById(R.id.frmmain).setPadding(lp.topMargin / 2, lp.topMargin / 2, lp.topMargin / 2, lp.topMargin / 2);

        LinearLayout.LayoutParams Lp_Card = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.tvTitle).getLayoutParams();
        Lp_Card.height = (int) (GameData.getScreenHeight(17));
        Lp_Card.leftMargin = Lp_Card.height * 7 / 17;
        Lp_Card.bottomMargin = Lp_Card.height * 7 / 17;
        Lp_Card.rightMargin = Lp_Card.height * 7 / 17;
        Lp_Card.topMargin = Lp_Card.height * 7 / 17;

        FrameLayout.LayoutParams Lp_Winner2 = (FrameLayout.LayoutParams) ivProfileWinner2.getLayoutParams();
        Lp_Winner2.height = (int) (GameData.getScreenHeight(45));
        Lp_Winner2.width = Lp_Winner2.height;
        // Each avatar is a square of 45 units, pushed down by 30/45 of its size, with 4/45 inner
        // padding. A 90-pixel avatar gets a 60 top margin and 8 padding.
        Lp_Winner2.topMargin = Lp_Winner2.height * 30 / 45;
        scoreDialog.findViewById(R.id.ivProfileWinner2).setPadding(Lp_Winner2.height * 4 / 45, Lp_Winner2.height * 4 / 45, Lp_Winner2.height * 4 / 45, Lp_Winner2.height * 4 / 45);


        FrameLayout.LayoutParams Lp_Winner1 = (FrameLayout.LayoutParams) ivProfileWinner1.getLayoutParams();
        Lp_Winner1.height = (int) (GameData.getScreenHeight(45));
        Lp_Winner1.width = Lp_Winner1.height;
        Lp_Winner1.topMargin = Lp_Winner1.height * 30 / 45;
        scoreDialog.findViewById(R.id.ivProfileWinner1).setPadding(Lp_Winner1.height * 4 / 45, Lp_Winner1.height * 4 / 45, Lp_Winner1.height * 4 / 45, Lp_Winner1.height * 4 / 45);

        FrameLayout.LayoutParams Lp_Winner3 = (FrameLayout.LayoutParams) ivProfileWinner3.getLayoutParams();
        Lp_Winner3.height = (int) (GameData.getScreenHeight(45));
        Lp_Winner3.width = Lp_Winner3.height;
        Lp_Winner3.topMargin = Lp_Winner3.height * 30 / 45;
        scoreDialog.findViewById(R.id.ivProfileWinner3).setPadding(Lp_Winner3.height * 4 / 45, Lp_Winner3.height * 4 / 45, Lp_Winner3.height * 4 / 45, Lp_Winner3.height * 4 / 45);

        FrameLayout.LayoutParams Lp_Bhabhi = (FrameLayout.LayoutParams) ivProfileBhabhi.getLayoutParams();
        Lp_Bhabhi.height = (int) (GameData.getScreenHeight(45));
        Lp_Bhabhi.width = Lp_Bhabhi.height;
        Lp_Bhabhi.topMargin = Lp_Bhabhi.height * 30 / 45;
        ivProfileBhabhi.setPadding(Lp_Bhabhi.height * 4 / 45, Lp_Bhabhi.height * 4 / 45, Lp_Bhabhi.height * 4 / 45, Lp_Bhabhi.height * 4 / 45);


        FrameLayout.LayoutParams Lp_Win2 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivWinnerTag2).getLayoutParams();
        Lp_Win2.height = (int) (GameData.getScreenHeight(17));
        // The winner tag sits 65/17 of its own height below the top. A 34-pixel tag lands at 130,
        // just under the 45-unit avatar plus its 30-unit offset.
        Lp_Win2.topMargin = Lp_Win2.height * 65 / 17;

        FrameLayout.LayoutParams Lp_Win1 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivWinnerTag1).getLayoutParams();
        Lp_Win1.height = (int) (GameData.getScreenHeight(17));
        Lp_Win1.topMargin = Lp_Win1.height * 65 / 17;

        FrameLayout.LayoutParams Lp_Win3 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivWinnerTag3).getLayoutParams();
        Lp_Win3.height = (int) (GameData.getScreenHeight(17));
        Lp_Win3.topMargin = Lp_Win3.height * 65 / 17;


        FrameLayout.LayoutParams Lp_WinNo2 = (FrameLayout.LayoutParams) ivWinnerNo2.getLayoutParams();
        Lp_WinNo2.height = (int) (GameData.getScreenHeight(40));
        Lp_WinNo2.width = Lp_WinNo2.height;
        // The rank badge is a 40-unit square, offset by a fifth of its size. At 80 pixels the
        // offset is 16.
        Lp_WinNo2.topMargin = Lp_WinNo2.height * 8 / 40;

        FrameLayout.LayoutParams Lp_WinNo1 = (FrameLayout.LayoutParams) ivWinnerNo1.getLayoutParams();
        Lp_WinNo1.height = (int) (GameData.getScreenHeight(40));
        Lp_WinNo1.width = Lp_WinNo1.height;
        Lp_WinNo1.topMargin = Lp_WinNo1.height * 8 / 40;

        FrameLayout.LayoutParams Lp_WinNo3 = (FrameLayout.LayoutParams) ivWinnerNo3.getLayoutParams();
        Lp_WinNo3.height = (int) (GameData.getScreenHeight(40));
        Lp_WinNo3.width = Lp_WinNo3.height;
        Lp_WinNo3.topMargin = Lp_WinNo3.height * 8 / 40;


        FrameLayout.LayoutParams Lp_Glow2 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivGlow2).getLayoutParams();
        Lp_Glow2.height = (int) (GameData.getScreenHeight(60));
        Lp_Glow2.width = Lp_Glow2.height;
        // The glow is a 60-unit square, offset by 50/60 of its size. At 120 pixels it starts 100
        // down.
        Lp_Glow2.topMargin = Lp_Glow2.height * 50 / 60;

        FrameLayout.LayoutParams Lp_Glow1 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivGlow1).getLayoutParams();
        Lp_Glow1.height = (int) (GameData.getScreenHeight(60));
        Lp_Glow1.width = Lp_Glow1.height;
        Lp_Glow1.topMargin = Lp_Glow1.height * 50 / 60;

        FrameLayout.LayoutParams Lp_Glow3 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.ivGlow3).getLayoutParams();
        Lp_Glow3.height = (int) (GameData.getScreenHeight(60));
        Lp_Glow3.width = Lp_Glow3.height;
        Lp_Glow3.topMargin = Lp_Glow3.height * 50 / 60;


        FrameLayout.LayoutParams Lp_NameWinner2 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.frmWinner2Detail).getLayoutParams();
        Lp_NameWinner2.bottomMargin = (int) (GameData.getScreenHeight(30));
        // The name block's height equals its bottom margin, both 30 units. Its width follows a
        // 65:30 ratio, and its bottom padding is 3/30 of the height. At 60 pixels that gives width
        // 130 and padding 6.
        Lp_NameWinner2.height = Lp_NameWinner2.bottomMargin;
        Lp_NameWinner2.width = Lp_NameWinner2.height * 65 / 30;
        scoreDialog.findViewById(R.id.frmWinner2Detail).setPadding(0, 0, 0, Lp_NameWinner2.height * 3 / 30);

        FrameLayout.LayoutParams Lp_NameWinner1 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.frmWinner1Detail).getLayoutParams();
        Lp_NameWinner1.bottomMargin = (int) (GameData.getScreenHeight(30));
        Lp_NameWinner1.height = Lp_NameWinner1.bottomMargin;
        Lp_NameWinner1.width = Lp_NameWinner1.height * 65 / 30;
        scoreDialog.findViewById(R.id.frmWinner1Detail).setPadding(0, 0, 0, Lp_NameWinner1.height * 3 / 30);

        FrameLayout.LayoutParams Lp_NameWinner3 = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.frmWinner3Detail).getLayoutParams();
        Lp_NameWinner3.bottomMargin = (int) (GameData.getScreenHeight(30));
        Lp_NameWinner3.height = Lp_NameWinner3.bottomMargin;
        Lp_NameWinner3.width = Lp_NameWinner3.height * 65 / 30;
        scoreDialog.findViewById(R.id.frmWinner3Detail).setPadding(0, 0, 0, Lp_NameWinner3.height * 3 / 30);

        FrameLayout.LayoutParams Lp_NameBhabhi = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.frmBhabhiDetail).getLayoutParams();
        Lp_NameBhabhi.bottomMargin = (int) (GameData.getScreenHeight(30));
        Lp_NameBhabhi.height = Lp_NameBhabhi.bottomMargin;
        Lp_NameBhabhi.width = Lp_NameBhabhi.height * 65 / 30;
        scoreDialog.findViewById(R.id.frmBhabhiDetail).setPadding(0, 0, 0, Lp_NameBhabhi.height * 3 / 30);

        LinearLayout.LayoutParams Lp_Coin2 = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.ivCoin2).getLayoutParams();
        Lp_Coin2.height = Lp_Coin2.width = (int) (GameData.getScreenHeight(10));

        LinearLayout.LayoutParams Lp_Coin1 = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.ivCoin1).getLayoutParams();
        Lp_Coin1.height = Lp_Coin1.width = (int) (GameData.getScreenHeight(10));

        LinearLayout.LayoutParams Lp_Coin3 = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.ivCoin3).getLayoutParams();
        Lp_Coin3.height = Lp_Coin3.width = (int) (GameData.getScreenHeight(10));

        LinearLayout.LayoutParams Lp_CoinBhabhi = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.ivCoinBhabhi).getLayoutParams();
        Lp_CoinBhabhi.height = Lp_CoinBhabhi.width = (int) (GameData.getScreenHeight(10));

        FrameLayout.LayoutParams fl_Bhabhi = (FrameLayout.LayoutParams) scoreDialog.findViewById(R.id.imgBhabhi).getLayoutParams();
        fl_Bhabhi.height = (int) (GameData.getScreenHeight(30));
        // The bhabhi image is offset by twice its own 30-unit height.
        fl_Bhabhi.topMargin = fl_Bhabhi.height * 60 / 30;

        LinearLayout.LayoutParams Lp_Exit = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.btnHome).getLayoutParams();
        Lp_Exit.height = GameData.getScreenHeight(36);
        // Both buttons use a 130:36 ratio. Only Home gets a right margin (20/36 of the height),
        // which spaces the pair apart.
        Lp_Exit.width = Lp_Exit.height * 130 / 36;
        Lp_Exit.rightMargin = Lp_Exit.height * 20 / 36;

        LinearLayout.LayoutParams Lp_Continue = (LinearLayout.LayoutParams) scoreDialog.findViewById(R.id.btnContinue).getLayoutParams();

        Lp_Continue.height = GameData.getScreenHeight(36);
        Lp_Continue.width = Lp_Continue.height * 130 / 36;


        ivNameWinner2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ivNameWinner2.setTypeface(fontBold);
        ivNameWinner2.setAllCaps(true);

        ivNameWinner1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ivNameWinner1.setTypeface(fontBold);
        ivNameWinner1.setAllCaps(true);

        ivNameWinner3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ivNameWinner3.setTypeface(fontBold);
        ivNameWinner3.setAllCaps(true);

        ivNameBhabhi.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ivNameBhabhi.setTypeface(fontBold);
        ivNameBhabhi.setAllCaps(true);

        ((TextView) scoreDialog.findViewById(R.id.txtCoin2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) scoreDialog.findViewById(R.id.txtCoin2)).setTypeface(fontBold);
        ((TextView) scoreDialog.findViewById(R.id.txtCoin2)).setAllCaps(true);

        ((TextView) scoreDialog.findViewById(R.id.txtCoin1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) scoreDialog.findViewById(R.id.txtCoin1)).setTypeface(fontBold);
        ((TextView) scoreDialog.findViewById(R.id.txtCoin1)).setAllCaps(true);

        ((TextView) scoreDialog.findViewById(R.id.txtCoin3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) scoreDialog.findViewById(R.id.txtCoin3)).setTypeface(fontBold);
        ((TextView) scoreDialog.findViewById(R.id.txtCoin3)).setAllCaps(true);

        ((TextView) scoreDialog.findViewById(R.id.txtCoinBhabhi)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) scoreDialog.findViewById(R.id.txtCoinBhabhi)).setTypeface(fontBold);
        ((TextView) scoreDialog.findViewById(R.id.txtCoinBhabhi)).setAllCaps(true);

        ((TextView) scoreDialog.findViewById(R.id.tvTimeText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) scoreDialog.findViewById(R.id.tvTimeText)).setTypeface(fontBold);
        ((TextView) scoreDialog.findViewById(R.id.tvTimeText)).setAllCaps(true);
        ((TextView) scoreDialog.findViewById(R.id.tvTimeText)).setVisibility(View.VISIBLE);

        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnHome)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnHome)).setTypeface(fontBold);
        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnHome)).setAllCaps(true);

        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnContinue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnContinue)).setTypeface(fontBold);
        ((ButtonWithStrock) scoreDialog.findViewById(R.id.btnContinue)).setAllCaps(true);


        // Names can be longer than their fixed-width block, so they scroll instead of being cut
        // off.
        GameData.setTVMarquee(ivNameWinner1);
        GameData.setTVMarquee(ivNameWinner2);
        GameData.setTVMarquee(ivNameWinner3);
        GameData.setTVMarquee(ivNameBhabhi);


        Button btnHome = (Button) scoreDialog.findViewById(R.id.btnHome);
        btnHome.setVisibility(View.VISIBLE);

        Button btnContinue = (Button) scoreDialog.findViewById(R.id.btnContinue);
        btnContinue.setVisibility(View.VISIBLE);
        btnHome.setTypeface(MyBaseClassActivity.fontBold);
        btnHome.setAllCaps(true);
        btnContinue.setTypeface(MyBaseClassActivity.fontBold);
        btnContinue.setAllCaps(true);
        // These sizes replace the 15-unit text size set earlier on the same two buttons. The later
        // call wins, so the buttons end up at 20 units.
        btnHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        btnContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));

        // This runs only after every view above has been looked up and sized, because it fills the
        // same fields.
        setWinnerData();

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameSound.buttonClick();

                // If the player's chips no longer cover the boot value, the counter's finish
                // handler runs at once rather than waiting for the countdown. The check is skipped
                // when no counter exists.
                if (GameData.bootValue > GamePreferences.getChips()) {
                    if (mScoreCounter != null) {
                        mScoreCounter.onFinish();
                    }
                }

                // The ad callback only forwards to its parent. The dialog closes on the next line
                // without waiting for the ad to be dismissed.
                GamePreferences.getInstance().mAdsHelper.ShowInterstitialAd(new AdsCallback() {
                    @Override
                    public void onAdintDismissed(boolean b) {
                        super.onAdintDismissed(b);
                    }
                });
                listOfDialogs.remove(scoreDialog);
                scoreDialog.dismiss();

            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameSound.buttonClick();
                // The dialog is dropped from the tracked list before it closes. This keeps the
                // list from holding a dialog that is no longer shown.
                listOfDialogs.remove(scoreDialog);
                // Leaving cancels the score countdown, so its finish handler does not run
                // afterwards.
                mScoreCounter.cancel();

                // The server is told that this device's own seat left the game, using the seat
                // index the server assigned.
                SendData_UserLeftGame(ConnectionData.MySeatIndexInServer);

                // This dismiss comes after the leave message, so the notice is sent before the
                // dialog goes away.
                scoreDialog.dismiss();
            }
        });

        // A dialog must not be shown on an activity that is finishing, since its window would no
        // longer be valid. The isShowing check prevents a second show and a duplicate entry in the
        // tracked list.
        if (!isFinishing()) {
            if (!scoreDialog.isShowing()) {
                // Show without focus so the system UI flags can be copied before focus is taken
                scoreDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                scoreDialog.show();
                // A dialog is added to the tracked list only once it is actually shown. The Home
                // path removes it again.
                listOfDialogs.add(scoreDialog);
                // This copies the activity's current system UI visibility onto the dialog, so
                // showing the dialog keeps the same full-screen state as the game.
                scoreDialog.getWindow().getDecorView().setSystemUiVisibility(GameData.activity.getWindow().getDecorView().getSystemUiVisibility());
                // Focus is restored once the flags match, so the dialog's buttons can receive
                // input.
                scoreDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // The enter animation plays with no exit animation for the outgoing screen.
                overridePendingTransition(R.anim.outfromleft, 0);
            }
        }
    }
    public void showRateApp()
    {
        PlayingActivityMultiPlayer player = this;
        // The activity reference is captured so the completion callback can hand the result to
        // handleReviewInfo.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> player.handleReviewInfo(task));
    }

    public void showAd()
    {
        // With no network the banner is destroyed and nothing is loaded; it loads again once the
        // network is back.
        if(!GamePreferences.isNetworkAvailable(this))
        {
            if(mAdView != null) {
                mAdView.destroy();
                mAdView.setTag(false);
            }
            return;
        }
        // The tag is read as a Boolean marking a loaded banner; a loaded banner is only resumed
        // and shown while the settings panel is hidden.
        if(mAdView != null && (Boolean) mAdView.getTag() == true)
        {
            if(findViewById(R.id.frmSetting).getVisibility() == View.GONE || findViewById(R.id.frmSetting).getVisibility() == View.INVISIBLE)
            {
                mAdView.resume();
                mAdView.setVisibility(View.VISIBLE);
            }
        }
        else{
            loadBannerAd();
        }
    }
    public class HistoryCustomPagerAdapter extends PagerAdapter
    {
        Dialog dialog;
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards;
        private HistoryCustomPagerAdapter(Dialog diag, Context context1)
        {
            dialog = diag;
            // The adapter keeps its own copy of the history list, so tricks added later do not
            // change the page count of an open dialog; a new adapter is needed to show them.
            HistoryCenterCards= new ArrayList<HistoryCenterCardsOnline>(HistoryCenterCardsList);
        }

        @Override
        public int getCount()
        {
            return HistoryCenterCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Every page inflates the same six-slot layout; slots with no card for that trick keep
            // whatever image the layout gives them.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.centercardhistorysixplayer, container,false);

            container.addView(itemView);

            setLayout(position,itemView);
            return itemView;
        }

        private void setLayout(int position, ViewGroup itemView)
        {
            ImageView ivUserRightHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserRightThrownCenterCard);//history center right card
            // History cards are drawn at 80% of the user's card size; for a card 100 px wide that
            // gives 80, and the side margin of 0.7 * 80 = 56 pushes the side cards out from the
            // centre.
            int iCardWidth = (int) (0.8f * _CardWidthUser);
            int iCardHeight = (int) (0.8f * _CardHeightUser);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) ivUserRightHistoryCenterCard.getLayoutParams();
            layoutParams4.width = iCardWidth;
            layoutParams4.height = iCardHeight;
            layoutParams4.leftMargin = (int) (0.7f * iCardWidth);
            // With four players the side slots sit level with the centre and turn 90 degrees; with
            // more players they are raised by 30% of the card height and tilted to leave room for
            // the bottom-side slots.
            if(GameData.NumberOfPlayers == GameData.FOUR)
                layoutParams4.bottomMargin = 0;
            else layoutParams4.bottomMargin = (int) (0.3f * iCardHeight);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                ivUserRightHistoryCenterCard.setRotation(90f);
            else ivUserRightHistoryCenterCard.setRotation(45f);

            ImageView ivUserRightBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserRightBottomThrownCenterCard);//right bottom center card
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivUserRightBottomHistoryCenterCard.getLayoutParams();
            layoutParams1.width = iCardWidth;
            layoutParams1.height = iCardHeight;
            layoutParams1.leftMargin = (int) (0.7f * iCardWidth);
            layoutParams1.topMargin = (int) (0.3f * iCardHeight);
            ivUserRightBottomHistoryCenterCard.setRotation(315f);

            ImageView ivUserBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserBottomThrownCenterCard);//bottom center card
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivUserBottomHistoryCenterCard.getLayoutParams();
            layoutParams.width = iCardWidth;
            layoutParams.height = iCardHeight;
            layoutParams.topMargin = (int) (0.4f * iCardHeight);
            ivUserBottomHistoryCenterCard.setRotation(0f);//bottom center card

            ImageView ivUserLeftHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserLeftThrownCenterCard);//left center card
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) ivUserLeftHistoryCenterCard.getLayoutParams();
            layoutParams5.width = iCardWidth;
            layoutParams5.height = iCardHeight;
            layoutParams5.rightMargin = (int) (0.7f * iCardWidth);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                layoutParams5.bottomMargin = 0;
            else layoutParams5.bottomMargin = (int) (0.3f * iCardHeight);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                ivUserLeftHistoryCenterCard.setRotation(90f);
            else ivUserLeftHistoryCenterCard.setRotation(135f);

            ImageView ivUserLeftBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserLeftBottomThrownCenterCard);//left bottom center card
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivUserLeftBottomHistoryCenterCard.getLayoutParams();
            layoutParams2.width = iCardWidth;
            layoutParams2.height = iCardHeight;
            layoutParams2.rightMargin = (int) (0.7f * iCardWidth);
            layoutParams2.topMargin = (int) (0.3f * iCardHeight);
            ivUserLeftBottomHistoryCenterCard.setRotation(45f);//left bottom center card

            ImageView ivUserTopHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserTopThrownCenterCard);//top card
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) ivUserTopHistoryCenterCard.getLayoutParams();
            layoutParams3.width = iCardWidth;
            layoutParams3.height = iCardHeight;
            layoutParams3.bottomMargin = (int) (0.4f * iCardHeight);
            ivUserTopHistoryCenterCard.setRotation(0f);



            // Insertion order is kept, so seats are handled in the order the trick stored them.
            LinkedHashMap<Integer, CardImageOnline> cardDataMap = new LinkedHashMap<>();
            cardDataMap.putAll(HistoryCenterCards.get(position).getCards());

            // Each server seat is turned into the local seat index, so the player on this device
            // always lands in the bottom slot whatever their server seat.
            for (int seat : cardDataMap.keySet())
            {
                int localSeatIndex = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(seat);
                // Which screen slot a local seat uses depends on the player count, because the
                // same local index sits at a different place round the table for 3, 4, 5 or 6
                // players.
                if(localSeatIndex == Playing.User1SeatIndex)    //User1SeatIndex = always user 1,HistoryIvUserBottomThrownCenterCard
                    ivUserBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//bottom center card
                else if(localSeatIndex == Playing.User2SeatIndex){
                    if(GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserLeftBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//left bottom center card
                    else ivUserLeftHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//left center card
                }
                else if(localSeatIndex == Playing.User3SeatIndex)
                {
                    // In a three-player game the third seat is drawn at the right, in four players
                    // at the top, otherwise at the left.
                    if(GameData.NumberOfPlayers == GameData.THREE)
                        ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                    else if(GameData.NumberOfPlayers == GameData.FOUR)
                        ivUserTopHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                    else ivUserLeftHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User4SeatIndex)
                {
                    // The fourth seat is right for four or five players and top for six.
                    if(GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right center
                    else ivUserTopHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User5SeatIndex)
                {
                    // The fifth seat is right-bottom for five players and right for six.
                    if(GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserRightBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right bottom
                    else ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User6SeatIndex)
                    ivUserRightBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right bottom
            }

            // Padding and background are cleared so the card image fills the scaled slot without
            // the layout's frame.
            ivUserRightHistoryCenterCard.setPadding(0,0,0,0);//right center
            ivUserTopHistoryCenterCard.setPadding(0,0,0,0);//top center card
            ivUserRightBottomHistoryCenterCard.setPadding(0,0,0,0);//right bottom
            ivUserLeftHistoryCenterCard.setPadding(0,0,0,0);//left center card
            ivUserLeftBottomHistoryCenterCard.setPadding(0,0,0,0);//left bottom center card
            ivUserBottomHistoryCenterCard.setPadding(0,0,0,0);//bottom center card

            ivUserRightHistoryCenterCard.setBackgroundResource(0);
            ivUserLeftHistoryCenterCard.setBackgroundResource(0);
            ivUserRightBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserLeftBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserTopHistoryCenterCard.setBackgroundResource(0);

            // The total is written onto the dialog each time a page is built; it always equals the
            // size of the copied list.
            TextView tvTotalTricks = dialog.findViewById(R.id.tvTotalTricks);
            tvTotalTricks.setText(String.valueOf(getCount()));
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
            // instead of keeping old views.
            return PagerAdapter.POSITION_NONE;
        }
        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
        }
    }

    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
    {
        Dialog dialog;
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards;
        public PageChangeListener(Dialog diag)
        {
            dialog = diag;
            // Copied the same way as in the adapter, so positions here match the pages the adapter
            // was built with.
            HistoryCenterCards = new ArrayList<>(HistoryCenterCardsList);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            TextView tvWhoWinHand = dialog.findViewById(R.id.tvWhoWinHand);
            String whoGotWinner = "";
            // With an empty history whoGotWinner stays "", neither branch below matches, and only
            // the trick counter is written.
            if(HistoryCenterCards.size() > 0)
                whoGotWinner = HistoryCenterCards.get(position).GetWinnerType();
            if(whoGotWinner.equals("Winner"))
                tvWhoWinHand.setText(getString(R.string.DiscardTrickMsg));
            // The text names the player at the winner's server seat, looked up in
            // mAllUserListOnline, which is indexed by server seat.
            if(whoGotWinner.equals("Looser") && HistoryCenterCards.size() > 0)
            {
                int winnerServerSeat = HistoryCenterCards.get(position).getWinnerServerSeatIndex();
                tvWhoWinHand.setText(mAllUserListOnline.get(winnerServerSeat).getName() + " " + getString(R.string.got_thulla));
            }
            TextView tvCurrentTrick = dialog.findViewById(R.id.tvCurrentTrick);
            // Pages are zero-based; the counter shows 1 for the first trick.
            tvCurrentTrick.setText(""+(position + 1));
        }
    }
    void setMagicBoxDataAndAnimation(long value)
    {
        if(findViewById(R.id.ivMagicChest).getAnimation() != null)
            findViewById(R.id.ivMagicChest).clearAnimation();
        findViewById(R.id.ivMagicChest).setClickable(false);
        findViewById(R.id.ivMagicChest).setBackgroundResource(R.drawable.magicchest);
        // The coins go into the local player's model at once; the chips text is only refreshed
        // after the animation ends.
        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).AddCoinsValue(value);
        int[] location = new int[2];
        tvBottomUserChips.getLocationInWindow(location);
        // Window coordinates are used as margins in frmParentLayout, so the label lines up only
        // while that layout starts at the window origin.
        final int XpointNoti = location[0];
        final int YpointNoti = location[1];
        final TextView coinsText = new TextView(this);
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        coinsText.setTypeface(fontBold);
        coinsText.setAllCaps(true);
        coinsText.setTextColor(getResources().getColor(R.color.coincolorgreen));
        coinsText.setText("+"+value);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = XpointNoti;
        lp.topMargin = YpointNoti;
        frmParentLayout.addView(coinsText,lp);

        // Alpha from 1 to 1 changes nothing visible; only the translate moves the label, from 45
        // scaled units above the chips down onto them.
        Animation alphaAnimation = new AlphaAnimation(1f, 1f);
        Animation ToMagic = new TranslateAnimation(0, 0, GameData.getScreenHeight(-45), 0);
        ToMagic.setDuration(2000);
        ToMagic.setFillAfter(false);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(false);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(ToMagic);
        animationSet.setDuration(2000);
        animationSet.setFillAfter(false);

        ((Animation)animationSet.getAnimations().get(1)).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                gameSound.CoinCollection();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (gameHandler != null) {
                    // The label is hidden and the timer restarted through gameHandler instead of
                    // directly in the listener; if gameHandler is null the label stays and no new
                    // timer starts.
                    gameHandler.postClass(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            coinsText.setVisibility(View.GONE);
                            tvBottomUserChips.setText(""+ GameData.getCoinsFormat(GamePreferences.getChips()));
                            // Index 3 is the last slot of magicChestTime, so after the fourth
                            // award every later chest reuses that last interval instead of running
                            // past the end of the array.
                            if(magicChestDataIndex != 3)
                                magicChestDataIndex++;
                            // magicChestTime holds seconds, so the timer is given milliseconds;
                            // for example index 1 gives 4 * 60 * 1000 = 240000.
                            startMagicChestTimer(magicChestTime[magicChestDataIndex]*1000);
                        }
                    });
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        coinsText.startAnimation(animationSet);
    }

    /**
     * Sets text size, bold font and caps on the table buttons and labels, and registers this
     * activity as the click listener for the leave, info, sound and vibrate controls.
     */
    public void setTypeface()
    {
        findViewById(R.id.LeaveTable).setOnClickListener(this);
        ((Button) findViewById(R.id.LeaveTable)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        ((Button) findViewById(R.id.LeaveTable)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.LeaveTable)).setAllCaps(true);

        findViewById(R.id.TableInfo).setOnClickListener(this);
        ((Button) findViewById(R.id.TableInfo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        ((Button) findViewById(R.id.TableInfo)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.TableInfo)).setAllCaps(true);

        findViewById(R.id.textSounds).setOnClickListener(this);
        ((TextView) findViewById(R.id.textSounds)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        ((TextView) findViewById(R.id.textSounds)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.textSounds)).setAllCaps(true);


        findViewById(R.id.vibrateText).setOnClickListener(this);
        ((TextView) findViewById(R.id.vibrateText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        ((TextView) findViewById(R.id.vibrateText)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.vibrateText)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvMagicChestTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) findViewById(R.id.tvMagicChestTimer)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvMagicChestTimer)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvCurrentTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvCurrentTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvSlashTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvSlashTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvTotalTricks)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvTotalTricks)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvWhoWinHand)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvWhoWinHand)).setAllCaps(true);


        tvUSerNameBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameBottom.setAllCaps(true);
        tvUSerNameLeftBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameLeftBottom.setAllCaps(true);
        tvUSerNameLeft.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameLeft.setAllCaps(true);
        tvUSerNameTop.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameTop.setAllCaps(true);
        tvUSerNameRight.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameRight.setAllCaps(true);
        tvUSerNameRightBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameRightBottom.setAllCaps(true);

        // Name labels scroll as marquees so long names fit the fixed seat labels.
        GameData.setTVMarquee(tvUSerNameBottom);
        GameData.setTVMarquee(tvUSerNameLeftBottom);
        GameData.setTVMarquee(tvUSerNameLeft);
        GameData.setTVMarquee(tvUSerNameTop);
        GameData.setTVMarquee(tvUSerNameRight);
        GameData.setTVMarquee(tvUSerNameRightBottom);

        tvBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvBottomUserChips.setAllCaps(true);
        tvLeftBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvLeftBottomUserChips.setAllCaps(true);
        tvLeftUserChips.setTypeface(MyBaseClassActivity.fontBold);tvLeftUserChips.setAllCaps(true);
        tvTopUserChips.setTypeface(MyBaseClassActivity.fontBold);tvTopUserChips.setAllCaps(true);
        tvRightUserChips.setTypeface(MyBaseClassActivity.fontBold);tvRightUserChips.setAllCaps(true);
        tvRightBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvRightBottomUserChips.setAllCaps(true);

        tvUserHandBottom.setTypeface(MyBaseClassActivity.fontBold);                 tvUserHandBottom.setAllCaps(true);
        tvUserHandLeftBottom.setTypeface(MyBaseClassActivity.fontBold);         tvUserHandLeftBottom.setAllCaps(true);
        tvUserHandLeft.setTypeface(MyBaseClassActivity.fontBold);                   tvUserHandLeft.setAllCaps(true);
        tvUserHandTop.setTypeface(MyBaseClassActivity.fontBold);                    tvUserHandTop.setAllCaps(true);
        tvUserHandRight.setTypeface(MyBaseClassActivity.fontBold);                 tvUserHandRight.setAllCaps(true);
        tvUserHandRightBottom.setTypeface(MyBaseClassActivity.fontBold);    tvUserHandRightBottom.setAllCaps(true);

    }}
