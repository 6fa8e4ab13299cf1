/*
 * Works on okio AsyncTimeout's shared queue through its synthetic accessors. enqueue adds a node
 * and starts a daemon watchdog thread on first use, and takeNext waits on the shared condition
 * until the node in slot 1 of the queue array is due. enqueue signals that condition when a new
 * node reaches index 1.
 */
package unnamed

import okio.AsyncTimeout
import java.util.concurrent.TimeUnit

object TimeoutWatchdog {

    @JvmStatic
    @Throws(InterruptedException::class)
    fun takeNext(): AsyncTimeout? {
        val node = AsyncTimeout.`access$getQueue$cp`().b[1]
        // With slot 1 empty, waits up to the idle timeout. It returns the idle sentinel only if
        // the slot is still empty and the whole timeout passed, and null otherwise.
        if (node == null) {
            val nanoTime = System.nanoTime()
            AsyncTimeout.`access$getCondition$cp`().await(AsyncTimeout.`access$getIDLE_TIMEOUT_MILLIS$cp`(), TimeUnit.MILLISECONDS)
            return if (AsyncTimeout.`access$getQueue$cp`().b[1] == null
                && System.nanoTime() - nanoTime >= AsyncTimeout.`access$getIDLE_TIMEOUT_NANOS$cp`()) {
                AsyncTimeout.`access$getIdleSentinel$cp`()
            } else null
        }

        val remaining = node.`remainingNanos$okio`(System.nanoTime())
        // If the node is not yet due, it waits for the remaining time and returns null so the
        // caller checks again. A due node is removed and given state 2.
        if (remaining > 0L) {
            AsyncTimeout.`access$getCondition$cp`().await(remaining, TimeUnit.NANOSECONDS)
            return null
        }
        AsyncTimeout.`access$getQueue$cp`().b(node)
        AsyncTimeout.`access$setState$p`(node, 2)
        return node
    }

    @JvmStatic
    fun enqueue(watchdog: TimeoutWatchdog, node: AsyncTimeout) {
        if (AsyncTimeout.`access$getIdleSentinel$cp`() == null) {
            AsyncTimeout.`access$setIdleSentinel$cp`(AsyncTimeout())
            val thread = WatchdogThread("Okio Watchdog")
            thread.isDaemon = true
            thread.start()
        }
        AsyncTimeout.`setTimeoutAt$okio$default`(node, 0L, 1, null)
        val queue = AsyncTimeout.`access$getQueue$cp`()

        val newSize = queue.a + 1
        queue.a = newSize
        val array = queue.b

        // The heap array is full: double its capacity
        if (newSize == array.size) {

            val grown = arrayOfNulls<AsyncTimeout>(array.size * 2)
            ya0.i(0, 0, 14, array, grown)
            queue.b = grown
        }

        queue.a(node, newSize)
        if (node.index == 1) {

            AsyncTimeout.`access$getCondition$cp`().signal()
        }
    }
}
