/*
 * Ties each popup title kind to the drawable resource of its title image, read back through
 * getDrawable.
 */
package Popups;

import com.welneto.bhabhi.R;

public enum Popup_Titles {
    ALERT(R.drawable.title_alert),
    CONGRATULATION(R.drawable.title_congratulations),
    OH_HO(R.drawable.title_oho),
    PURCHASE(R.drawable.title_purchase),
    LEAVE(R.drawable.title_leave),
    RATE_US(R.drawable.title_rateus);

    int drawable;

    Popup_Titles(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
