package com.welneto.bhabhi;

import CyreNo.AdsCallback;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import utility.ButtonWithStrock;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.online_data.HistoryCenterCardsOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    RoundedImageView ivProfileWinner2, ivProfileWinner1, ivProfileWinner3, ivProfileBhabhi;
    TextView ivNameWinner2, ivNameWinner1, ivNameWinner3, ivNameBhabhi;
    TextView ivCoin2, ivCoin1, ivCoin3, ivCoinBhabhi;
    FrameLayout frmWinner2, frmWinner3, frmWinner1;
    ImageView ivWinnerNo1, ivWinnerNo2, ivWinnerNo3;

    LinearLayout llWinnerDetail1, llWinnerDetail2, llWinnerDetail3, llBhabhiName;

    GameSound gameSound;
    Animation outfromleft;
    CountDownTimer mScoreCounter;
    boolean isBottomUserWin = false;
    Dialog scoreDialog = null;
    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();

    int width, height;

    ArrayList<Dialog> listOfDialogs;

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
        lp.height = (int) GameData.getScreenHeight(270);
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

}
