/*
 * Waits up to 3000 ms on the main thread, or 4000 ms on any other thread, for a Play services
 * Task, then turns its state into the outcome. Success returns; a canceled task throws
 * CancellationException; an incomplete one throws TimeoutException; otherwise the task's exception
 * is rethrown through ExceptionRethrower. awaitExecutor has one worker with an unbounded queue and
 * silently discards rejected tasks. A shutdown hook wraps it when the class loads.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
    public static final ExecutorService awaitExecutor = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(
                    1, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue(), new NamedThreadFactory2(2, new AtomicLong(1L)), new ThreadPoolExecutor.DiscardPolicy()
            ));

    static {
        Runtime.getRuntime().addShutdownHook(new java.lang.Thread(new ShutdownHook(1, awaitExecutor), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
    }

    public static void awaitTask(final Task<?> task) throws InterruptedException, TimeoutException {
        final CountDownLatch countdownLatch = new CountDownLatch(1);
        task.f(awaitExecutor, new CallbackDispatcher(8, countdownLatch));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // The await result is ignored; a timeout is detected below as an incomplete task.
            countdownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countdownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }

        // Success is checked first, so a task that finished just after the wait ran out still
        // counts as successful.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }

        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }

        if (!task.isComplete()) {
            throw new TimeoutException();
        }

        ExceptionRethrower.rethrow(task.getException());
    }
}
