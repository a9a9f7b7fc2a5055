/*
 * Returns a fresh LeaveCustomAudienceRequest builder from a static factory; each call creates a
 * separate, unconfigured instance.
 */
package app.adservices.audience;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public abstract class LeaveCustomAudienceBuilders {

    public static LeaveCustomAudienceRequest.Builder leaveCustomAudienceBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

}
