/*
 * Coordinates downloads of documents, audiobooks and standalone config files. Document and
 * audiobook work runs through two queues from the store helper: startDownload sends audiobooks to
 * the armadillo engine and everything else to the reader engine, and cancel, retry and resume all
 * read those same queues. When the armadillo engine reports an error, the failing audiobook is
 * cancelled and a full resume is scheduled for the next foreground start; regaining connectivity
 * also resumes everything. Config files go through Android's DownloadManager, with the enqueue id
 * kept in Prefs per storage type and state exposed as one StateFlow per file type, fed by a single
 * progress listener. Offline-state changes are written to the documents DB on background threads
 * and announced on EventBus.
 */
package com.solvirel.data.download

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.Tracking.CancelTracker
import audiobooks.AudiobookHelper
import com.solvirel.api.models.DocumentInfo
import com.solvirel.app.library.DownloadNotificationManager
import com.solvirel.app.library.LibraryServices
import documentevents.DocumentCacheEvent
import documentevents.DocumentDownloadEvent
import downloadevents.DownloadErrorEvent
import downloadevents.DownloadEvent
import downloads.DocumentDownloadManager
import downloads.FileDownloadState
import eventutil.EventBusHelper
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.Logger
import model.Document
import org.greenrobot.eventbus.EventBus
import settings.Prefs
import storage.Background
import storage.DocumentsDbAdapter
import util.ConnectivityMonitor
import util.ThreadPool

@Suppress("TooManyFunctions")
internal class SolvirelDownloadManagerImpl(
    private val application: Application,
    private val armadilloEngine: ArmadilloDownloadEngine,
    private val readerEngine: ReaderDownloadEngine,
    private val storeHelper: DownloadStoreHelper,
    private val downloadManager: DownloadManager,
    private val stateWatcher: DownloadStateWatcher,
    private val prefs: Prefs,
    private val utils: DownloadUtils,
    private val dispatcher: CoroutineContext
) : DocumentDownloadManager, ConnectivityMonitor.Listener {

    /**
     * Holds only the listener from the latest observeDownloadProgress call and is never cleared
     * here. observeFileDownloadState treats null as "this instance never started tracking", so a
     * stored download id is then considered interrupted.
     */
    private var progressListener: DownloadTracker.ProgressListener? = null

    /**
     * Provides the document queue, the audiobook queue and the progress store. isQueued,
     * isDownloading and every cancel and resume decision read these.
     */
    private val downloadQueues = storeHelper.queues()

    private val documentsDbAdapter = DocumentsDbAdapter.getInstance()
    private val libraryServices = LibraryServices(documentsDbAdapter)

    /**
     * Receives callbacks from the armadillo engine, registered in init. A resume-next signal
     * advances the document queue, and an error event drops the failed id from the audiobook
     * queue.
     */
    private val downloadCommunicator = object : DocumentDownloadManager.Listener {
        override fun onResumeNext() {
            resumeNextDownload()
        }

        override fun onEvent(event: DownloadEvent) {
            if (event is DownloadErrorEvent) {
                cancelFailed(event.downloadId)
                resumeOnForeground()
            }
        }

        private fun cancelFailed(downloadId: Int) {
            downloadQueues.audiobookQueue.cancel(downloadId)
        }

        // Resumes all downloads the next time the app comes to the foreground
        private fun resumeOnForeground() {
            val process = ProcessLifecycleOwner.get()
            val lifecycle = process.lifecycle

            val foregroundObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_START -> {
                            resumeAllDownloads()
                            lifecycle.removeObserver(this)
                        }
                        else -> { }
                    }
                }
            }

            lifecycle.addObserver(foregroundObserver)
        }
    }

    /**
     * Holds the latest map published through publishStates, keyed by document id.
     * observeDocumentState derives its per-document values from it.
     */
    private val downloadStates = MutableStateFlow<Map<Int, FileDownloadState>>(emptyMap())

    /**
     * Keyed by FileType ordinal. Entries are created only by getFileStateFlow, so updateFileState
     * has no effect for a type whose flow has not been requested yet.
     */
    private val fileStateFlows = mutableMapOf<Int, MutableStateFlow<FileDownloadState>>()

    init {
        // Without this registration, engine errors would neither cancel the audiobook nor schedule
        // a foreground resume.
        armadilloEngine.addListener(downloadCommunicator)
    }

    /**
     * SERVICE CODE OVERRIDES
     */

    override fun onConnectivityChanged(connected: Boolean) {
        // Losing the connection triggers nothing, and downloads are only picked up again when the
        // connection returns.
        if (connected) {
            resumeAllDownloads()
        }
    }


    override fun getCurrentTime(): Long {
        return DownloadNotifications.currentTimeMillis()
    }

    override fun publishStates(states: Map<Int, FileDownloadState>) {
        // Copying the map keeps later changes to the caller's map out of the flow. StateFlow
        // compares values with equals, so publishing the same content twice emits nothing new.
        downloadStates.value = states.toMap()
    }

    fun hasPendingDownloads(): Boolean {
        // True when either the document queue or the audiobook queue has an entry.
        return hasQueuedDocuments() || hasQueuedAudiobooks()
    }

    /**
     * PRIMARY CODE OVERRIDES
     */

    override fun resumeNextDownload() {
        // Takes the next entry from the document queue. The reader engine is resumed only when
        // that queue yields nothing and both queues report empty.
        val next = downloadQueues.documentQueue.next()
        if (next != null) {
            startDownload(next)
        } else if (!hasPendingDownloads()) {
            readerEngine.resume(application)
        }
    }

    override fun downloadDocumentForCaching(docId: Int) {
        // The first lambda stores the document and starts a reader download with keepQueued false,
        // unlike startDownload, which keeps it queued. The second lambda only logs.
        documentsDbAdapter.getDocumentSingle(docId).K({ document ->
            storeHelper.save(document)
            readerEngine.download(docId, keepQueued = false)
        }) { Logger.e(TAG, "unable to retrieve document for downloadDocumentForCaching") }
    }

    override fun deleteAudioContent(document: Document) {
        Logger.d(TAG, "deleteAudioContent - docId: ${document.docId}")

        val audiobook = document.audiobook
        // Branch order matters. A document with a local copy only has its offline state reset to 0
        // in the background. An unlocked document with an invalid audiobook is only logged. Every
        // other case is removed from the store and cancelled in the armadillo engine.
        when {
            document.hasLocalCopy() -> resetDocumentStateAsync(document)
            !document.isLocked && !AudiobookHelper.isValid(audiobook) -> {
                val msg = "error deleting audiobook with docId: ${document.docId}"
                Logger.e(
                    TAG,
                    msg + if (audiobook != null) " audiobookExternalId: ${audiobook.externalId}" else " audiobook is null"
                )
            }
            else -> {
                storeHelper.remove(document)
                armadilloEngine.cancel(document)
            }
        }
    }

    override fun resumeDownloadingAudioContent() {
        if (downloadQueues.audiobookQueue.hasAny) {
            for (document in downloadQueues.audiobookQueue.all()) {
                if (document.isAudioContent) {
                    Logger.d(TAG, "resumeDownloadingAudioContent audiobook ${document.docId}")
                    armadilloEngine.start(document)
                }
            }
        }
    }

    override fun deleteDownloadedDocument(docId: Int) {
        // The DB lookup and the offline-state write to 0 run in compute, and the cancellation,
        // notification refresh and events run in onResult. An id with no row does nothing beyond
        // the lookup.
        Background.load(object : Background.Task<Document?> {
            override fun compute(): Document? {
                val document = documentsDbAdapter.getDocumentById(docId)
                if (document != null) {
                    documentsDbAdapter.updateOfflineState(document, 0)
                }
                return document
            }

            override fun onResult(result: Document?) {
                if (result != null) {
                    // Passing keepQueued true lets a cancelled audiobook advance the queue, and
                    // the null reason records nothing in CancelTracker.
                    cancelDocumentDownload(result, true, null)
                    val status =
                        DownloadNotifications.find(application, docId).status()
                    DownloadNotifications.update(application, docId, status)
                    if (result.isAudioContent) {
                        deleteAudioContent(result)
                    }
                    EventBus.getDefault().post(DocumentCacheEvent(docId))
                }
            }
        })
    }

    override fun removeDocumentDownload(document: Document) {
        cancelDocumentDownload(document, true, null)
    }

    override fun cancelAllDownloads(
        cancelReason: DocumentDownloadManager.CancelReason?, clearExistingReasons: Boolean
    ) {
        Logger.v(TAG, "cancelAllDownloads $cancelReason")
        // Both queues are combined, and each entry is cancelled with keepQueued false, so no next
        // download starts during the sweep. When clearExistingReasons is true the reason is
        // dropped and no cancellation is recorded.
        if (downloadQueues.documentQueue.hasAny || downloadQueues.audiobookQueue.hasAny) {
            val documents = downloadQueues.documentQueue.all() + downloadQueues.audiobookQueue.all()
            for (document in documents) {
                cancelDocumentDownload(
                    document, false, if (clearExistingReasons) null else cancelReason
                )
            }
        }
    }

    override fun cancelReaderDownload(docId: Int) {
        readerEngine.cancel(docId)
    }

    override fun retryDownload(document: Document) {
        // Documents rejected by canDownload are left untouched, and the store is not updated.
        if (!utils.canDownload(document)) {
            return
        }

        // Location downloads are only attempted for documents that are not Epubs
        val shouldDownloadLocations = !document.isEpub
        storeHelper.update(document, delayPrompt = false, shouldDownloadLocations = shouldDownloadLocations)
        startDownload(document)
    }

    override fun resumeAllDownloads() {
        // On a metered network nothing is read from the DB, and only a later call, for example
        // from a connectivity change, resumes downloads.
        if (utils.isNetworkMetered(application)) {
            Logger.v(TAG, "network is metered, skip resuming downloads")
            return
        }

        Background.load(object : Background.Task<List<Document>> {
            override fun compute(): List<Document> {
                return documentsDbAdapter.getDocumentsByOfflineState(
                    -4, -1
                )
            }

            override fun onResult(result: List<Document>) {
                Logger.d(TAG, "attempting to resume all downloads")
                if (result.isNotEmpty()) {
                    for (document in result) {
                        // The first document without enough free space ends the whole loop, so
                        // every later document in the list is skipped, even a smaller one.
                        if (!utils.hasSpaceFor(document.fileSize)) {
                            Logger.v(TAG, "out of storage, skip resuming downloads")
                            return
                        }
                        // Epubs are resumed directly through the reader engine. Other types go
                        // through retryDownload, which re-checks canDownload and updates the store
                        // first. A document already active in the relevant engine or queue is only
                        // logged.
                        if (document.isEpub && !readerEngine.isDownloading(document.docId)) {
                            Logger.v(TAG, "resuming download for Epub docId = ${document.docId}")
                            readerEngine.download(document.docId, keepQueued = true)
                        } else if (!document.isEpub && !isDownloading(document.docId)) {
                            Logger.v(TAG, "resuming download for docId = ${document.docId}")
                            retryDownload(document)
                        } else {
                            Logger.d(
                                TAG, "do not resume a download which is already in progress"
                            )
                        }
                    }
                } else {
                    Logger.d(TAG, "no downloads to resume")
                }
            }
        })
    }

    override fun isDownloadingOrQueued(docId: Int): Boolean {
        return isQueued(docId) || isDownloading(docId)
    }

    override fun markDownloaded(document: Document) {
        // Precondition: the document must already be cached or downloaded, or this throws on the
        // calling thread before any background work is scheduled.
        if (!document.isCached && !document.isDownloaded) {
            throw Exception("Cannot mark document downloaded that is not already cached")
        }
        Background.execute { markDocumentDownloaded(document) }
    }

    override fun markCached(document: Document) {
        // Throws for audiobooks and for documents not yet downloaded. Otherwise the offline state
        // is set to -2 and a cache event is posted in the background.
        if (!document.isDownloaded || document.isAudiobook) {
            throw Exception(
                "Cannot have cached document that is not already downloaded or is audio type"
            )
        }
        Background.execute { clearDocumentCache(document) }
    }

    override fun registerEventBus() {
        // Registers this object as a connectivity listener, which is what makes
        // onConnectivityChanged fire.
        ConnectivityMonitor.getInstance().register(this)
    }

    override fun isDownloadActive(documentId: Int): Boolean {
        return stateWatcher.isDownloadActive(documentId)
    }

    override fun observeDocumentState(documentId: Int): Flow<FileDownloadState> {
        // A published entry takes priority over the state watcher. For example, if the map has no
        // entry for id 7 and the watcher reports 7 as active, this yields Downloading.
        // distinctUntilChanged suppresses repeats when other documents' entries change.
        return downloadStates.map { states ->
            states[documentId] ?: if (isDownloadActive(documentId)) {
                FileDownloadState.Downloading
            } else {
                FileDownloadState.Idle
            }
        }.distinctUntilChanged()
    }

    /**
     * Config File related Overrides
     */

    override fun getDownloadProgress(docId: Int): Float {
        // Throws a NullPointerException when the progress store has no value for the id.
        return downloadQueues.progressStore.progressOf(docId)!!
    }

    override suspend fun observeFileDownloadState(configFileType: DocumentDownloadManager.FileType): Flow<FileDownloadState> {
        // The id is read from Prefs under the type's storage key, as written by downloadFile.
        val downloadId = prefs.downloadId(configFileType.toStorageType())

        // Reconnecting to a live download needs a stored non-negative id, an existing flow for the
        // type, and a registered progress listener. In every other case the flow is reset to Idle
        // and returned, and the flow is created as Idle if it was missing.
        return if (downloadId >= 0 && fileStateFlows.containsKey(configFileType.ordinal)) {
            when (progressListener) {
                null -> {
                    // No progress listener is registered, so the download has to be restarted
                    Logger.d(
                        TAG, "Download process may have been interrupted. Download requires restart. "
                    )
                    updateFileState(configFileType, FileDownloadState.Idle)
                    fileStateFlows.getFileStateFlow(configFileType)
                }
                else -> {
                    Logger.d(TAG, "Listening for updates for download manage ID $downloadId")
                    observeDownloadProgress(downloadId, configFileType)
                }
            }
        } else {
            Logger.d(TAG, "No download state found for file.")
            updateFileState(configFileType, FileDownloadState.Idle)
            fileStateFlows.getFileStateFlow(configFileType)
        }
    }

    override suspend fun downloadFile(
        configFileType: DocumentDownloadManager.FileType,
        url: String
    ): Flow<FileDownloadState> {
        // The target is the type's directory and file name under the app's external files dir. An
        // existing file there is deleted first, so each call starts from an empty target.
        val destinationFile = File(
            File(
                application.getExternalFilesDir(null),
                configFileType.directory()
            ),
            configFileType.fileName()
        )

        if (destinationFile.exists()) {
            Logger.d(TAG, "Deleting existing file before downloading $configFileType")
            destinationFile.delete()
            updateFileState(configFileType, FileDownloadState.Idle)
        }

        destinationFile.parentFile?.mkdirs()
        val destination = configFileType.directory() + configFileType.fileName()

        Logger.d(TAG, "Downloading from $url to $destination")

        // Roaming is disallowed. The destination is the type's directory and file name joined
        // as-is, passed as a subpath of the app's external files dir.
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedOverRoaming(false)
            setTitle(application.getString(configFileType.titleRes()))
            setDestinationInExternalFilesDir(
                application, null, destination
            )
        }

        val downloadId = downloadManager.enqueue(request)
        // On a type's first download no flow exists yet, so this Queued update is dropped. The
        // flow is created Idle by observeDownloadProgress right after.
        updateFileState(configFileType, FileDownloadState.Queued)

        // Persisting the id lets stopDownload and observeFileDownloadState find this download
        // later, across instances.
        prefs.setDownloadId(configFileType.toStorageType(), downloadId)

        return observeDownloadProgress(downloadId, configFileType)
    }

    /**
     * Stops an ongoing download
     *
     * @param configFileType The type of file to stop the download for
     */
    override suspend fun stopDownload(configFileType: DocumentDownloadManager.FileType) {
        // Uses the same mapping as toStorageType: dictionary uses the Dictionary key and every
        // other type uses the Update key.
        val downloadId = when (configFileType) {
            DocumentDownloadManager.FileType.dictionary -> prefs.downloadId(Prefs.Type.Dictionary)
            else -> prefs.downloadId(Prefs.Type.Update)
        }

        if (downloadId >= 0) {
            Logger.d(TAG, "Stopping download of file ${configFileType}")
            downloadManager.remove(downloadId)
        } else {
            Logger.warning(TAG, "Tried to stop download that was not downloading, $configFileType")
        }

        // The state is reset to Idle and the stored id cleared even when no download was found, so
        // a negative id also ends up cleared.
        updateFileState(configFileType, FileDownloadState.Idle)
        prefs.clearDownloadId(configFileType.toStorageType())
    }

    private fun cancelDocumentDownload(
        document: Document, keepQueued: Boolean,
        cancelReason: DocumentDownloadManager.CancelReason?
    ) {
        // A document found in the document queue is only removed from the store. Engines are
        // cancelled only when the id is in the audiobook queue, and the branch then picks the
        // engine by document type. Stage queued or downloading is recorded only when a reason is
        // given.
        when {
            isQueued(document.docId) -> {
                Logger.d(TAG, "cancelDocumentDownload - queued - docId: ${document.docId}")
                storeHelper.remove(document)
                if (cancelReason != null) {
                    CancelTracker.record(
                        document.docId, cancelReason, CancelTracker.Stage.queued
                    )
                }
            }
            isDownloading(document.docId) -> {
                Logger.d(TAG, "cancelDocumentDownload - downloading - docId: ${document.docId}")
                storeHelper.remove(document)

                if (document.isAudiobook) {
                    cancelAudiobook(document)
                    // Only the audiobook branch advances the queue, and only when keepQueued is
                    // true.
                    if (keepQueued) {
                        resumeNextDownload()
                    }
                } else if (document.isPdf) {
                    cancelReaderDownload(document.docId)
                } else if (document.isEpub) {
                    libraryServices.removeDownload(this, document, null)
                }

                if (cancelReason != null) {
                    CancelTracker.record(
                        document.docId, cancelReason, CancelTracker.Stage.downloading
                    )
                }
            }
            else -> Logger.w(
                TAG, "attempting to cancel document download that is neither queued nor downloading"
            )
        }
    }

    private fun cancelAudiobook(document: Document) {
        Logger.d(TAG, "cancelAudiobookDownload for docId: ${document.docId}")
        armadilloEngine.cancel(document)
    }

    /**
     * Start Download
     *
     * @param document the document to download
     */
    private fun startDownload(document: Document) {
        Logger.d(TAG, "about to download doc with id ${document.docId}")
        // Audiobooks go to the armadillo engine. Everything else is saved to the store and handed
        // to the reader engine with keepQueued true.
        when {
            document.isAudiobook -> downloadAudiobook(document)
            else -> {
                storeHelper.save(document)

                readerEngine.download(document.docId, keepQueued = true)
            }
        }
    }

    private fun downloadAudiobook(document: Document) {
        // The document is marked queued and the engine started before the DRM check runs on the
        // thread pool. A failed check can therefore remove a download that has already begun.
        storeHelper.setQueued(document, true)

        armadilloEngine.start(document)

        ThreadPool.execute { fetchDocumentInfo(document) }
    }

    private fun fetchDocumentInfo(document: Document) {
        utils.fetchDocument(document.docId) { documentInfo ->
            handleDrmCheck(document, documentInfo)
        }
    }

    // Without document info or access, the download is dropped as a DRM failure
    private fun handleDrmCheck(document: Document, documentInfo: DocumentInfo?) {
        // A missing DocumentInfo counts the same as access level none.
        val failed = documentInfo == null || documentInfo.documentRestriction.isAccessLevelNone

        if (failed) {
            libraryServices.removeDownload(this, document, null)
            // The recorded stage follows isQueuedForLater: queued when it is set, downloading
            // otherwise.
            val stage = when {
                document.isQueuedForLater -> CancelTracker.Stage.queued
                else -> CancelTracker.Stage.downloading
            }
            CancelTracker.record(document.docId, DocumentDownloadManager.CancelReason.drm_failure, stage)
        }
    }

    private fun isQueued(docId: Int): Boolean {
        // Membership in the document queue alone decides queued.
        return downloadQueues.documentQueue.contains(docId)
    }

    private fun isDownloading(docId: Int): Boolean {
        // Membership in the audiobook queue alone decides downloading, so a non-audiobook is
        // reported as downloading only if it sits in that queue.
        return downloadQueues.audiobookQueue.contains(docId)
    }

    /**
     * File download helpers
     */

    private fun updateFileState(
        configFileType: DocumentDownloadManager.FileType, state: FileDownloadState
    ) {
        Logger.i(TAG, "File download state for $configFileType: $state")
        fileStateFlows[configFileType.ordinal]?.value = state
    }

    private fun hasQueuedDocuments(): Boolean {
        return downloadQueues.documentQueue.hasAny
    }

    private fun hasQueuedAudiobooks(): Boolean {
        return downloadQueues.audiobookQueue.hasAny
    }


    private fun observeDownloadProgress(
        downloadId: Long, configFileType: DocumentDownloadManager.FileType
    ): Flow<FileDownloadState> {
        // Replaces any earlier listener, so the most recent call decides which file type receives
        // updates. Each callback launches a new coroutine on the dispatcher to set the state.
        progressListener = object : DownloadTracker.ProgressListener {
            override fun onStatusChanged(downloadId: Long, status: Int) {
                CoroutineScope(dispatcher).launch {
                    updateFileState(configFileType, FileDownloadState.Downloading)
                }
            }

            override fun onProgress(downloadId: Long, current: Long, total: Long) {
                Logger.v(TAG, "Download File Progress: $current bytes / $total bytes")
                CoroutineScope(dispatcher).launch {
                    updateFileState(
                        configFileType,
                        FileDownloadState.Progress((current.toFloat() / total.toFloat() * 100).toInt())
                    )
                }
            }
        }

        // The non-null assertion holds because the field was assigned just above on this same
        // call.
        DownloadTracker.observe(
            application, downloadId, progressListener!!
        )

        return fileStateFlows.getFileStateFlow(configFileType)
    }

    private fun MutableMap<Int, MutableStateFlow<FileDownloadState>>.getFileStateFlow(
        configFileType: DocumentDownloadManager.FileType
    ): Flow<FileDownloadState> {
        // Both branches return the flow stored under the ordinal, and getOrPut creates it as Idle
        // when absent. A type therefore always keeps a single flow instance that all observers
        // share.
        return if (containsKey(configFileType.ordinal)) {
            getValue(configFileType.ordinal).asStateFlow()
        } else {
            getOrPut(configFileType.ordinal) { MutableStateFlow(FileDownloadState.Idle) }.asStateFlow()
        }
    }

    private fun clearDocumentCache(document: Document) {
        // Marks the document with offline state -2, then posts a cache event with the second flag
        // set to true.
        documentsDbAdapter.updateOfflineState(document, -2)
        EventBus.getDefault().post(DocumentCacheEvent(document.docId, true))
    }

    private fun markDocumentDownloaded(document: Document) {
        // The DB is written first, then a download event is posted, then the user is notified.
        documentsDbAdapter.updateOfflineState(document, 1)
        EventBusHelper.post(EventBus.getDefault(), DocumentDownloadEvent(document.docId, true))
        DownloadNotificationManager.notifyDownloaded(document)
    }

    private fun resetDocumentStateAsync(document: Document) {
        Background.execute { resetDocumentState(document) }
    }

    private fun resetDocumentState(document: Document) {
        documentsDbAdapter.updateOfflineState(document, 0)
    }

    private fun DocumentDownloadManager.FileType.toStorageType(): Prefs.Type {
        // Only dictionary maps to the Dictionary key, and every other file type shares the Update
        // key, so their stored download ids overwrite each other.
        return if (this == DocumentDownloadManager.FileType.dictionary) Prefs.Type.Dictionary else Prefs.Type.Update
    }

    companion object {
        private const val TAG = "SolvirelDownloadManager"
    }
}
