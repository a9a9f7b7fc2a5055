/*
 * Hands out a new, unconfigured JoinCustomAudienceRequest builder; callers set its fields and call
 * build themselves.
 */
package app.adservices.audience;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinCustomAudienceBuilders {

    public static JoinCustomAudienceRequest.Builder joinCustomAudienceBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
