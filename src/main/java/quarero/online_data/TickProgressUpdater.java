/*
 * A UI-thread task that turns one timer tick's remaining milliseconds into a 0 to 100 percentage.
 * It stores that value on the owner, redraws the pie, reports to the listener, and recolours the
 * pie.
 */
package quarero.online_data;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.welneto.bhabhi.R;

class TickProgressUpdater implements Runnable {
    final ProgressCountDownTimer timer;
    final long millisLeft;

    TickProgressUpdater(ProgressCountDownTimer timer, long millisLeft) {
        this.timer = timer;
        this.millisLeft = millisLeft;
    }

    @Override
    public void run() {
        // Scales against a fixed 30000 ms, the duration UserTurnOnline gives the timer; for
        // example, 15000 ms left gives 15000*100/30000 = 50.
        timer.owner.progressTemp = (int) ((millisLeft * 100) / 30000);
        Log.d("UserTurn___", "ontick run: " + millisLeft + "       progress " + timer.owner.progressTemp);
        timer.pieView.setProgress(timer.owner.progressTemp);
        if (timer.listener != null)
            timer.listener.onProgressChanged(timer.owner.progressTemp, 100);

        int color;
        // On API 26 and up the colour shifts from green at 100 to red at 0; at 50, red is 255-127
        // = 128 and green is 127. Older versions use a fixed resource colour.
        if (Build.VERSION.SDK_INT >= 26)
            color = Color.argb(150, 255 - (timer.owner.progressTemp * 255 / 100), (timer.owner.progressTemp * 255 / 100), 0);
        else
            color = timer.owner.playing.getResources().getColor(R.color.green_user);

        timer.pieView.setProgressColor(color);
    }
}
