/*
 * Creates a WebSourceParams builder by passing the given Uri unchanged to its constructor, one new
 * builder per call.
 */
package app.adservices.measurement;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public abstract class WebSourceParamsBuilders {

    public static WebSourceParams.Builder webSourceParamsBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

}
