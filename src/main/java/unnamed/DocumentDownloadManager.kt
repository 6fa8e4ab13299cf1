/*
 * Schedules document downloads as WorkManager chains, tracks their state in the state store, and
 * drives a separate dictionary download through the system DownloadManager. startDownload first
 * checks storage, then branches by document kind: audio chains a DRM preparation worker before a
 * content worker, EPUB chains a metadata worker before a content worker, and anything else gets a
 * single PDF worker. Every chain is unique work named by the doc id as text with REPLACE, which is
 * the same name cancelDocumentDownload cancels. Dictionary state lives under key 0 of
 * downloadStates and is tied to the "dictionary_download_id" preference.
 */
package unnamed

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.solvirel.data.downloadv2.workers.EpubContentWorker
import com.solvirel.data.downloadv2.workers.EpubMetadataWorker
import com.solvirel.data.downloadv2.workers.PdfDownloadWorker
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker
import com.solvirel.data.downloadv2.workers.audio.AudioDrmPreparationWorker
import dagger.Lazy
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Document Download Manager for V2 Download System.
 *
 * This manager coordinates document downloads using WorkManager.
 */
class DocumentDownloadManager(
    val application: android.app.Application,
    val downloadConfig: DownloadConfig,
    val downloadStore: DocumentsDbAdapter,
    val ioContext: CoroutineContext,
    val mainContext: CoroutineContext,
    val backgroundContext: CoroutineContext,
    val stateStore: DownloadManager2,
    val workManagerLazy: Lazy<WorkManager>,
    val notifier: DownloadNotifier,
    val scheduler: DownloadScheduler,
    val policy: DownloadPolicy,
    val systemDownloadManager: android.app.DownloadManager,
    val preferences: DownloadPreferences
) : CoroutineScopeOwner {
    companion object {
        private const val LOGTAG = "ScribdDownloadManagerV2"

        /**
         * Used for EPUB work that is not stored for offline, so a cache-for-reading fetch is not
         * held back by any network requirement.
         */
        val defaultRequest: Constraints =
            NetworkType.NOT_REQUIRED.let { networkType ->
                Constraints.Builder().setRequiredNetworkType(networkType).build()
            }

        /**
         * Gets or creates the state holder for dictionary downloads.
         */
        fun getOrCreateDictionaryState(downloadStates: MutableMap<Int, MutableStateFlow<DownloadState2>>): MutableStateFlow<DownloadState2> {
            // getOrPut makes a NotDownloadedState holder only when key 0 is missing; later calls
            // return that same flow, so collectors keep seeing updates until the entry is removed
            // or evicted from the 100-entry map.
            val dictionaryId = 0
            val stateHolder = downloadStates.getOrPut(dictionaryId) {
                MutableStateFlow<DownloadState2>(NotDownloadedState.INSTANCE)
            }
            return stateHolder
        }

        /**
         * Both requests carry the same input keys, which the workers read by name, so renaming a
         * key here breaks them. startJob runs whether or not isDownloaded is true.
         */
        fun enqueueDocumentDownload(downloadManager: DocumentDownloadManager, docId: Int, isDownloaded: Boolean, isLoadingForReader: Boolean = false, requiresUnmeteredNetwork: Boolean = false) {
            val downloadStateStore = downloadManager.stateStore

            // For example, isDownloaded=true with requiresUnmeteredNetwork=false gives CONNECTED,
            // while isDownloaded=false gives NOT_REQUIRED and ignores requiresUnmeteredNetwork.
            val networkCriteria = if (isDownloaded) createConstraints(requiresUnmeteredNetwork) else defaultRequest

            val metadataRequest = OneTimeWorkRequest.Builder(EpubMetadataWorker::class.java)
                .setConstraints(networkCriteria)
                .addTag("download_work_tag")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    Data.Builder()
                        .putInt("doc_id", docId)
                        .putBoolean("is_store_for_offline", isDownloaded)
                        .putBoolean("is_loading_for_reader", isLoadingForReader)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            val contentRequest = OneTimeWorkRequest.Builder(EpubContentWorker::class.java)
                .setConstraints(networkCriteria)
                .addTag("download_work_tag")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    Data.Builder()
                        .putInt("doc_id", docId)
                        .putBoolean("is_store_for_offline", isDownloaded)
                        .putBoolean("is_loading_for_reader", isLoadingForReader)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            // Only offline stores are marked queued; a cache-only fetch leaves the stored state as
            // it was.
            if (isDownloaded) {
                downloadStateStore.updateState(docId, QueuedState)
            }

            // then() makes the content request wait for the metadata request; in WorkManager, if
            // the first fails or is cancelled, the second does too. REPLACE cancels any pending
            // chain with this name, including an audio or PDF chain for the same doc id.
            downloadManager.getWorkManagerHelper()
                .beginUniqueWork(docId.toString(), ExistingWorkPolicy.REPLACE, metadataRequest)
                .then(contentRequest)
                .enqueue()

            downloadStateStore.startJob(docId)
        }

        /**
         * true gives UNMETERED and false gives CONNECTED; neither case yields NOT_REQUIRED.
         */
        fun createConstraints(requiresUnmeteredNetwork: Boolean): Constraints {
            val networkType = if (requiresUnmeteredNetwork) {
                NetworkType.UNMETERED
            } else {
                NetworkType.CONNECTED
            }

            return Constraints.Builder().setRequiredNetworkType(networkType).build()
        }

        /**
         * Cancelling first stops queued or running workers under the doc id name;
         * deleteDocumentContent then removes stored content and resets the state to
         * NotDownloadedState.
         */
        suspend fun cancelDocumentDownload(downloadManager: DocumentDownloadManager, doc: Document3) {
            Logger.logInfo(LOGTAG, "cancelDocumentDownload - downloading - docId: ${doc.getDocId()}")
            downloadManager.getWorkManagerHelper().cancelUniqueWork(doc.getDocId().toString())
            downloadManager.deleteDocumentContent(doc, null)
        }
    }

    var currentDownloadId = -1

    @JvmField
    val scope: CoroutineScope = CoroutineScope(mainContext)

    /**
     * Holds the state of all downloads.
     * Access to the map is thread-safe.
     */
    val downloadStates: MutableMap<Int, MutableStateFlow<DownloadState2>> =
        Collections.synchronizedMap(object : LinkedHashMap<Int, MutableStateFlow<DownloadState2>>(100, 0.75f, true) {
            // With access order true, every get or put moves that key to the end, so inserting a
            // 101st key drops the key touched longest ago, not the oldest inserted.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, MutableStateFlow<DownloadState2>>?): Boolean =
                size > 100
        })

    /**
     * Listener for progress updates of the system DownloadManager.
     */
    var progressListener: GenericRoleHandler? = null

    /**
     * Dagger's Lazy resolves the WorkManager on the first get and returns that same instance
     * afterwards.
     */
    fun getWorkManagerHelper(): WorkManager = workManagerLazy.get()

    fun isAnyDownloadActive(): Boolean {
        // Each runBlocking blocks the calling thread until its query returns; the downloading
        // query runs only when nothing is queued, since || short-circuits.
        return runBlocking { stateStore.isAnyQueued() } || runBlocking { stateStore.isAnyDownloading() }
    }

    /**
     * Resumes the download of the dictionary
     */
    fun resumeDictionaryDownload(): MutableStateFlow<DownloadState2> {
        // -1 stands for no saved system download id.
        val downloadId = preferences.preferences.getLong("dictionary_download_id", -1)
        val idleState = NotDownloadedState.INSTANCE
        // The first two branches reset state to NotDownloadedState when there is no saved id, no
        // key-0 holder, or no listener yet.
        if (downloadId < 0 || !downloadStates.containsKey(0)) {
            Logger.logInfo(LOGTAG, "No download state found for file.")
            setDictionaryState(idleState)
        } else if (progressListener == null) {
            Logger.logInfo(LOGTAG, "Download process may have been interrupted. Download requires restart. ")
            setDictionaryState(idleState)
        } else {
            // This branch is reached only when a listener already exists; it is replaced by a new
            // handler whose poller tracks the saved id.
            Logger.logInfo(LOGTAG, "Listening for updates for download manage ID $downloadId")
            progressListener = GenericRoleHandler(this).apply {
                val poller = DownloadProgressPoller(downloadId, this).apply {
                    downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                }
                // The poller first runs after 250 ms and then every 250 ms on its Timer's own
                // thread.
                poller.start()
            }
        }
        // The holder is always present here, since each branch above either set it or required it
        // to exist.
        return getOrCreateDictionaryState(downloadStates)
    }

    fun isDownloadComplete(docId: Int): Boolean {
        val state = stateStore.getState(docId)
        // This is an exact class match, so subclasses of DownloadedState do not count here, unlike
        // the `is` checks in isDownloadActive.
        return state::class == DownloadedState::class
    }

    /**
     * Uses is checks, so subclasses count; a finished DownloadedState also counts as active.
     */
    fun isDownloadActive(docId: Int): Boolean {
        val state = stateStore.getState(docId)
        return state is QueuedState || state is InProgressState || state is DownloadedState
    }

    fun isDownloadInProgress(docId: Int): Boolean {
        val state = stateStore.getState(docId)
        // Exact class match: only QueuedState or InProgressState themselves count.
        return state::class == QueuedState::class || state::class == InProgressState::class
    }

    /**
     * Enqueues a document download.
     *
     * @param docId the document ID to download
     * @param isDownloaded true for full download, false for cache only
     * @param autoDownloadWifiOnly whether to restrict to unmetered networks only
     */
    fun enqueuePdfDownload(docId: Int, isDownloaded: Boolean, autoDownloadWifiOnly: Boolean) {
        // Unlike the EPUB path, constraints always come from createConstraints, so even a
        // cache-only PDF needs a network. No backoff criteria are set, so WorkManager's default
        // applies, and no is_loading_for_reader key is sent.
        if (isDownloaded) {
            stateStore.updateState(docId, QueuedState)
        }

        val request = OneTimeWorkRequest.Builder(PdfDownloadWorker::class.java)
            .setConstraints(createConstraints(autoDownloadWifiOnly))
            .addTag("download_work_tag")
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                Data.Builder()
                    .putInt("doc_id", docId)
                    .putBoolean("is_store_for_offline", isDownloaded)
                    .build()
            )
            .build()

        // A single request under the doc id name; REPLACE drops any earlier chain for that doc.
        getWorkManagerHelper()
            .beginUniqueWork(docId.toString(), ExistingWorkPolicy.REPLACE, request)
            .enqueue()

        stateStore.startJob(docId)
    }

    /**
     * Caches a document (downloads for reading but not offline storage).
     *
     * @param scribDocument the document to cache
     */
    fun cacheDocument(scribDocument: Document3) {
        // Caching requires isDownloaded() to be true and the reader type to be other than audio;
        // otherwise it throws before anything is launched.
        if (!scribDocument.isDownloaded() || scribDocument.readerType == "audio") {
            throw Exception("Cannot have cached document that is not already downloaded or is audio type")
        }

        // Runs on scope, so this returns before the work is done. The last argument is 0 here and
        // 1 in markDocumentDownloaded.
        scope.launch(block = ViewabilityCoroutine(this, scribDocument, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Marks a cached document as fully downloaded.
     *
     * @param document the document to mark
     */
    fun markDocumentDownloaded(document: Document3) {
        // Throws only when the document is neither cached nor downloaded.
        if (!document.isCached() && !document.isDownloaded()) {
            throw Exception("Cannot mark document downloaded that is not already cached")
        }

        // Launched on scope like cacheDocument, but with 1 as the last argument.
        scope.launch(block = ViewabilityCoroutine(this, document, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Starts downloading a document.
     *
     * @param document the document to download
     * @param requiresUnmeteredNetwork whether to restrict to unmetered networks only
     */
    fun startDownload(document: Document3, requiresUnmeteredNetwork: Boolean) {
        val docId = document.getDocId()

        // When this returns false, state becomes NotDownloadedState and nothing is enqueued for
        // any document kind.
        val hasSpace = OutOfStorageHelper.checkStorageForDownload(document.getDocId(), document.downloadFileSize)
        if (!hasSpace) {
            stateStore.updateState(docId, NotDownloadedState.INSTANCE)
            return
        }

        // Audio is the reader type, as RemoveDownloadAction reads it (isReaderTypeAudio): audiobooks and podcast
        // episodes, the two kinds AudioDrmPreparationWorker builds a request for.
        if (document.readerType == "audio") {
            Logger.logInfo(LOGTAG, "=== LAUNCHING AUDIO DOWNLOAD === docId=$docId, requiresUnmeteredNetwork=$requiresUnmeteredNetwork")
            val constraints = createConstraints(requiresUnmeteredNetwork)
            // One timestamp is shared by both audio workers, so they report the same start time.
            val downloadStartTimeMs = System.currentTimeMillis()

            Logger.logDebug(LOGTAG, "Constraints: networkType=${constraints.requiredNetworkType}")

            // The DRM request runs first; the content request is chained after it below, so
            // content is not fetched until preparation succeeds.
            val drmWorkRequest = OneTimeWorkRequest.Builder(AudioDrmPreparationWorker::class.java)
                .setConstraints(constraints)
                .addTag("download_work_tag")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    Data.Builder()
                        .putInt("doc_id", docId)
                        .putBoolean("is_store_for_offline", true)
                        .putLong("download_start_time_ms", downloadStartTimeMs)
                        .putBoolean("requires_unmetered_network", requiresUnmeteredNetwork)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            val audioWorkRequest = OneTimeWorkRequest.Builder(AudioContentDownloadWorker::class.java)
                .setConstraints(constraints)
                .addTag("download_work_tag")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    Data.Builder()
                        .putInt("doc_id", docId)
                        .putBoolean("is_store_for_offline", true)
                        .putLong("download_start_time_ms", downloadStartTimeMs)
                        .putBoolean("requires_unmetered_network", requiresUnmeteredNetwork)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            Logger.logDebug(LOGTAG, "Enqueueing chained workers: DRM(${drmWorkRequest.id}) -> Content(${audioWorkRequest.id})")

            // Audio always stores for offline (is_store_for_offline is true), so the queued state
            // is set without the isDownloaded check the other paths have.
            stateStore.updateState(docId, QueuedState)
            getWorkManagerHelper()
                .beginUniqueWork(docId.toString(), ExistingWorkPolicy.REPLACE, drmWorkRequest)
                .then(audioWorkRequest)
                .enqueue()

            stateStore.startJob(docId)
            Logger.logInfo(LOGTAG, "Audio download workers enqueued for docId=$docId")
            return
        }

        // Passing true means EPUB network constraints come from createConstraints, not from
        // defaultRequest.
        if (document.isEpub()) {
            enqueueDocumentDownload(this, docId, true, requiresUnmeteredNetwork = requiresUnmeteredNetwork)
        } else {
            enqueuePdfDownload(docId, true, requiresUnmeteredNetwork)
        }
    }

    fun stopDictionaryDownload() {
        val dictionaryType = DownloadType.dictionary

        // Uses the same preference key and -1 default as resumeDictionaryDownload.
        val downloadId = preferences.preferences.getLong("dictionary_download_id", -1)

        if (downloadId >= 0) {
            Logger.logInfo(LOGTAG, "Stopping download of file $dictionaryType")
            // Any id of 0 or more is removed from the system DownloadManager.
            systemDownloadManager.remove(downloadId)
        } else {
            Logger.logError(LOGTAG, "Tried to stop download that was not downloading, $dictionaryType")
        }

        // State is reset before the key-0 holder is removed, so collectors of the old flow end on
        // NotDownloadedState. A later getOrCreateDictionaryState then makes a new holder.
        setDictionaryState(NotDownloadedState.INSTANCE)
        preferences.preferences.edit().remove("dictionary_download_id").apply()
        downloadStates.remove(0)
    }

    /**
     * Deletes document content from storage.
     *
     * @param document the document to delete content for
     * @param callback optional callback for when deletion completes
     */
    suspend fun deleteDocumentContent(document: Document3, callback: DeleteCallback?) {
        if (document.readerType == "audio") {
            val docId = document.getDocId()
            Logger.logInfo(LOGTAG, "deleteAudioContent - docId: $docId")
            // Audio deletion switches to backgroundContext. EPUB deletion runs on the caller's
            // context. Other documents only have their state reset.
            // An audio title's audio is a Media3 download whose id is the doc id as text (as
            // AudioContentDownloadWorker removes it); the document table holds no audio.
            withContext(backgroundContext) { (AppContainer.component.downloaderProvider.get() as androidx.media3.exoplayer.offline.DownloadManager).removeDownload(docId.toString()) }
        } else if (document.isEpub()) {
            val docId = document.getDocId()
            // A null file is passed on as is to removeDocumentFile.
            val docDownloadRoot: File? = ResultUtils.fileHolderFor(document.getDocId(), application).file
            ResultUtils.removeDocumentFile(application, docId, docDownloadRoot, false)
        }
        // Runs after whichever removal branch applied. For audio, withContext has already returned
        // to the caller's context.
        stateStore.updateState(document.getDocId(), NotDownloadedState.INSTANCE)

        // The callback fires only after the state reset, with the doc id, on the caller's context.
        if (callback != null) {
            callback.onContentDeleted(document.getDocId())
        }
    }

    /**
     * Sets the download state for the dictionary.
     * @param state the new download state
     */
    fun setDictionaryState(state: DownloadState2) {
        Logger.verbose(LOGTAG, "File download state for ${DownloadType.dictionary}: $state")
        // Creates the key-0 holder if missing. MutableStateFlow does not emit when the new value
        // equals the current one.
        getOrCreateDictionaryState(downloadStates).value = state
    }

}
