/*
 * Routes runnables for a game screen through a pausable handler: while paused is set, postClass
 * and postDelayedClass hand them to addMessage, otherwise they go straight to post or postDelayed.
 */
package HandlerUtils;

import android.app.Activity;

public class GameHandlerClass extends PauseHandler {

    protected Activity activity;

    public GameHandlerClass(Activity activity, String HandlerName) {
        super(HandlerName);
        this.activity = activity;
    }

    public void clear() {
        clearCall();
    }

    public void postClass(Runnable r) {
        if (paused) {
            addMessage(r, 0,null);
        } else {
            super.post(r);
        }
    }

    public void postDelayedClass(Runnable r, long delayMillis) {
        // The delay goes to addMessage unchanged; postClass passes zero instead.
        if (paused) {
            addMessage(r, delayMillis,null);
        } else {
            super.postDelayed(r, delayMillis);
        }
    }
    final void setActivity(Activity activity) {
        this.activity = activity;
    }

}
