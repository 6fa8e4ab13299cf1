package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

class ConcurrencyLimiter(
    name: String
) : StateHolder4 {
    val mutex = trb()
    val counter = SemaphoreWithMutex(5)

    override val scope: Flow<*> = cfe(LimiterFlowBlock(2, 9, null))

    /**
     * count and increment share one AtomicInteger, so neither needs the mutex.
     */
    override suspend fun count(): Int = (counter.value as AtomicInteger).get()

    /**
     * The lock is released in finally, so it is freed even when the block throws or is cancelled.
     */
    override suspend fun runLocked(block: suspend () -> Any?): Any? {
        mutex.a()
        try {
            return block()
        } finally {
            mutex.d(null)
        }
    }

    override suspend fun increment(): Int = (counter.value as AtomicInteger).incrementAndGet()

    // Runs the block whether or not the lock was free and tells it whether the lock was taken.
    override suspend fun tryRunLocked(block: suspend (Boolean) -> Any?): Any? {
        val locked = mutex.h()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.d(null)
            }
        }
    }
}
