package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The state of one library list row (LibraryItemModuleHandler.getViewModel keeps one per document
 * id in the fragment's store; DocumentRowBinder observes it on the row holder's lifecycle):
 * - [libraryFlow]: the document's library status as stored on the device (the row's finished state),
 * - [errorFlow]: true when the device holds no stored copy of the document (the row then asks no
 *   confirmation before unsaving),
 * - [ctaFlow]: the download action taken on the row (10 download, 11 remove download, 12 stop
 *   downloading, the ids the row's accessibility actions use), tracked by the handler,
 * - [stateFlow]: the document's download state, as the download manager's state store holds it.
 */
class ThumbnailDataBlockViewModel : ViewModel() {

    /** The running status lookup; a rebind cancels it before starting its own. */
    var libraryStatusJob: Job? = null

    val libraryFlow = MutableLiveData<String?>()

    val errorFlow = MutableLiveData<Boolean>()

    val ctaFlow = MutableLiveData<Int>()

    val stateFlow = MutableLiveData<DownloadState2>()

    private val downloadManager: DocumentDownloadManager
        get() = AppContainer.component.solvirelDownloadManagerProvider.get() as DocumentDownloadManager

    /**
     * Reads the stored document's library status, then follows its download state until the job
     * is cancelled (the next bind of the row, or the view model's scope ending).
     */
    suspend fun loadLibraryStatus(serverId: Int) {
        val stored = withContext(Dispatchers.IO) { DocumentsDbAdapter.getDefaultInstance().getDocument(serverId) }
        errorFlow.value = stored == null
        if (stored != null) {
            libraryFlow.value = stored.getString("library_status")
        }
        downloadManager.stateStore.progressFlow
            .map { states -> ((states as Map<*, *>)[serverId] as DownloadState2?) ?: NotDownloadedState.INSTANCE }
            .distinctUntilChanged()
            .collect { stateFlow.value = it }
    }

    /**
     * A crosslinked document is fetched to the device before it opens: in full when it opens
     * without a preview, else for the reader's cache only.
     */
    suspend fun downloadCrosslinkedDocument(serverId: Int, noPreview: Boolean) {
        DocumentDownloadManager.enqueueDocumentDownload(downloadManager, serverId, noPreview, isLoadingForReader = true)
    }

    /**
     * Runs a download action on the row's document (10 download, 11 remove the download, 12 stop
     * downloading) and reports it on [ctaFlow].
     */
    suspend fun performDownloadAction(action: Int, serverId: Int) {
        val manager = downloadManager
        when (action) {
            10 -> DocumentDownloadManager.enqueueDocumentDownload(manager, serverId, true)
            else -> {
                val stored = withContext(Dispatchers.IO) { DocumentsDbAdapter.getDefaultInstance().getDocument(serverId) }
                if (stored != null) {
                    if (action == 11) {
                        manager.deleteDocumentContent(stored, null)
                    } else {
                        DocumentDownloadManager.cancelDocumentDownload(manager, stored)
                    }
                }
            }
        }
        ctaFlow.value = action
    }
}
