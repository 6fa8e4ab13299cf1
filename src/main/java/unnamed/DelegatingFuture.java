/*
 * A future that, when run, completes itself from the ListenableFuture held in delegate;
 * clearDelegate drops that reference, and pendingToString describes it while it is set.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends AbstractCancellableFuture implements Runnable {
    public ListenableFuture delegate;

    @Override
    public final void clearDelegate() {
        delegate = null;
    }

    @Override
    public final String pendingToString() {
        final ListenableFuture delegate = this.delegate;
        if (delegate != null) {
            return "delegate=[" + delegate + "]";
        }
        return null;
    }

    @Override
    public final void run() {
        final ListenableFuture delegate = this.delegate;
        // If clearDelegate already ran, the field is null and run does nothing.
        if (delegate != null) {
            setFuture(delegate);
        }
    }
}
