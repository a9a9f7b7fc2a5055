/*
 * Creates a WebTriggerParams builder for the given Uri; the argument goes straight to the
 * builder's constructor.
 */
package app.adservices.measurement;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerParamsBuilders {

    public static WebTriggerParams.Builder webTriggerParamsBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

}
