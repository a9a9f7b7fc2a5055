/*
 * Returns a newly constructed DeletionRequest builder; each call yields an independent,
 * unconfigured instance.
 */
package app.adservices.measurement;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequestBuilders {

    public static DeletionRequest.Builder deletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

}
