/*
 * Wraps a FrameClock so that each collect call first waits while the shared gate is closed. It
 * then passes its block to upstream and returns upstream's result.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock that suspends callers until [gate] is open, then delegates to [upstream].
 */
class GatedFlow(
    private val upstream: FrameClock
) : FrameClock {
    private val gate = WaitQueue(8)

    override suspend fun <R> collect(block: (Any?) -> R): R {
        val isOpen = synchronized(gate.lock) { gate.isOpen }
        if (!isOpen) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(gate.lock) {
                    (gate.awaiters as ArrayList<Any?>).add(continuation)
                }
                // A cancelled caller removes its continuation from the awaiters, so the gate no
                // longer holds it.
                continuation.invokeOnCancellation {
                    synchronized(gate.lock) {
                        (gate.awaiters as ArrayList<Any?>).remove(continuation)
                    }
                }
            }
        }
        return upstream.collect(block)
    }
}
