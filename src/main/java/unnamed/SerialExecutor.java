/*
 * Wraps and queues each submitted task. active holds the wrapper currently handed to the delegate,
 * and a new task starts dispatch only when active is null. mode picks the wrapper class and how
 * scheduleNext locks, and the TaskExecutor constructor sets mode 2, which takes the default
 * branches. For example, execute(A) on an idle executor polls A's wrapper and runs it, while an
 * execute(B) during that time only queues B.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs queued tasks one at a time on the delegate executor.
public final class SerialExecutor implements Executor {
    public final Object lock;
    public final int mode;
    public final Executor delegate;
    public final ArrayDeque tasks;
    public Runnable active;

    public SerialExecutor(Executor delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        tasks = new ArrayDeque<>();
        lock = new Object();
    }

    public SerialExecutor(TaskExecutor delegate) {
        mode = 2;
        lock = new Object();
        tasks = new ArrayDeque<>();
        this.delegate = delegate;
    }

    /**
     * Makes the queue head the new active task and hands it to the delegate. An empty queue sets
     * active to null, so the next execute restarts dispatch.
     */
    public final void scheduleNext() {
        switch (mode) {
            // Mode 0 takes no lock here; when called from execute it runs inside the lock that
            // execute already holds.
            case 0: {
                Runnable runnable = (Runnable) tasks.poll();
                active = runnable;
                if (runnable != null) {
                    delegate.execute(runnable);
                }
                return;
            }
            case 1:
                synchronized (lock) {
                    Object next = tasks.poll();
                    Runnable runnable = active = (Runnable) next;
                    if (next != null) {
                        delegate.execute(runnable);
                    }
                }
                return;
            // Any mode other than 0 or 1 casts delegate to TaskExecutor, so the delegate must be
            // one; the second constructor ensures this.
            default:
                synchronized (lock) {
                    Runnable runnable = (Runnable) tasks.poll();
                    active = runnable;
                    if (runnable != null) {
                        ((TaskExecutor) delegate).execute(runnable);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                synchronized (lock) {
                    tasks.add(new SerialTaskRunnable(16, this, runnable));
                    if (active == null) {
                        scheduleNext();
                    }
                }
                return;
            case 1:
                synchronized (lock) {
                    tasks.offer(new QueuedTaskRunnable(21, runnable, this));
                    if (active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (lock) {
                    tasks.add(new ChainedTaskRunnable(5, this, runnable));
                    if (active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }
}
