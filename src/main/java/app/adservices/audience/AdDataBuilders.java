/*
 * Exposes one static factory that returns a new, empty AdData builder.
 */
package app.adservices.audience;

import android.adservices.common.AdData;

public abstract class AdDataBuilders {

    public static AdData.Builder adDataBuilder() {
        return new AdData.Builder();
    }
}
