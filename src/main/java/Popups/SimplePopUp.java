/*
 * Builds a fixed, non-cancelable dialog from the customdialog layout and fills it by chained
 * calls. Title and Message set the picture and the text, PositiveButton and NegativeButton each
 * reveal and wire one button, and ShowDialog comes last.
 */
package Popups;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneto.bhabhi.R;

/**
 * Message popup with a title image, a message and up to two buttons; the setters chain.
 */
public class SimplePopUp extends Dialog {

    private final Activity activity;

    public SimplePopUp(Activity activity) {
        super(activity, R.style.Theme_Transparent);
        this.activity = activity;
        setContentView(R.layout.customdialog);
        // Back presses and outside taps leave the popup open, so closing it is up to the button
        // listeners.
        setCancelable(false);
        // Both buttons start hidden, so a popup with no button call shows none, and a single call
        // shows only that button.
        findViewById(R.id.btnPositive).setVisibility(View.GONE);
        findViewById(R.id.btnNegative).setVisibility(View.GONE);
    }

    public SimplePopUp Title(Popup_Titles title) {
        ((ImageView) findViewById(R.id.ivPopupTitle)).setImageResource(title.getDrawable());
        return this;
    }

    public SimplePopUp Message(String message) {
        ((TextView) findViewById(R.id.tvPopupMessage)).setText(message);
        return this;
    }

    public SimplePopUp PositiveButton(String text, int background, ActionListener listener) {
        return setButton(R.id.btnPositive, text, background, listener);
    }

    public SimplePopUp NegativeButton(String text, int background, ActionListener listener) {
        return setButton(R.id.btnNegative, text, background, listener);
    }

    private SimplePopUp setButton(int id, String text, int background, final ActionListener listener) {
        Button button = findViewById(id);
        button.setText(text);
        button.setBackgroundResource(background);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click doesn't dismiss the dialog by itself; the listener gets the dialog so
                // it can.
                listener.onButtonClick(SimplePopUp.this);
            }
        });
        return this;
    }

    public SimplePopUp ShowDialog() {
        // A finishing activity's window is going away, so showing is skipped and the popup never
        // appears.
        if (!activity.isFinishing()) {
            show();
        }
        return this;
    }
}
