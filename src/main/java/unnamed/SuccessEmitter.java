/*
 * Delivers one success or one error to a SuccessObserver, at most once. The inherited reference
 * holds the current disposable or the DISPOSED marker. The first terminal call swaps in DISPOSED
 * atomically, signals downstream, then disposes the value it replaced.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SuccessEmitter extends AtomicReference implements DisposableResource
{
    public final SuccessObserver downstream;

    public SuccessEmitter(final SuccessObserver downstream) {
        this.downstream = downstream;
    }

    public final void onError(final Throwable t) {
        final Object current = this.get();
        final DisposalHelper disposed = DisposalHelper.DISPOSED;
        if (current != disposed) {
            // getAndSet settles a race between two terminal calls: only the caller that sees a
            // previous value other than DISPOSED delivers.
            final DisposableResource previous = (DisposableResource)this.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    this.downstream.onError(t);
                }
                finally {
                    // The previous resource is disposed in finally, so it is released even when
                    // the observer throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                return;
            }
        }
        // Already disposed: route the error to the global handler
        ErrorPlugins.onError(t);
    }

    public final void onSuccess(final Object t) {
        final Object current = this.get();
        final DisposalHelper disposed = DisposalHelper.DISPOSED;
        // Unlike onError, a success that arrives after disposal is dropped without any report.
        if (current != disposed) {
            final DisposableResource previous = (DisposableResource)this.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    if (t == null) {
                        // A null value is turned into an error, so downstream never receives
                        // onSuccess(null).
                        this.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    }
                    else {
                        this.downstream.onSuccess(t);
                    }
                }
                finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return SuccessEmitter.class.getSimpleName() + "{" + super.toString() + "}";
    }

    @Override
    public final void dispose() {
        DisposalHelper.dispose(this);
    }
}
