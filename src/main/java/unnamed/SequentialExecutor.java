/*
 * Queues tasks and runs them through a single DrainRunnable submitted to the delegate, tracking
 * progress in runState under the queue's lock. When runState is 3 or 4, a new task is only added
 * to the queue. Otherwise the task is wrapped in a QueuedTask and queued, runState becomes 2, and
 * the drain runnable is submitted to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
    public static final LazyLogWorker LOGGER = new LazyLogWorker(0, SequentialExecutor.class);
    public final Executor delegate;
    public final DrainRunnable drainRunnable = new DrainRunnable(this);
    public final ArrayDeque queue = new ArrayDeque();
    public int runState = 1;
    public long sequence = 0;

    public SequentialExecutor(Executor executor) {
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SequentialExecutor@");
        sb.append(System.identityHashCode(this));
        sb.append("{");
        sb.append(this.delegate);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        long oldSequence;
        QueuedTask queuedTask;
        synchronized (this.queue) {
            int state = this.runState;
            if (state == 4 || state == 3) {
                this.queue.add(command);
                return;
            }
            oldSequence = this.sequence;
            queuedTask = new QueuedTask(command, 2);
            this.queue.add(queuedTask);
            this.runState = 2;
        }

        try {
            this.delegate.execute(this.drainRunnable);
        } catch (Throwable t) {
            // If submission fails, removed is true only when runState is still 1 or 2 and the
            // wrapped task is still in the queue. A RejectedExecutionException is swallowed only
            // when removed is false. For example, a rejection with state 2 and the task still
            // queued removes it and rethrows the exception.
            ArrayDeque q = this.queue;
            synchronized (q) {
                int currentState = this.runState;
                boolean removed = (currentState == 1 || currentState == 2) &&
                        this.queue.removeLastOccurrence(queuedTask);
                if (t instanceof RejectedExecutionException && !removed) {
                    return;
                }
                throw t;
            }
        }

        // Mark the worker as queued unless it already started in the meantime
        if (this.runState == 2) {
            synchronized (this.queue) {
                // Rechecks under the lock, against the sequence read before submitting, so the
                // state moves to 3 only if nothing has changed since.
                if (this.sequence == oldSequence && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }
}
