/*
 * Implements DataStore's InterProcessCoordinator with in-memory state only. A coroutine Mutex
 * guards the blocks passed to lock and tryLock. An AtomicInteger counter supplies the version,
 * which getVersion reads and incrementAndGetVersion raises by one.
 */
package unnamed

import androidx.datastore.core.InterProcessCoordinator
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

class ConcurrencyLimiter(
    name: String
) : InterProcessCoordinator {
    val mutex = Mutex()
    /**
     * The counter is created on the first version read or increment, so the version starts at 0.
     */
    val counter = lazy { AtomicInteger(0) }

    /**
     * This is an empty flow, so collectors finish without receiving any update notification.
     */
    override val updateNotifications: Flow<Unit> = flow {}

    override suspend fun getVersion(): Int = (counter.value as AtomicInteger).get()

    override suspend fun <T> lock(block: suspend () -> T): T {
        mutex.lock()
        try {
            return block()
        } finally {
            // The finally releases the mutex even when the block throws, so a failed block does
            // not leave later callers suspended.
            mutex.unlock(null)
        }
    }

    override suspend fun incrementAndGetVersion(): Int = (counter.value as AtomicInteger).incrementAndGet()

    // Runs the block whether or not the lock was free and tells it whether the lock was taken.
    override suspend fun <T> tryLock(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock(null)
            }
        }
    }
}
