/*
 * Joins two futures into one object that can be both scheduled and listened to. The FutureDelegate
 * supplies the result, the listeners and the done or cancelled state. The ScheduledFuture supplies
 * only the delay and the ordering, and is never consulted for the outcome.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends UiHelpers2 implements ScheduledFuture, ListenableFuture, Future {
    public final FutureDelegate listenable;
    public final ScheduledFuture scheduled;

    public ScheduledListenableFuture(FutureDelegate listenable, ScheduledFuture scheduled) {
        super(19);
        this.listenable = listenable;
        this.scheduled = scheduled;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenable.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenable.get(j, timeUnit);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.listenable.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The delegate is cancelled first. scheduled is cancelled only if that returns true, and
        // callers get the delegate's answer.
        boolean cancelDelegate = cancelDelegate(z);
        if (cancelDelegate) {
            this.scheduled.cancel(z);
        }
        return cancelDelegate;
    }

    @Override
    public final int compareTo(Object obj) {
        // Any argument that is not a Delayed throws ClassCastException. Ordering comes entirely
        // from scheduled.
        Delayed delayed = (Delayed) obj;
        return this.scheduled.compareTo(delayed);
    }

    public final boolean cancelDelegate(boolean z) {
        return this.listenable.cancel(z);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduled.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.listenable.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenable.isDone();
    }

    @Override
    public final Object getValue2() {
        // Returns the listenable delegate, not the scheduled one.
        return this.listenable;
    }
}
