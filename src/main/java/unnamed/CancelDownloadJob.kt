package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Cancels the download of [doc] (LibraryDocumentManager.cancelDownload launches it on the download
 * manager's main context): DocumentDownloadManager.cancelDocumentDownload cancels its work and
 * deletes its content. [completion] is the compiled form's continuation slot; callers pass null.
 */
class CancelDownloadJob(
    private val downloadManager: DocumentDownloadManager,
    private val doc: Document3,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DocumentDownloadManager.cancelDocumentDownload(downloadManager, doc)
    }
}
