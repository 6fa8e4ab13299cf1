/*
 * Wraps a Future as a disposable handle and keeps a holder for the thread running the task, so
 * that cancelling can choose whether to interrupt.
 */
package unnamed;

import java.util.concurrent.Future;

public final class CancellableFuture2 implements Disposable2 {
    public final Future future;
    public final ThreadHolder threadRef;

    public CancellableFuture2(ThreadHolder threadRef, Future future) {
        this.threadRef = threadRef;
        this.future = future;
    }

    @Override
    public final void cancel() {
        // Only interrupt when cancelled from a thread other than the running one.
        if (this.threadRef.get() != java.lang.Thread.currentThread()) {
            this.future.cancel(true);
        } else {
            // When called on the running thread itself, the task is marked cancelled but not
            // interrupted.
            this.future.cancel(false);
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }
}
