/*
 * Starts the turn countdown for one seat. It hides all six seat pies, shows only the pie of the
 * player whose turn it is, and runs a 30-second ProgressCountDownTimer on it. The timer and its
 * tick tasks share this object's progressTemp and activity.
 */
package quarero.online_data;

import android.os.CountDownTimer;
import android.view.View;

import com.welneto.bhabhi.PlayingActivityMultiPlayer;
import com.welneto.bhabhi.R;

public class UserTurnOnline {
    private static final String TAG = "UserTurn___";
    PlayingActivityMultiPlayer playing;
    private CountDownTimer countDownTimer;

    public UserTurnOnline(PlayingActivityMultiPlayer activity) {
        this.playing = activity;
    }

    /**
     * Last computed percentage, written by TickProgressUpdater on each tick and reset to 0 by the
     * timer's onFinish.
     */
    int progressTemp = 0;
    public void startuserTurnAnim(int localIndex, ProgressPieView.OnProgressListener listener) {
        // Cancelling first makes sure that at most one countdown from this object updates a pie
        // and calls a listener.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // All six seat pies are hidden, so that only the current player's pie is shown afterwards.
        playing.findViewById(R.id.ppvTurnBottom).setVisibility(View.GONE);
        playing.findViewById(R.id.ppvTurnLeftBottom).setVisibility(View.GONE);
        playing.findViewById(R.id.ppvTurnLeft).setVisibility(View.GONE);
        playing.findViewById(R.id.ppvTurnTop).setVisibility(View.GONE);
        playing.findViewById(R.id.ppvTurnRightBottom).setVisibility(View.GONE);
        playing.findViewById(R.id.ppvTurnRight).setVisibility(View.GONE);

        // A value of -1 leaves every pie hidden and starts no timer. Any other value indexes
        // mAllUserListOnline, and that player's layout must already be bound.
        if (localIndex != -1) {
            ProgressPieView progressPieView = PlayingActivityMultiPlayer.mAllUserListOnline.get(localIndex).getLayoutData().getProgressPieView();
            progressPieView.setVisibility(View.VISIBLE);
            progressPieView.setCounterclockwise(true);
            progressPieView.setShowStroke(false);

            // A 30000 ms total with 100 ms ticks; TickProgressUpdater also divides by 30000, so
            // both numbers must change together.
            countDownTimer = new ProgressCountDownTimer(this, 30000, 100, progressPieView, listener).start();
        }
    }
}
