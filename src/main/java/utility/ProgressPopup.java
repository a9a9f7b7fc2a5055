/*
 * A non-cancellable, transparent dialog that shows a message and hides itself after 20 seconds if
 * nothing hides it sooner. ShowDialog posts the auto-hide runnable through the handler, and
 * HideDialog removes that runnable before dismissing, so a manual hide prevents a later stray one.
 * The owning Activity is kept to check whether it is finishing, to copy its system UI flags and to
 * run a transition.
 */
package utility;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

public class ProgressPopup extends Dialog
{
    Handler mHandler ;
    private TextView tvMessage;
    private Activity activity;

    /**
     * The Handler is created with the looper of the constructing thread, so the 20-second
     * auto-hide later runs on that same thread. tvMessage's text size is taken from
     * GameData.getScreenHeight(22), which ties it to screen height.
     */
    public ProgressPopup(@NonNull Activity context)
    {
        super(context, R.style.Theme_Transparent);
        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_progress_popup);
        setCancelable(false);

        tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(22));
        tvMessage.setTypeface(MyBaseClassActivity.fontBold);
        tvMessage.setAllCaps(true);
        tvMessage.setTextColor(context.getResources().getColor(R.color.white));
        mHandler =new Handler();

        mRunnable=new Runnable()
        {
            @Override
            public void run()
            {
                HideDialog();
            }
        };
    }

    /**
     * The first dismiss runs only while showing, and its exceptions are swallowed. The finally
     * block then removes the callback and calls dismiss again whenever activity is non-null, so in
     * that case both steps run even when the dialog was not showing.
     */
    public void HideDialog()
    {
        try
        {
            if (isShowing())
            {
                mHandler.removeCallbacks(mRunnable);
                dismiss();
            }
        }
        catch (IllegalArgumentException e )
        {
        }
        catch(Exception e)
        {
        }
        finally {
            if(activity!=null)
            {
                mHandler.removeCallbacks(mRunnable);
                dismiss();
            }
        }
    }

    public ProgressPopup Message(String msg)
    {
        if (tvMessage!=null)
        {
            tvMessage.setText("Loading...");
            tvMessage.setVisibility(View.VISIBLE);

        }
        return this;
    }

    public void ShowDialog()
    {
        // Skipping when the activity is finishing or the dialog is already up prevents showing
        // over a dying window and stops a second 20-second timer from being queued.
        if(!activity.isFinishing()&&!isShowing())
        {
            // Set the dialog to not focusable (makes navigation ignore us
            // adding the window)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Show the dialog with NavBar hidden
            show();
            // Copying the activity's system UI visibility while the window is still not focusable
            // keeps the navigation bar state the activity had. Focus is then restored so the
            // dialog can take input.
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            activity.getWindow().getDecorView()
                                    .getSystemUiVisibility());

            // Set the dialog to focusable again
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(R.anim.outfromleft, 0);
            // 20000 ms is the auto-hide delay; HideDialog cancels it when called earlier.
            mHandler.postDelayed(mRunnable,20000);
        }
    }

    Runnable mRunnable;
}
