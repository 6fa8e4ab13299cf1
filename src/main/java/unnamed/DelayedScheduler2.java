/*
 * Starts a one-off delayed task. start wraps a kind 7 TaskRunnable in a ScheduledTask and
 * schedules it on the ExecutorProvider's scheduler after intervalMinutes. It then attaches a kind
 * 5 TaskRunnable listener to the resulting future. The static scheduled flag makes later start
 * calls, from any instance, do nothing.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduler2 implements DelayedStarter {
    public static boolean scheduled;
    public final ExecutorProvider executorProvider;
    public final int intervalMinutes;
    public final SchedulerConfig config;

    public DelayedScheduler2(ExecutorProvider executorProvider) {
        SchedulerConfig config = SchedulerConfig.DEFAULT;
        this.executorProvider = executorProvider;
        // Always 10, the larger of the two constants.
        intervalMinutes = Math.max(5, 10);
        this.config = config;
    }

    @Override
    public final void start() {
        // Schedules the task at most once per process.
        synchronized (DelayedScheduler2.class) {
            if (!scheduled) {
                TaskRunnable onFire = new TaskRunnable(7, this);
                long delay = intervalMinutes;
                TimeUnit unit = TimeUnit.MINUTES;
                ExecutorHolder holder = (ExecutorHolder) executorProvider.get();
                ScheduledTask task = new ScheduledTask(this, onFire, holder, delay);
                AsyncCallableFuture future = new AsyncCallableFuture(Executors.callable(task, null));
                ScheduledFuture scheduledFuture = holder.scheduler.schedule(future, delay, unit);
                ScheduledListenableFuture listenable = new ScheduledListenableFuture(future, scheduledFuture);
                listenable.addListener(new TaskRunnable(5, listenable), xz5.INSTANCE);
                // The flag is set only after scheduling returns, so if any step above throws, a
                // later start can try again.
                scheduled = true;
            }
        }
    }
}
