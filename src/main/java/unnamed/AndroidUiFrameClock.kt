/*
 * Suspends the caller until a Choreographer frame by handing the continuation and onFrame to a
 * FrameTask. If the dispatcher shares this clock's choreographer, the task joins the dispatcher's
 * pending list under its lock, so one posted frame callback serves every queued task. Otherwise
 * the task posts itself as its own frame callback.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class AndroidUiFrameClock(
    val choreographer: Choreographer,
    val dispatcher: FrameTaskDispatcher,
) : FrameClock {

    override suspend fun <R> awaitFrame(onFrame: ((Long) -> R)): R {
        val e2: FrameTaskDispatcher = this@AndroidUiFrameClock.dispatcher;
        return suspendCancellableCoroutine { my: CancellableContinuation<R> ->
            val frameTask: FrameTask = FrameTask(my, this@AndroidUiFrameClock, onFrame);
            if ((e2.choreographer == this@AndroidUiFrameClock.choreographer)) {
                synchronized(e2.lock) {
                    e2.pendingTasks.add(frameTask);
                    // Only the task that finds no frame scheduled posts the dispatcher callback,
                    // and later tasks wait on that same callback.
                    if (!e2.isFrameScheduled) {
                        e2.isFrameScheduled = true;
                        e2.choreographer.postFrameCallback(e2.frameCallback);
                    }
                }
                // Cancellation registers a cleanup for the task: tag 3 with the dispatcher here,
                // and tag 4 with the clock in the direct branch.
                my.invokeOnCancellation(CallbackCleanup(3, e2, frameTask));
            } else {
                this@AndroidUiFrameClock.choreographer.postFrameCallback(frameTask);
                my.invokeOnCancellation(CallbackCleanup(4, this@AndroidUiFrameClock, frameTask));
            }
        }
    }
}
