package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

/** Runs requests one at a time: a [Mutex] keeps them from overlapping, and the
 *  running request is published in [currentTask] together with its continuation
 *  (via [suspendCancellableCoroutine]) until it is resumed or cancelled. The
 *  finally blocks clear [currentTask] and release the lock. */
class SerialTaskRunner {
    val mutex = Mutex()
    val currentTask = ViewUtils5.createMutableState(null as ComposeState3?)

    suspend fun execute(request: TaskRequest): Any? {
        val lock = mutex
        lock.lock()
        try {
            try {
                // Suspends until whoever reads currentTask resumes the continuation; cancelling
                // the caller also ends the wait.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    currentTask.value = ComposeState3(request, continuation)
                }
            } finally {
                // This finally runs before the unlock, so the next request never sees the previous
                // task published.
                currentTask.value = null
            }
        } finally {
            lock.unlock()
        }
    }
}
