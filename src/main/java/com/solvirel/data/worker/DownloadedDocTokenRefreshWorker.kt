/*
 * Renews offline Widevine licences for audiobooks that have downloads in the media3 download
 * index. The worker reads every download in state 3, which is media3's completed state, and parses
 * each request id as a docId. For each audiobook it finds, it fetches fresh DRM data, builds a
 * licence request and asks the licence manager to refresh the offline licence. Documents run one
 * after another, so the first exception stops the loop and retries the whole job. recordSuccess
 * runs only when every document has gone through.
 */
package com.solvirel.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import audiobook.AudiobookTokenRepository
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import document.DocumentRepository
import drm.DrmLicenseRequest
import drm.WidevineDrmLicenseManager
import kotlinx.coroutines.withContext
import unnamed.Logger
import androidx.media3.exoplayer.offline.DownloadManager
import kotlin.coroutines.CoroutineContext

class DownloadedDocTokenRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val widevineDrmLicenseManager: WidevineDrmLicenseManager,
    private val downloadManagerLazy: Lazy<DownloadManager>,
    private val audiobookTokenRepo: AudiobookTokenRepository,
    private val documentRepo: DocumentRepository,
    override val logger: Logger,
    private val ioDispatcher: CoroutineContext,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    companion object

    override val logTag: String = "DownloadedDocTokenRefreshWorker"

    @AssistedFactory
    interface Factory {
        fun create(
            appContext: Context,
            workerParams: WorkerParameters,
        ): DownloadedDocTokenRefreshWorker
    }

    override suspend fun doWork() = withContext(ioDispatcher) {
        try {
            // Ids that are not integers are added as null. They stay in this list, so the log line
            // shows them, but they are filtered out before any work is done.
            val docInProgressIds = mutableListOf<Int?>().apply {
                // The DownloadManager is only resolved here, when the work runs, and use closes
                // the cursor even if reading it throws.
                downloadManagerLazy.get().downloadIndex.getDownloads(3).use { cursor ->
                    while (cursor.moveToNext()) {
                        val docId = cursor.download.request.id.toIntOrNull()
                        add(docId)
                    }
                }
            }
            docInProgressIds.filterNotNull().forEach { docId ->
                val document = documentRepo.getDocument(docId)
                // Documents that cannot be found, and documents that are not audiobooks, are
                // skipped without logging anything.
                if (document != null && document.isAudiobook()) {
                    val drm = audiobookTokenRepo.fetchAudioDrm(docId)
                    val drmConfig = document.getDrmConfig()
                    // A missing DRM config or offline duration gives 0 ms. Otherwise, for example,
                    // 86400 s becomes 86400000 ms, and the Long literal keeps the multiplication
                    // in Long.
                    val drmOfflineTime = (drmConfig?.drmOfflineSeconds ?: 0) * 1000L
                    val playlistExpiryInMs = drm.headerTokenExpireTimeSec * 1000L
                    // The custom-data header is sent only when merchant metadata exists; otherwise
                    // the request gets null.
                    val merchantMetadataHeader = drm.merchantMetadata?.let { mapOf("x-dt-custom-data" to it) }
                    // The arguments are positional, so their order must match the constructor's
                    // parameter order.
                    val drmInfo = DrmLicenseRequest(
                        docId,
                        drm.playbackUrl,
                        drmOfflineTime,
                        drm.token,
                        playlistExpiryInMs,
                        drm.licenseServerUrl,
                        merchantMetadataHeader,
                    )
                    widevineDrmLicenseManager.refreshOfflineLicense(drmInfo)
                }
            }
            // The logged list includes null ids and skipped documents, not only the documents that
            // were refreshed.
            logger.info(logTag, "Successfully refreshed downloaded doc tokens for docs with ids- $docInProgressIds")
            recordSuccess()
            Result.success()
        } catch (e: Exception) {
            logger.error(logTag, "Error refreshing downloaded doc tokens", e)
            Result.retry()
        }
    }
}
