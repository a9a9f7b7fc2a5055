/*
 * Shows a seven-day daily reward popup and credits the player's coin balance. The constructor
 * saves the claim date and the next day count in GamePreferences, picks today's reward from a
 * fixed table indexed by the zero-based day count (capped at the last entry), builds and shows the
 * dialog in start, and then fills it in SetData, which depends on the dialog that start created.
 * The Collect button adds the reward to the chips at once. The double button first opens a second
 * dialog asking for a rewarded ad, and adds twice the reward only when the ad helper reports an
 * earned reward. Both paths dismiss the popup and post a coin animation message with the credited
 * amount to the dashboard's handler.
 */
package Popups;

import CyreNo.AdsCallback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welneto.bhabhi.Dashboard;
import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ActionListener;
import utility.EC;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;

/**
 * One instance builds and shows one reward dialog from its constructor; callers create it and do
 * not call start or SetData themselves.
 */
public class Popup_DailyRewrad {
    private Context context;
    /**
     * The reward dialog created in start; SetData and both button listeners reach their views
     * through this shared field.
     */
    Dialog dialog;
    /**
     * Reward per streak day as decimal strings, parsed with Integer.parseInt when used: index 0 is
     * day one, index 6 is day seven. Any day count past the end pays the last entry.
     */
    private String[] RewardValues_array = {"100", "300", "500", "700", "1000", "1500", "2000"};
    /**
     * The host activity; it themes the dialogs, resolves strings, and is checked with isFinishing
     * before any dialog is shown.
     */
    Activity activity;
    /**
     * Zero-based index of today's tile and reward; SetData clamps it to 6, so after that call it
     * always names one of the seven tiles.
     */
    private int TotalDays;

    /**
     * date, month and year are stored as the day of this claim. TotalDays must be zero or more,
     * because a negative value would index the reward table out of range.
     */
    public Popup_DailyRewrad(Activity activity, int TotalDays, int date, int month, int year) {
        context = activity.getApplicationContext();
        this.activity = activity;
        this.TotalDays = TotalDays;
        // These preferences are written before the dialog appears, so the claim is recorded even
        // if the player never taps a button.
        GamePreferences.set_date(date);
        GamePreferences.set_month(month);
        GamePreferences.set_year(year);
        // Stores the incremented count, so the next popup opens one tile further. Example:
        // TotalDays 2 highlights day three now and saves 3 for next time.
        GamePreferences.set_totaldays(TotalDays + 1);
        loadRewardAd();
        long reward;
        // Days at or past the table length reuse the top reward. Example: TotalDays 9 is at least
        // 7, so the reward is the entry at index 6, which is 2000.
        if (this.TotalDays >= RewardValues_array.length) {
            reward = Integer.parseInt(RewardValues_array[RewardValues_array.length - 1]);
        } else {
            // Inside the table the count is used directly. Example: TotalDays 3 gives index 3,
            // which is 700.
            reward = Integer.parseInt(RewardValues_array[this.TotalDays]);
        }
        // start must run before SetData. SetData looks views up through dialog, which is still
        // null until start assigns it.
        start(reward);
        // The reward is passed on as a long, so doubling it later cannot overflow int arithmetic.
        SetData(reward);
    }

    /**
     * Marks today's tile and fills the three summary values. "You had" is the current chip
     * balance, "you got" is the base reward, and "you have" is their sum. The doubled amount is
     * never shown here, even if the player later takes the ad path.
     */
    private void SetData(long reward) {

        // Clamps the field itself, not a local copy, so past day seven the seventh tile stays
        // marked as today.
        if (TotalDays >= RewardValues_array.length) {
            TotalDays = RewardValues_array.length - 1;

        }
        // Exactly one of the seven branches matches once the count is clamped to 0..6. Each
        // matching branch gives that tile the "today" frame and coin background and sets its label
        // to TODAY. The other tiles keep whatever the layout defines.
        if (TotalDays == 0) {
            dialog.findViewById(R.id.frmDay1).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay1).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay1)).setText("TODAY");

        }
        if (TotalDays == 1) {
            dialog.findViewById(R.id.frmDay2).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay2).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay2)).setText("TODAY");

        }
        if (TotalDays == 2) {
            dialog.findViewById(R.id.frmDay3).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay3).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay3)).setText("TODAY");

        }
        if (TotalDays == 3) {
            dialog.findViewById(R.id.frmDay4).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay4).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay4)).setText("TODAY");

        }
        if (TotalDays == 4) {
            dialog.findViewById(R.id.frmDay5).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay5).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay5)).setText("TODAY");

        }
        if (TotalDays == 5) {
            dialog.findViewById(R.id.frmDay6).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay6).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay6)).setText("TODAY");

        }
        if (TotalDays == 6) {
            dialog.findViewById(R.id.frmDay7).setBackgroundResource(R.drawable.img_today);
            dialog.findViewById(R.id.llCoinDetailsDay7).setBackgroundResource(R.drawable.bg_coin_value_today);
            ((TextView) dialog.findViewById(R.id.tvDay7)).setText("TODAY");

        }
        ((TextView) dialog.findViewById(R.id.tvValueYouHad)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
        ((TextView) dialog.findViewById(R.id.tvValueYouGot)).setText(GameData.getCoinsFormat(reward));
        ((TextView) dialog.findViewById(R.id.tvValueYouHave)).setText(GameData.getCoinsFormat(GamePreferences.getChips() + reward));
    }

    void loadRewardAd() {
    }

    /**
     * Builds a non-cancelable alert that offers a rewarded video. msg and alertTitle fill the
     * text. actionListener.onEnd runs only after the ad helper reports an earned reward, and a
     * null listener is allowed.
     */
    private void WatchAdDialog(final String msg, String alertTitle, final ActionListener actionListener) {
        // The ContextThemeWrapper gives the alert an AppCompat light dialog theme on top of the
        // activity, independent of the activity's own theme.
        Dialog dialogWatchAd = new AlertDialog.Builder(new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog))
                .setTitle(alertTitle)
                .setCancelable(false)
                .setMessage(msg)
                .setIcon(R.mipmap.ic_freecoins)
                .setPositiveButton(activity.getResources().getString(R.string.hsWatchVideo), new DialogInterface.OnClickListener() {
                    // Tapping the positive button does not close the alert by itself here. It
                    // stays until the reward callback dismisses it.
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        GameSound.getInstance(activity).buttonClick();
                        // Goes through the shared ads helper on the GamePreferences singleton.
                        // Only the earned-reward callback is overridden, so closing the ad without
                        // earning changes nothing in this class.
                        GamePreferences.getInstance().mAdsHelper.ShowRewardedAd(new AdsCallback() {
                            @Override
                            public void onEarnedReward() {
                                super.onEarnedReward();
                                // The listener runs before the alert is dismissed, so the caller's
                                // onEnd sees the alert still open.
                                if (actionListener != null) {
                                    actionListener.onEnd();
                                }
                                dialogInterface.dismiss();
                            }
                        });
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Cancel only plays the click and closes this alert. The reward popup
                    // underneath stays open, so Collect can still be used.
                    public void onClick(DialogInterface dialog, int which) {
                        GameSound.getInstance(activity).buttonClick();
                        dialog.dismiss();
                    }
                }).create();
        // Showing a dialog for a finishing activity can fail, so the alert is shown only while the
        // activity is alive and the alert is not already visible.
        if (!activity.isFinishing() && !dialogWatchAd.isShowing()) {
            // The window is made non-focusable before show, so showing it does not take focus
            // while the activity's system UI visibility is copied over on the next lines.
            dialogWatchAd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWatchAd.show();
            // Copies the activity's system UI visibility flags onto the alert's decor view, so
            // bars hidden by the activity stay as they were while the alert is up.
            dialogWatchAd.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Focusability is restored after show, otherwise the alert's buttons could not receive
            // input.
            dialogWatchAd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Sets the enter transition for the activity through overridePendingTransition, using
            // the up-down animation with no exit animation.
            activity.overridePendingTransition(R.anim.in_updownanim, 0);
        }
    }

    /**
     * Starts an endless pulse on v. Scale X and scale Y swing together between 0.9 and 1.01 and
     * back. Example: with duration 600, each grow or shrink takes 600 ms, so one full pulse takes
     * 1200 ms.
     */
    private void scaleAnimation(View v, int duration) {

        ValueAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, .9f, 1.01f);
        // INFINITE with REVERSE makes each animator run back and forth forever, so the pulse never
        // stops unless the animators are cancelled elsewhere.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, .9f, 1.01f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        // The set targets v and starts both animators together. Its setDuration call overrides the
        // duration of each child animator.
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setTarget(v);
        scaleDown.setDuration(duration);
        scaleDown.playTogether(scaleX, scaleY);

        scaleDown.start();
    }

    /**
     * Inflates reward_layout into a transparent, untitled, non-cancelable dialog and sizes its
     * views from GameData.getScreenHeight values. It wires the Collect and double buttons to the
     * final reward, then shows the dialog. The field dialog is reassigned on every call.
     */
    public void start(final long reward) {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reward_layout);
        // Back and outside touches do not close the popup, so it closes only through one of its
        // two buttons.
        dialog.setCancelable(false);
        // Sets the window animation style before show, so the slide animation applies when the
        // dialog appears and leaves.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;
        // Each block below reads the existing layout params of a view and changes them in place,
        // so the params type in each cast must match the view's parent layout in reward_layout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmTaskBar).getLayoutParams();
        // Each size below sets a height from GameData.getScreenHeight and then derives the width
        // from a fixed ratio with integer division. This keeps each image's aspect ratio at any
        // screen size.
        lp.height = GameData.getScreenHeight(66);
        // Width follows a 500:66 ratio. Example: if the height comes out as 132, the width is 132
        // * 500 / 66 = 1000.
        lp.width = (lp.height * 500) / 66;

        FrameLayout.LayoutParams lpt = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle).getLayoutParams();
        // The same value is used for all four margins of the title image.
        lpt.topMargin = lpt.rightMargin = lpt.bottomMargin = lpt.leftMargin = GameData.getScreenHeight(20);


        // All seven day tiles get the same size at a 96:115 width-to-height ratio. Example: a
        // height of 230 gives a width of 230 * 96 / 115 = 192.
        LinearLayout.LayoutParams lpday1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay1).getLayoutParams();
        lpday1.height = GameData.getScreenHeight(115);
        lpday1.width = (lpday1.height * 96) / 115;

        LinearLayout.LayoutParams lpday2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay2).getLayoutParams();
        lpday2.height = GameData.getScreenHeight(115);
        lpday2.width = (lpday2.height * 96) / 115;

        LinearLayout.LayoutParams lpday3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay3).getLayoutParams();
        lpday3.height = GameData.getScreenHeight(115);
        lpday3.width = (lpday3.height * 96) / 115;

        LinearLayout.LayoutParams lpday4 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay4).getLayoutParams();
        lpday4.height = GameData.getScreenHeight(115);
        lpday4.width = (lpday4.height * 96) / 115;


        LinearLayout.LayoutParams lpday5 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay5).getLayoutParams();
        lpday5.height = GameData.getScreenHeight(115);
        lpday5.width = (lpday5.height * 96) / 115;


        LinearLayout.LayoutParams lpday6 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay6).getLayoutParams();
        lpday6.height = GameData.getScreenHeight(115);
        lpday6.width = (lpday6.height * 96) / 115;

        LinearLayout.LayoutParams lpday7 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmDay7).getLayoutParams();
        lpday7.height = GameData.getScreenHeight(115);
        lpday7.width = (lpday7.height * 96) / 115;


        // The coin value strip on each tile gets equal top margin and height, and a 50:15 width.
        // Example: a height of 30 gives a width of 100.
        FrameLayout.LayoutParams llcoinport1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay1).getLayoutParams();
        llcoinport1.topMargin = GameData.getScreenHeight(15);
        llcoinport1.height = GameData.getScreenHeight(15);
        // Integer division truncates. Example: a height of 31 gives 31 * 50 / 15 = 103 rather than
        // 103.33.
        llcoinport1.width = (llcoinport1.height * 50) / 15;

        FrameLayout.LayoutParams llcoinport2 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay2).getLayoutParams();
        llcoinport2.topMargin = GameData.getScreenHeight(15);
        llcoinport2.height = GameData.getScreenHeight(15);
        llcoinport2.width = (llcoinport2.height * 50) / 15;

        FrameLayout.LayoutParams llcoinport3 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay3).getLayoutParams();
        llcoinport3.topMargin = GameData.getScreenHeight(15);
        llcoinport3.height = GameData.getScreenHeight(15);
        llcoinport3.width = (llcoinport3.height * 50) / 15;

        FrameLayout.LayoutParams llcoinport4 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay4).getLayoutParams();
        llcoinport4.topMargin = GameData.getScreenHeight(15);
        llcoinport4.height = GameData.getScreenHeight(15);
        llcoinport4.width = (llcoinport4.height * 50) / 15;


        FrameLayout.LayoutParams llcoinport5 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay5).getLayoutParams();
        llcoinport5.topMargin = GameData.getScreenHeight(15);
        llcoinport5.height = GameData.getScreenHeight(15);
        llcoinport5.width = (llcoinport5.height * 50) / 15;

        FrameLayout.LayoutParams llcoinport6 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay6).getLayoutParams();
        llcoinport6.topMargin = GameData.getScreenHeight(15);
        llcoinport6.height = GameData.getScreenHeight(15);
        llcoinport6.width = (llcoinport6.height * 50) / 15;

        FrameLayout.LayoutParams llcoinport7 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llCoinDetailsDay7).getLayoutParams();
        llcoinport7.topMargin = GameData.getScreenHeight(15);
        llcoinport7.height = GameData.getScreenHeight(15);
        llcoinport7.width = (llcoinport7.height * 50) / 15;


        // The small coin icon on each tile is square, because width and height are set from the
        // same single value.
        LinearLayout.LayoutParams ivcoinport1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay1).getLayoutParams();
        ivcoinport1.width = ivcoinport1.height = GameData.getScreenHeight(10);


        LinearLayout.LayoutParams ivcoinport2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay2).getLayoutParams();
        ivcoinport2.width = ivcoinport2.height = GameData.getScreenHeight(10);


        LinearLayout.LayoutParams ivcoinport3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay3).getLayoutParams();
        ivcoinport3.width = ivcoinport3.height = GameData.getScreenHeight(10);


        LinearLayout.LayoutParams ivcoinport4 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay4).getLayoutParams();
        ivcoinport4.width = ivcoinport4.height = GameData.getScreenHeight(10);

        LinearLayout.LayoutParams ivcoinport5 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay5).getLayoutParams();
        ivcoinport5.width = ivcoinport5.height = GameData.getScreenHeight(10);

        LinearLayout.LayoutParams ivcoinport6 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay6).getLayoutParams();
        ivcoinport6.width = ivcoinport6.height = GameData.getScreenHeight(10);

        LinearLayout.LayoutParams ivcoinport7 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinDay7).getLayoutParams();
        ivcoinport7.width = ivcoinport7.height = GameData.getScreenHeight(10);


        // Only the height of each tile's image is set, so its width stays as the layout defines
        // it.
        FrameLayout.LayoutParams ivimgport1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay1).getLayoutParams();
        ivimgport1.height = GameData.getScreenHeight(53);


        FrameLayout.LayoutParams ivimgport2 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay2).getLayoutParams();
        ivimgport2.height = GameData.getScreenHeight(53);


        FrameLayout.LayoutParams ivimgport3 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay3).getLayoutParams();
        ivimgport3.height = GameData.getScreenHeight(53);


        FrameLayout.LayoutParams ivimgport4 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay4).getLayoutParams();
        ivimgport4.height = GameData.getScreenHeight(53);

        FrameLayout.LayoutParams ivimgport5 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay5).getLayoutParams();
        ivimgport5.height = GameData.getScreenHeight(53);

        FrameLayout.LayoutParams ivimgport6 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay6).getLayoutParams();
        ivimgport6.height = GameData.getScreenHeight(53);

        FrameLayout.LayoutParams ivimgport7 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivImgDay7).getLayoutParams();
        ivimgport7.height = GameData.getScreenHeight(53);


        // Each day label gets a top padding of one fifth of its height. Example: a height of 100
        // gives a top padding of 20.
        FrameLayout.LayoutParams day1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay1).getLayoutParams();
        day1.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay1).setPadding(0, (day1.height * 10) / 50, 0, 0);


        FrameLayout.LayoutParams day2 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay2).getLayoutParams();
        day2.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay2).setPadding(0, (day2.height * 10) / 50, 0, 0);


        FrameLayout.LayoutParams day3 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay3).getLayoutParams();
        day3.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay3).setPadding(0, (day3.height * 10) / 50, 0, 0);

        FrameLayout.LayoutParams day4 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay4).getLayoutParams();
        day4.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay4).setPadding(0, (day4.height * 10) / 50, 0, 0);

        FrameLayout.LayoutParams day5 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay5).getLayoutParams();
        day5.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay5).setPadding(0, (day5.height * 10) / 50, 0, 0);

        FrameLayout.LayoutParams day6 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay6).getLayoutParams();
        day6.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay6).setPadding(0, (day6.height * 10) / 50, 0, 0);

        FrameLayout.LayoutParams day7 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvDay7).getLayoutParams();
        day7.height = GameData.getScreenHeight(50);
        dialog.findViewById(R.id.tvDay7).setPadding(0, (day7.height * 10) / 50, 0, 0);


        // The three summary boxes (had, got, have) share a 109:48 box shape and a small bottom
        // padding. Example: a height of 96 gives a width of 96 * 109 / 48 = 218.
        LinearLayout.LayoutParams youHadHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llYouHad).getLayoutParams();
        youHadHeight.height = GameData.getScreenHeight(48);
        youHadHeight.width = (youHadHeight.height * 109) / 48;
        dialog.findViewById(R.id.llYouHad).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        LinearLayout.LayoutParams icoYouHadHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinYouHad).getLayoutParams();
        icoYouHadHeight.width = icoYouHadHeight.height = GameData.getScreenHeight(15);

        LinearLayout.LayoutParams youGotHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llYouGot).getLayoutParams();
        youGotHeight.height = GameData.getScreenHeight(48);
        youGotHeight.width = (youGotHeight.height * 109) / 48;
        dialog.findViewById(R.id.llYouGot).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        LinearLayout.LayoutParams icoYouGotHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCoinYouGot).getLayoutParams();
        icoYouGotHeight.width = icoYouGotHeight.height = GameData.getScreenHeight(15);

        LinearLayout.LayoutParams youHaveHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llYouHave).getLayoutParams();
        youHaveHeight.height = GameData.getScreenHeight(48);
        youHaveHeight.width = (youHaveHeight.height * 109) / 48;
        dialog.findViewById(R.id.llYouHave).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        LinearLayout. LayoutParams icoYouHaveHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivYouHave).getLayoutParams();
        icoYouHaveHeight.width = icoYouHaveHeight.height = GameData.getScreenHeight(15);

        // The plus and equals signs between the summary boxes share a 33:40 shape. Example: a
        // height of 80 gives a width of 66.
        LinearLayout.LayoutParams ivPlus1Height = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivPlus1).getLayoutParams();
        ivPlus1Height.height = GameData.getScreenHeight(40);
        ivPlus1Height.width = (ivPlus1Height.height * 33) / 40;

        LinearLayout.LayoutParams ivEqualHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivEqual).getLayoutParams();
        ivEqualHeight.height = GameData.getScreenHeight(40);
        ivEqualHeight.width = (ivEqualHeight.height * 33) / 40;

        // Both buttons use a 145:40 shape. Example: a height of 80 gives a width of 290.
        LinearLayout.LayoutParams btnCollectHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnCollect).getLayoutParams();
        btnCollectHeight.height = GameData.getScreenHeight(40);
        btnCollectHeight.width = (btnCollectHeight.height * 145) / 40;

        LinearLayout.LayoutParams btnCollect2XHeight = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnCollect2X).getLayoutParams();
        btnCollect2XHeight.height = GameData.getScreenHeight(40);
        btnCollect2XHeight.width = (btnCollect2XHeight.height * 145) / 40;


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay1)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay2)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay3)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay4)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay5)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay6)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay6)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvCoinValueDay7)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvCoinValueDay7)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));


        ((TextView) dialog.findViewById(R.id.tvDay1)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));

        ((TextView) dialog.findViewById(R.id.tvDay2)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));


        ((TextView) dialog.findViewById(R.id.tvDay3)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));


        ((TextView) dialog.findViewById(R.id.tvDay4)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));


        ((TextView) dialog.findViewById(R.id.tvDay5)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));


        ((TextView) dialog.findViewById(R.id.tvDay6)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay6)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));

        ((TextView) dialog.findViewById(R.id.tvDay7)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvDay7)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));

        ((TextView) dialog.findViewById(R.id.tvYouHad)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvYouHad)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

        ((TextView) dialog.findViewById(R.id.tvValueYouHad)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvValueYouHad)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));


        ((TextView) dialog.findViewById(R.id.tvYouGot)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvYouGot)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));


        ((TextView) dialog.findViewById(R.id.tvValueYouGot)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvValueYouGot)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

        ((TextView) dialog.findViewById(R.id.tvYouHave)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvYouHave)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

        ((TextView) dialog.findViewById(R.id.tvValueYouHave)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) dialog.findViewById(R.id.tvValueYouHave)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));


        ((Button) dialog.findViewById(R.id.btnCollect)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) dialog.findViewById(R.id.btnCollect)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

        // The Collect path credits the base reward right away, with no ad involved.
        dialog.findViewById(R.id.btnCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).buttonClick();
                // Reads the balance and writes it back with the reward added. This is the only
                // place in this class that credits the single reward.
                GamePreferences.setChips(GamePreferences.getChips() + reward);
                try {
                    // The dashboard's handler receives M_AddCoinAnim with a JSON object whose
                    // "coins" key holds the credited amount.
                    Message message = new Message();
                    message.what = EC.M_AddCoinAnim;
                    // put can throw the checked JSONException, which the catch below handles by
                    // printing the stack trace. The chips are already credited by then.
                    message.obj = new JSONObject().put("coins", reward);
                    Dashboard.DashHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissal sits outside the try, so the popup closes even if building the message
                // failed.
                dialog.dismiss();
            }
        });
        // The double path does not credit anything itself. It only opens the ad prompt, and the
        // credit happens in the listener below once the ad is earned.
        dialog.findViewById(R.id.btnCollect2X).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).buttonClick();
                String msg = activity.getResources().getString(R.string.hsWatchAdDoubleReward);
                String title = activity.getResources().getString(R.string.dailyBonus);
                // Both buttons stay active on the popup while the prompt is open, so crediting on
                // both paths is prevented only by each path dismissing the popup.
                WatchAdDialog(msg, title, new ActionListener() {
                    @Override
                    public void onEnd() {
                        // Dismisses the reward popup before crediting, so neither button can be
                        // tapped again after the doubled reward is paid.
                        dialog.dismiss();
                        // Credits twice the base reward. Example: on day three, 500 * 2 = 1000
                        // coins are added.
                        GamePreferences.setChips(GamePreferences.getChips() + reward * 2);
                        JSONObject jo = new JSONObject();
                        try {
                            // The message carries the doubled amount, so the dashboard's coin
                            // animation shows the same value that was credited.
                            jo.put("coins", reward * 2);
                            Message message1 = new Message();
                            message1.obj = jo;
                            message1.what = EC.M_AddCoinAnim;
                            // Any exception while building or sending is printed and swallowed,
                            // and the chips credited above stay in place.
                            Dashboard.DashHandler.sendMessage(message1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        // Same guard as the ad prompt: the popup is shown only for a live activity and only if it
        // is not already visible.
        if (!activity.isFinishing() && !dialog.isShowing()) {

            // Uses the same sequence as the ad prompt: show without focus, copy the activity's
            // system UI flags, then restore focus so the buttons respond.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Uses the outfromleft animation as the activity's pending transition when the popup
            // appears.
            activity.overridePendingTransition(R.anim.outfromleft, 0);
        }
    }
}
