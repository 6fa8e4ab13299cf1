package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stops a reader's document download: its download work is cancelled and its partial content is
 * deleted, on the download manager's scope.
 */
class DownloadCancelBlock(private val manager: DocumentDownloadManager, private val document: Document3) {
    fun launch(): Job = manager.scope.launch {
        DocumentDownloadManager.cancelDocumentDownload(manager, document)
    }
}
