package utility;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Drives one looping Lottie view that marks whose turn it is; the activity reference is kept but
 * never read here.
 */
public class UserTurnNew {
    private final LottieAnimationView TurnProcess;
    private final Activity mActivity;

    public UserTurnNew(Activity mActivity, LottieAnimationView TurnProcess) {
        this.TurnProcess = TurnProcess;
        this.mActivity = mActivity;
    }

    public void ClearTurnAnimation() {
        TurnProcess.setVisibility(View.GONE);
        TurnProcess.cancelAnimation();
    }

    /**
     * Loops forever with RESTART until ClearTurnAnimation cancels it; GONE also frees its layout
     * space.
     */
    public void StartTurnAnimation() {
        TurnProcess.setVisibility(View.VISIBLE);
        TurnProcess.setAnimation("turn_animation/turn.json");
        TurnProcess.setImageAssetsFolder("turn_animation/images");
        TurnProcess.setRepeatCount(ValueAnimator.INFINITE);
        TurnProcess.setRepeatMode(ValueAnimator.RESTART);
        TurnProcess.playAnimation();
    }
}
