/*
 * A ListenableFuture that is already complete with a fixed value. get returns that value at once,
 * cancel always fails, and listeners are handed straight to the given executor. NULL_FUTURE is a
 * shared instance that holds null.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class ImmediateFuture2<V> implements ListenableFuture<V> {
    public static final LazyLogWorker logger = new LazyLogWorker(0, ImmediateFuture2.class);
    public final V value;
    public static final ImmediateFuture2<Object> NULL_FUTURE = new ImmediateFuture2<>(null);

    public ImmediateFuture2(V v) {
        this.value = v;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // The future is already done, so the listener goes to the executor immediately. An
        // exception from execute, such as a rejected task, is logged at SEVERE and not passed to
        // the caller.
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            logger.getLogger().log(Level.SEVERE, "RuntimeException while executing runnable " + runnable + " with executor " + executor, (Throwable) e);
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The future is already complete, so cancellation never succeeds.
        return false;
    }

    @Override
    public final V get() {
        return this.value;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + this.value + "]]";
    }

    @Override
    public final V get(long j, TimeUnit timeUnit) {
        // Only checks that timeUnit is non-null. The timeout plays no part because the value is
        // already available.
        timeUnit.getClass();
        return this.value;
    }
}
