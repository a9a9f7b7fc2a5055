/*
 * A CountDownTimer that drives one player's turn pie. Each tick passes the remaining milliseconds
 * to a TickProgressUpdater, which runs on the owning activity's UI thread. On finish it resets the
 * owner's shared progressTemp to 0 and tells the optional listener that the turn time is used up.
 */
package quarero.online_data;

import android.os.CountDownTimer;

class ProgressCountDownTimer extends CountDownTimer {
    final UserTurnOnline owner;
    final ProgressPieView pieView;
    final ProgressPieView.OnProgressListener listener;

    ProgressCountDownTimer(UserTurnOnline owner, long millisInFuture, long countDownInterval, ProgressPieView pieView, ProgressPieView.OnProgressListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.pieView = pieView;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        owner.progressTemp = 0;
        if (listener != null)
            listener.onProgressCompleted();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Redraw ProgressPieView on Main UI Thread
        owner.playing.runOnUiThread(new TickProgressUpdater(this, millisUntilFinished));
    }
}
