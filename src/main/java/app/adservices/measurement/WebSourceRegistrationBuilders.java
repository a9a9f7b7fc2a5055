/*
 * Starts a WebSourceRegistrationRequest builder from a list of web source parameters and a Uri,
 * both passed unchanged to the builder's constructor; the caller sets any further fields and calls
 * build.
 */
package app.adservices.measurement;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRegistrationBuilders {

    public static WebSourceRegistrationRequest.Builder webSourceRegistrationBuilder(List<WebSourceParams> sourceParams, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(sourceParams, uri);
    }

}
