package unnamed

import android.os.Handler
import android.os.Looper
import com.solvirel.api.models.Document

/**
 * The saved tab's titles: [load] (run on the database thread, DatabaseWorker) reads the saved
 * documents from the local documents table, most recently saved first, and hands them to the main
 * thread, where they replace the contents of [documents] and [onLoaded] runs. The load counts as one
 * batch for [performanceTracker], when one is set. [invalidate] reloads them in the background.
 */
class LibraryDocumentCache(
    private val documents: MutableList<Document>,
    private val onLoaded: () -> Unit,
) {
    var performanceTracker: LibraryPerformanceTracker? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun load() {
        val loaded = DocumentUtils.toDocuments(DocumentsDbAdapter.getDefaultInstance().getLibraryWithoutProgress())
        val tracker = performanceTracker
        if (tracker != null) {
            tracker.documentCount = loaded.size
            tracker.batchesCount++
            tracker.remainingBatches++
        }
        mainHandler.post {
            documents.clear()
            documents.addAll(loaded)
            onLoaded()
            tracker?.onBatchComplete()
        }
    }

    fun invalidate() {
        DatabaseWorker.postDatabaseTask({ load() }, null)
    }
}
