/*
 * Factory for a new, not yet completed CompletableFuture, returned as a raw type.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public abstract class FutureUtils {
    public static CompletableFuture newFuture() {
        return new CompletableFuture();
    }
}
