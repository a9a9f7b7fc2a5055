package com.welneto.bhabhi;

import CyreNo.AdsCallback;

import HandlerUtils.GameHandlerClass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import utility.CardStaticData;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.ChatSetting.ChatPopup;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.MyImageConverter;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserTurnOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener
{

    /**
     * Static handle to the running game screen, set in setupGame so other classes can reach it.
     */
    public static PlayingActivityMultiPlayer Instance_Playing = null;

    TextView ivCoinBhabhi, ivCoin2, ivCoin1, ivCoin3;
    RoundedImageView ivProfileBhabhi, ivProfileWinner2, ivProfileWinner1, ivProfileWinner3;
    Vibrator mVibrator;
    Dialog scoreDialog = null;
    /**
     * Indexed by server seat index. winnerList values are used directly as positions in this list.
     */
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    GameSound gameSound;
    /**
     * Static flag, reset in setupGame. Once set, setUserScoreCard does nothing, so no score card
     * or next-round countdown starts after leaving.
     */
    public static boolean alreadyLeaved = false;
    public ReviewManager reviewManager;
    private NotificationManager notificationManager;
    public int _CardWidthUser, _CardHeightUser;
    private GameHandlerClass BufferEventGameHandler;
    CountDownTimer mScoreCounter;


    Animation intoleft, intoright, outfromright, outfromleft, magicChestVibrate;


    UserTurnOnline mUserTurnOnline;

    FrameLayout frmWinner1, frmWinner2, frmWinner3;
    LinearLayout llBhabhiName, llWinnerDetail1, llWinnerDetail2, llWinnerDetail3;
    TextView ivNameBhabhi, ivNameWinner1, ivNameWinner2, ivNameWinner3;
    ImageView ivWinnerNo1, ivWinnerNo2, ivWinnerNo3;
    GameHandlerClass gameHandler;
    ArrayList<Dialog> listOfDialogs;
    ArrayList<Integer> winnerList;
    /**
     * Magic chest intervals in seconds, multiplied by 1000 before use as timer milliseconds.
     */
    public static int[] magicChestTime = new int[]{120, 240, 480, 900}; //2mins, 4mins,8mins, 15mins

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
     * SetWinnewImageAndName.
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
                SetWinnewImageAndName(0, ivProfileWinner1, ivNameWinner1, ivCoin1, llWinnerDetail1, coinWinner1);
            }

            if (winnerList.get(1) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner2.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail2.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner2.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(1)).getImgString()));
                ivNameWinner2.setText(GamePreferences.getUsername());
                ivCoin2.setText(coinWinner2 + "");
            } else {
                SetWinnewImageAndName(1, ivProfileWinner2, ivNameWinner2, ivCoin2, llWinnerDetail2, coinWinner2);
            }
            if (winnerList.get(2) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner3.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail3.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner3.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(2)).getImgString()));
                ivNameWinner3.setText(GamePreferences.getUsername());
                ivCoin3.setText(coinWinner3 + "");
            } else {
                SetWinnewImageAndName(2, ivProfileWinner3, ivNameWinner3, ivCoin3, llWinnerDetail3, coinWinner3);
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
                SetWinnewImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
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
                SetWinnewImageAndName(0, ivProfileWinner2, ivNameWinner2, ivCoin2, llWinnerDetail2, coinWinner2);
            }

            if (winnerList.get(1) == ConnectionData.MySeatIndexInServer) {
                ivProfileWinner3.setBackgroundResource(R.drawable.f_green);
                llWinnerDetail3.setBackgroundResource(R.drawable.bg_green);
                ivProfileWinner3.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(1)).getImgString()));
                ivNameWinner3.setText(GamePreferences.getUsername());
                ivCoin3.setText(coinWinner3 + "");
            } else {
                SetWinnewImageAndName(1, ivProfileWinner3, ivNameWinner3, ivCoin3, llWinnerDetail3, coinWinner3);
            }
            if (winnerList.get(winnerList.size() - 1) == ConnectionData.MySeatIndexInServer) {
                ivProfileBhabhi.setBackgroundResource(R.drawable.f_green);
                llBhabhiName.setBackgroundResource(R.drawable.bg_green);
                ivProfileBhabhi.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(winnerList.size() - 1)).getImgString()));
                ivNameBhabhi.setText(GamePreferences.getUsername());
                ivCoinBhabhi.setText("-" + GameData.bootValue);
            } else {
                SetWinnewImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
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
                SetWinnewImageAndName(0, ivProfileWinner1, ivNameWinner1, ivCoin1, llWinnerDetail1, coinWinner1);
            }
            if (winnerList.get(winnerList.size() - 1) == ConnectionData.MySeatIndexInServer) {
                ivProfileBhabhi.setBackgroundResource(R.drawable.f_green);
                llBhabhiName.setBackgroundResource(R.drawable.bg_green);
                ivProfileBhabhi.setImageBitmap(MyImageConverter.getBitmapFrom(mAllUserListOnline.get(winnerList.get(winnerList.size() - 1)).getImgString()));
                ivNameBhabhi.setText(GamePreferences.getUsername());
                ivCoinBhabhi.setText("-" + GameData.bootValue);
            } else {
                SetWinnewImageAndName(winnerList.size() - 1, ivProfileBhabhi, ivNameBhabhi, ivCoinBhabhi, llBhabhiName, "-" + GameData.getCoinsFormat(GameData.bootValue));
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


    private ChatPopup mChatPopup;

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

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayingActivityMultiPlayer.this, com.google.android.material.R.style.Theme_AppCompat_Light_Dialog));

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
        AlertDialog alert11 = builder.create();
        alert11.setTitle(getResources().getString(R.string.hs_TextRATE));
        // Showing a dialog on a finishing activity would fail to attach a window, so it is
        // skipped.
        if (!isFinishing()) {
            alert11.show();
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

}
