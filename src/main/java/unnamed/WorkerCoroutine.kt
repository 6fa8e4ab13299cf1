/*
 * Exposes a CoroutineWorker's two suspend calls as runFirst and runSecond.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerCoroutine(private val worker: CoroutineWorker) {
    suspend fun runFirst(): Any? {
        return worker.k()
    }
    suspend fun runSecond(): Any? {
        return worker.j()
    }
}
