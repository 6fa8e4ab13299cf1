package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The save icon's tap on a document not yet in the library ([kind] 4, DocumentDownloader.openDocument):
 * run on the database worker, it saves the document to the library, locally and then on the
 * server for a signed-in user (LibraryDocumentManager.saveDocument); the worker then runs the
 * follow-up that shows the document as saved.
 */
class OpenDocumentTask(
    private val downloader: DocumentDownloader,
    private val source: FeedModuleType?,
    private val activity: FragmentActivity?,
    private val kind: Int,
) : DatabaseOperation {
    override fun run() {
        when (kind) {
            4 -> downloader.downloadManagerHelper.saveDocument(source, downloader.document, activity)
            else -> ErrorReporter.unreachable()
        }
    }
}

/**
 * The save icon's tap on a document already in the library ([kind] 13, DocumentDownloader.openDocument):
 * the document is removed from the library off the main thread (its downloads kept), and the
 * follow-up shows it as not saved (DeferredAction variant 1 with false).
 */
class LibraryDocumentTask(
    private val downloader: DocumentDownloader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> withContext(Dispatchers.IO) {
                downloader.downloadManagerHelper.removeDocument(
                    downloader.document,
                    DeferredAction(downloader, false, 1),
                    downloader.host,
                    false,
                )
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
