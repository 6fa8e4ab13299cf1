/*
 * An rx Action0 that waits until an absolute wall-clock deadline and then runs a delegate. It
 * checks the owning executor's state for cancellation both before and after the wait, and skips
 * the delegate if either check finds it cancelled.
 */
package unnamed;

import rx.functions.Action0;

public final class DelayedCall implements Action0 {
    public final Action0 delegate;
    public final PriorityScheduledExecutor holder;
    public final long deadlineMillis;

    public DelayedCall(Action0 delegate, PriorityScheduledExecutor holder, long deadlineMillis) {
        this.delegate = delegate;
        this.holder = holder;
        this.deadlineMillis = deadlineMillis;
    }

    @Override
    public final void call() {
        ExecutorState state = (ExecutorState) holder.state;
        if (state.isCancelled())
            return;

        // For example, a deadline of 5000 ms at a current time of 4200 ms sleeps 800 ms; a
        // deadline already past runs the delegate at once.
        long delay = deadlineMillis - System.currentTimeMillis();
        if (delay > 0L) {
            try {
                java.lang.Thread.sleep(delay);
            } catch (InterruptedException exception) {
                // The interrupt flag is restored and the error reported, and the delegate is
                // skipped.
                java.lang.Thread.currentThread().interrupt();
                ErrorReporter3.report(exception);
                return;
            }
        }

        // Checked again because cancellation can arrive during the sleep.
        if (state.isCancelled())
            return;

        delegate.call();
    }
}
