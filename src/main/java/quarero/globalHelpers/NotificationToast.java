/*
 * Inflates toast_layout, puts the message in it and shows it as a short custom toast, doing the
 * work on the activity's UI thread.
 */
package quarero.globalHelpers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welneto.bhabhi.R;

/**
 * Shows a short message in the toast_layout; callers may be off the UI thread.
 */
public class NotificationToast {
    public static void showToast(final Activity activity, final String message) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, because
        // views and toasts must be made there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(activity).inflate(R.layout.toast_layout, null);
                ((TextView) view.findViewById(R.id.tvToast)).setText(message);
                Toast toast = new Toast(activity.getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            }
        });
    }
}
