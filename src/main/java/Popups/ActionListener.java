/*
 * Callback for a dialog button click; it receives the dialog that owns the button.
 */
package Popups;

import android.app.Dialog;

public interface ActionListener {
    void onButtonClick(Dialog dialog);
}
