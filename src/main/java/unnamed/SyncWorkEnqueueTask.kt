package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope

/**
 * Submits one sync request of SyncEnqueuer (the first commit's SuspendTask2 kind 4) as unique work
 * under [workName] (one name per synced model type: annotations, reviews, progress, ...). A request
 * enqueued while others of that name are pending runs after them (APPEND_OR_REPLACE), so no
 * pending change is dropped or overtaken; a failed or cancelled chain is replaced.
 */
class SyncWorkEnqueueTask(
    private val enqueuer: SyncEnqueuer,
    private val workName: String,
    private val request: OneTimeWorkRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WorkManager.getInstance(enqueuer.context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
