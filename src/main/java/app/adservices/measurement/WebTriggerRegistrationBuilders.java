/*
 * Begins a WebTriggerRegistrationRequest builder from a list of trigger parameters plus a Uri,
 * forwarding both untouched to the builder constructor; callers finish configuration and call
 * build on the result.
 */
package app.adservices.measurement;

import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebTriggerRegistrationBuilders {

    public static WebTriggerRegistrationRequest.Builder webTriggerRegistrationBuilder(List<WebTriggerParams> triggerParams, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(triggerParams, uri);
    }

}
