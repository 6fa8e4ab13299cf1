package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logout's removal of the signed-out user's downloads (RunnableTask): every document stored,
 * queued or downloading for offline reading has its downloaded content deleted through the
 * download manager.
 */
class DeleteDownloadsTask(
    val manager: DocumentDownloadManager,
    val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val documents = withContext(Dispatchers.IO) {
            DocumentsDbAdapter.getDefaultInstance().getOfflineDocuments(true, -4, -5, -1, -2, 1)
        }
        for (document in documents) {
            manager.deleteDocumentContent(document, null)
        }
    }
}
