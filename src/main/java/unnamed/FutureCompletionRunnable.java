/*
 * Completes a FutureState with another ListenableFuture's value once that future finishes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {

    public final FutureState owner;

    public final ListenableFuture future;

    public FutureCompletionRunnable(FutureState futureState, ListenableFuture future) {
        this.owner = futureState;
        this.future = future;
    }

    @Override
    public final void run() {
        // The owner still holds this runnable only if nothing else completed or replaced it; if
        // the CAS fails, another thread won and completion is skipped.
        if (this.owner.value == this) {
            Object k = FutureState.getFutureValue(this.future);
            FutureState futureState = this.owner;
            if (!AtomicHelperHolder.helper.casValue(futureState, this, k)) {
                return;
            }
            FutureState.complete(this.owner, false);
        }
    }
}
