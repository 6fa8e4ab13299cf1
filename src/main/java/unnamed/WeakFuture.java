/*
 * Future whose completion state lives in a FutureDelegate and which holds its FutureHolder only
 * weakly; get, isDone, addListener and toString pass straight through to the delegate. Cancelling
 * also clears the holder's a and b fields and calls i(null) on its c. That cleanup happens only
 * when the delegate accepts the cancel and the holder has not yet been garbage-collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenableFuture2 {
    public final FutureDelegate delegate;
    public final WeakReference ownerRef;

    public WeakFuture(FutureHolder futureHolder) {
        this.delegate = new FutureDelegate(this);
        // Through the weak reference, the holder can be collected while this future is still
        // reachable.
        this.ownerRef = new WeakReference(futureHolder);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.b(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureHolder futureHolder = (FutureHolder) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(mayInterruptIfRunning);
        // The holder is cleaned up only after the delegate reports a successful cancel; a cancel
        // that fails or comes too late leaves the holder untouched.
        if (cancel && futureHolder != null) {
            futureHolder.a = null;
            futureHolder.b = null;
            futureHolder.c.i(null);
            cancel = true;
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read from the delegate's d field holding a CancelledValue, not through a
        // delegate method.
        return this.delegate.d instanceof CancelledValue;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }
}
