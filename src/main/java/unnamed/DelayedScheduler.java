/*
 * Scheduler contract for resuming a continuation after a delay; delayed blocks go to a shared
 * default scheduler unless overridden.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface DelayedScheduler {
    default Closeable2 scheduleDelayed(long j, Runnable block, CoroutineContext context) {
        return DefaultDelayedScheduler.INSTANCE.scheduleDelayed(j, block, context);
    }

    void scheduleResume(long j, ResumeHandle continuation);
}
