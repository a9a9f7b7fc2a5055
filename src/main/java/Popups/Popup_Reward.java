/*
 * Dialog announcing a reward or level-up: a rotating sunray behind a base image, a level number
 * and a coin amount, with up to two collect buttons. The constructor inflates and scales the
 * layout with both buttons hidden. Callers then chain setters such as setLevel, setBonus,
 * setivBaseImage, RewardButton and Reward2XButton, each returning the dialog, and finish with
 * ShowDialog. Because it is not cancelable, closing it is left to the button listeners, which
 * receive the dialog itself.
 */
package Popups;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

import utility.ButtonWithStrock;
import utility.GameData;
import utility.GameSound;

public class Popup_Reward extends Dialog {

    private Activity activity;

    /**
     * Both start GONE in setLayout and become visible only when their listener method is called,
     * so an unconfigured button never appears.
     */
    private TextView btnPositive;
    private TextView btnNegative;

    private final GameSound gameSound;


    public Popup_Reward(@NonNull Activity activity) {
        super(activity, R.style.Theme_Transparent);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.levelup_dialog);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.activity = activity;

        this.gameSound = GameSound.getInstance(activity.getApplicationContext());
        setLayout();
    }

    private void setLayout() {

        // The sunray and the base image are both squares of 200 scaled units.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.ivSunray).getLayoutParams();
        layoutParams.height = GameData.getScreenHeight(200);
        layoutParams.width = layoutParams.height;

        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.ivBaseImage).getLayoutParams();
        layoutParams.height = GameData.getScreenHeight(200);
        layoutParams.width = layoutParams.height;

        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.tvValueLevel).getLayoutParams();
        layoutParams.bottomMargin = GameData.getScreenHeight(10);
        layoutParams.rightMargin = GameData.getScreenHeight(10);

        // The coin badge keeps a 109:48 ratio, with margin and padding as fractions of its height;
        // a scaled height of 96 gives width 96 * 109 / 48 = 218, bottom margin 20 and padding 10
        // on every side.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) findViewById(R.id.llYouGot).getLayoutParams();
        layoutParams1.height = GameData.getScreenHeight(48);
        layoutParams1.width = layoutParams1.height * 109 / 48;
        layoutParams1.bottomMargin = layoutParams1.height * 10 / 48;
        findViewById(R.id.llYouGot).setPadding(layoutParams1.height * 5 / 48, layoutParams1.height * 5 / 48, layoutParams1.height * 5 / 48, layoutParams1.height * 5 / 48);

        layoutParams1 = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinYouGot).getLayoutParams();
        layoutParams1.height = GameData.getScreenHeight(15);
        layoutParams1.width = layoutParams1.height;


        layoutParams1 = (LinearLayout.LayoutParams) findViewById(R.id.btnCollect).getLayoutParams();
        layoutParams1.height = GameData.getScreenHeight(40);
        layoutParams1.width = layoutParams1.height * 145 / 40;


        // The 2X button matches the collect button's 145:40 size and adds a left margin of half
        // its height, e.g. 40 for a height of 80.
        layoutParams1 = (LinearLayout.LayoutParams) findViewById(R.id.btnCollect2X).getLayoutParams();
        layoutParams1.height = GameData.getScreenHeight(40);
        layoutParams1.width = layoutParams1.height * 145 / 40;
        layoutParams1.leftMargin = layoutParams1.height * 20 / 40;

        btnPositive = (TextView) findViewById(R.id.btnCollect);
        btnNegative = (TextView) findViewById(R.id.btnCollect2X);
        btnPositive.setVisibility(View.GONE);
        btnNegative.setVisibility(View.GONE);

        ((ButtonWithStrock) findViewById(R.id.tvValueLevel)).setTypeface(MyBaseClassActivity.fontBold);
        ((ButtonWithStrock) findViewById(R.id.tvValueLevel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(50));

        ((TextView) findViewById(R.id.tvYouGot)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvYouGot)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) findViewById(R.id.tvValueYouGot)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvValueYouGot)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

    }

    /**
     * Shows the 2X collect button and forwards its clicks to the listener with this dialog, so
     * dismissing is up to the listener; calling it again replaces the earlier listener.
     */
    @NonNull
    public Popup_Reward Reward2XButton(@NonNull final ActionListener listener) {

        if (btnNegative != null) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(Popup_Reward.this);
                }
            });
        }
        return this;
    }

    /**
     * Same as Reward2XButton, for the plain collect button.
     */
    @NonNull
    public Popup_Reward RewardButton(@NonNull final ActionListener listener) {

        if (btnPositive != null) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(Popup_Reward.this);
                }
            });
        }
        return this;
    }

    /**
     * The window is kept non-focusable while shown so the activity's system UI visibility can be
     * copied onto it before it takes focus. For a finishing activity nothing is shown, but the
     * rotation below still starts.
     */
    public void ShowDialog() {

        if (activity != null) {

            if (!activity.isFinishing()) {
                if (!isShowing()) {
                    if (getWindow() != null) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    show();
                    if (getWindow() != null) {
                        getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    activity.overridePendingTransition(R.anim.outfromleft, 0);

                }
            }
        } else {
            show();
        }
        // The sunray turns a full 360 degrees every 3000 ms and repeats forever at a constant 120
        // degrees per second, because of the linear interpolator and RESTART mode.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(findViewById(R.id.ivSunray), View.ROTATION, 0f, 360f);
        rotation.setDuration(3000);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * Formats coins with GameData.getCoinsFormat and makes the amount visible; returns this for
     * chaining.
     */
    public Popup_Reward setBonus(long coins) {

        if (findViewById(R.id.tvValueYouGot) != null) {
            ((TextView) findViewById(R.id.tvValueYouGot)).setText(GameData.getCoinsFormat(coins));
            ((TextView) findViewById(R.id.tvValueYouGot)).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Shows the level as plain decimal text, e.g. 12 becomes "12".
     */
    public Popup_Reward setLevel(int level) {

        if (findViewById(R.id.tvValueLevel) != null) {
            ((ButtonWithStrock) findViewById(R.id.tvValueLevel)).setText(String.valueOf(level));
            ((ButtonWithStrock) findViewById(R.id.tvValueLevel)).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Sets the base image and plays a sound at once, not at ShowDialog: the reward icon plays the
     * reward sound, the level-up icon plays the level sound, and any other resource is silent.
     */
    public Popup_Reward setivBaseImage(int res) {

        if (findViewById(R.id.ivBaseImage) != null) {
            ((ImageView) findViewById(R.id.ivBaseImage)).setImageResource(res);
            if (res == R.drawable.icon_reward) {
                gameSound.rewardSound();
            } else if (res == R.drawable.icon_levelup) {
                gameSound.levelSound();
            }
        }
        return this;
    }
}
