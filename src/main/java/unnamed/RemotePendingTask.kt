package unnamed

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker

/**
 * Pending while reading progress saved offline has not reached the server (documents marked
 * progress_unsynced); running it queues one run of the offline-progress sync.
 */
class RemotePendingTask(private val context: Context, private val documents: DocumentsDbAdapter) : PendingTaskManager.Task {
    override fun isPending(): Boolean = documents.getPendingSyncDocuments().isNotEmpty()

    override fun run() {
        val request = OneTimeWorkRequest.Builder(ProgressOfflineSyncWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
