/*
 * Runs work on a delegate ExecutorService. The schedule methods hand each task to the current tail
 * Task's g together with the delegate and store the returned Task as the new tail, while execute
 * sends the runnable straight to the delegate without touching tail.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor2 implements Executor {
    public final ExecutorService delegate;
    public final Object lock = new Object();
    /**
     * Starts as a completed task, so the first scheduled work has a finished predecessor.
     */
    public Task tail = ViewAlphaHelper.completedTask(null);

    public SerialExecutor2(ExecutorService executorService) {
        this.delegate = executorService;
    }

    // Chains the work after the current tail so tasks run one after another.
    public final Task scheduleRunnable(Runnable runnable) {
        // The lock makes reading and replacing tail one step, so two callers never build on the
        // same tail.
        synchronized (this.lock) {
            return this.tail = this.tail.g(this.delegate, new ChainedTaskContinuation(21, runnable));
        }
    }

    /**
     * Same as scheduleRunnable, but with a Callable and ChainedTaskContinuation selector 20.
     */
    public final Task scheduleCallable(Callable callable) {
        synchronized (this.lock) {
            return this.tail = this.tail.g(this.delegate, new ChainedTaskContinuation(20, callable));
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
