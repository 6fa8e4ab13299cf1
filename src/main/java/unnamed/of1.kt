package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    context: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val eventLoop: EventLoopBase?
) : CoroutineBase<T>(context, true) {
    /**
     * Runs on the completing thread. When the waiting thread completes the coroutine itself, it is
     * not parked, so no unpark is needed.
     */
    override fun handleCompletion(state: Any?) {
        if (Thread.currentThread() != thread) {
            // Wake the waiting thread when completion happens on another thread.
            LockSupport.unpark(thread)
        }
    }


}
