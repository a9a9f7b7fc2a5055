package utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a one-shot Lottie burst, then pops the winner tag in with a bounce once the burst ends.
 */
public class WinnerAnimation {
    private final LottieAnimationView WinnerAnim;
    private final ImageView winnerTag;
    private final Activity mActivity;

    public WinnerAnimation(Activity mActivity, LottieAnimationView WinnerAnim, ImageView winnerTag) {
        this.WinnerAnim = WinnerAnim;
        this.mActivity = mActivity;
        this.winnerTag = winnerTag;
    }

    /**
     * Both views stay INVISIBLE rather than GONE, so the layout around them does not shift.
     */
    public void ClearTurnAnimation() {
        winnerTag.setVisibility(View.INVISIBLE);
        WinnerAnim.setVisibility(View.INVISIBLE);
        WinnerAnim.cancelAnimation();
    }

    public void StartTurnAnimation() {
        WinnerAnim.setVisibility(View.VISIBLE);
        WinnerAnim.setAnimation("winner_animation/winner.json");
        WinnerAnim.setImageAssetsFolder("winner_animation/images");
        // Zero repeats means the burst plays once, so onAnimationEnd fires once per start.
        WinnerAnim.setRepeatCount(0);
        WinnerAnim.setSpeed(2);
        WinnerAnim.playAnimation();
        // The earlier start's listener is removed, so each run pops the tag once.
        WinnerAnim.removeAllAnimatorListeners();
        WinnerAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet set = new AnimatorSet();
                // Scale grows from 0 to 1 while alpha rises from half to full, all over the same
                // 500 ms.
                set.playTogether(
                        ObjectAnimator.ofFloat(winnerTag, View.SCALE_X, 0f, 1f),
                        ObjectAnimator.ofFloat(winnerTag, View.SCALE_Y, 0f, 1f),
                        ObjectAnimator.ofFloat(winnerTag, View.ALPHA, 0.5f, 1f)
                );
                set.setInterpolator(new BounceInterpolator());
                set.setDuration(500);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The tag is shown only when the pop begins, so it is never seen at full
                        // size before scaling.
                        winnerTag.setVisibility(View.VISIBLE);
                    }
                });
                set.start();
            }
        });
    }
}
