/*
 * CompletableFuture that forwards cancellation to its CancelToken, but only when cancel is called
 * with true; false cancels the future alone.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final CancelToken source;

    public CancellableFuture(CancelToken cancelToken) {
        this.source = cancelToken;
    }

    @Override
    public final boolean cancel(boolean z) {
        if (z) {
            this.source.cancel();
        }
        return super.cancel(z);
    }
}
