/*
 * Creates a new, empty TrustedBiddingData builder on every call, leaving all fields for the caller
 * to set.
 */
package app.adservices.audience;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingDataBuilders {

    public static TrustedBiddingData.Builder trustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

}
