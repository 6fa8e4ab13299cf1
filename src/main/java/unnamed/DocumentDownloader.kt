/*
 * Ties one document to its library save state. The init block pulls the event bus, download
 * manager and download repository from the app component. openDocument runs a library task for
 * saved documents, and otherwise posts a database task with the hosting activity. The event
 * handler keeps isInLibrary and the listener in step with visibility events for this document.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DocumentDownloader(
    var document: Document,
    val host: FeedModuleType,
    val context: Context,
    var forceDownload: Boolean,
    val listener: SaveStateView?
) {

    val downloadManagerHelper = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())

    lateinit var eventBus: CollectionStore
    lateinit var downloadManager: DocumentDownloadManager
    lateinit var downloadRepository: StopAlternateSampleCase

    /**
     * Runs after downloadManagerHelper is set, because Kotlin runs initializers in declaration
     * order. The lateinit fields are ready once construction returns.
     */
    init {
        val component = AppContainer.component
        eventBus = component.eventBusProvider.get() as CollectionStore
        downloadManager = component.downloadManagerProvider.get() as DocumentDownloadManager
        downloadRepository = component.downloadRepository()
    }

    /**
     * Returns false whenever the document is not in the library, even with forceDownload set.
     * Otherwise it needs an active download, a queued flag or a forced download.
     */
    val isDownloadedOrQueued: Boolean
        get() = document.isInLibrary
                && (downloadManager.isDownloadActive(document.serverId)
                || isQueued
                || forceDownload)

    var isQueued: Boolean = false
    var isCancelled: Boolean = false

    fun openDocument(source: FeedModuleType?) {
        // Returns early only if the document is neither available for the user's pmp status nor in
        // the library.
        if (!document.isAvailable(UserManager2.instance.isPmp()) && !document.isInLibrary) {
            return
        }

        if (document.isInLibrary) {
            CoroutineScope(Dispatchers.Main).launch(block = LibraryDocumentTask(this, null, 13))
            return
        }

        // Walk the context wrappers to find the hosting activity
        var activity: FragmentActivity? = null
        var c = context
        // The walk stops at the first FragmentActivity in the wrapper chain. If none is found,
        // null is passed on as the activity.
        while (c is ContextWrapper) {
            if (c is FragmentActivity) {
                activity = c
                break
            }
            c = c.baseContext
        }

        DatabaseWorker.postDatabaseTask(
            // A tap passes no source: the save is the icon's own ([host]), as a removal is.
            OpenDocumentTask(this, source ?: host, activity, 4),
            DeferredAction(this, true, 1)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreenVisibilityEvent) {
        // Events for other documents are ignored.
        if (event.documentId == document.serverId) {
            document.isInLibrary = event.inLibrary
            // Updates the listener, when one is set, whenever an event for this document arrives.
            listener?.setSaved(event.inLibrary)
        }
    }
}
