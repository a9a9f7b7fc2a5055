package HandlerUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Main-thread handler that can be paused: while paused, the runnables handed to addMessage are
 * kept with their delays, and resume() posts them again in the order they came.
 */
public class PauseHandler extends Handler {

    protected final String handlerName;
    protected boolean paused;
    private final ArrayList<Runnable> keptRunnables = new ArrayList<>();
    private final ArrayList<Long> keptDelays = new ArrayList<>();

    public PauseHandler(String handlerName) {
        super(Looper.getMainLooper());
        this.handlerName = handlerName;
    }

    /**
     * Only stores the runnable and its delay, in arrival order; nothing is posted to the looper
     * until resume() runs.
     */
    protected final void addMessage(Runnable r, long delayMillis, Object token) {
        keptRunnables.add(r);
        keptDelays.add(delayMillis);
    }

    public final void clearCall() {
        keptRunnables.clear();
        keptDelays.clear();
        // A null token removes every callback and message of this handler, including those
        // resume() already posted.
        removeCallbacksAndMessages(null);
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
        // Delays count from resume(), not from addMessage: a 2000 ms delay kept for a minute still
        // runs 2000 ms after resume().
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < keptRunnables.size(); i++) {
            postAtTime(keptRunnables.get(i), now + keptDelays.get(i));
        }
        keptRunnables.clear();
        keptDelays.clear();
    }
}
