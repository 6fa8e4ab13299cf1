/*
 * Prepares an audio download before the file itself is fetched, working from the document passed
 * to handleResult. Podcast episodes only need their stream URL. Audiobooks get token data from the
 * repository, and when the resulting request has DRM, a license is acquired through the Widevine
 * manager. The finished request is serialized to JSON and placed into the output data together
 * with the file size, start time and unmetered-network flag. Analytics calls are guarded so their
 * failures never replace the real outcome.
 */
package com.solvirel.data.downloadv2.workers.audio

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solvirel.data.downloadv2.workers.BaseDownloadWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.json.Json
import unnamed.ConfigStore
import audiobook.AudiobookTokenRepository
import unnamed.Document3
import unnamed.DownloadWorkType
import unnamed.DrmDocRequest
import unnamed.Logger
import unnamed.Podcast
import unnamed.RequestHeaderHolder
import unnamed.ServiceException2
import unnamed.TrackingHelper
import unnamed.WidevineDrmLicenseManager

/**
 * AudioDrmPreparationWorker - Common preparation phase for all Audio/Audiobook downloads.
 *
 * Responsibilities:
 * 1. Fetches decryption token (audiobook) or extracts stream URL (podcast)
 * 2. Acquires DRM license (audiobook only, if it has DRM)
 * 3. Builds the AudioRequest (DrmDocRequest or Podcast)
 * 4. Hands off to the content worker for the actual download
 */
@HiltWorker
class AudioDrmPreparationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    logger: Logger,
    operations: TrackingHelper,
    private val ioDispatcher: CoroutineContext,
    private val widevineDrmLicenseManager: WidevineDrmLicenseManager,
    private val audiobookTokenRepo: AudiobookTokenRepository,
    private val audioAnalyticsBridge: RequestHeaderHolder,
) : BaseDownloadWorker(appContext, params, operations) {

    /**
     * KEY_AUDIO_REQUEST_JSON, KEY_FILE_SIZE_BYTES and KEY_DOWNLOAD_START_TIME name the output data
     * entries, and KEY_DOWNLOAD_START_TIME is also read back from this worker's own input.
     */
    companion object {
        private const val TAG = "AudioDrmPrepWorker"
        const val KEY_AUDIO_REQUEST_JSON = "audio_request_json"
        const val KEY_FILE_SIZE_BYTES = "file_size_bytes"
        const val KEY_DOWNLOAD_START_TIME = "download_start_time_ms"

        private const val MAX_RETRY_ATTEMPTS = 3
        private const val ENABLE_RUNTIME_LOGS = false
    }

    override val logger: Logger = logger
    override val logTag = TAG
    override val sessionInfo get() = DownloadWorkType.AUDIO_DRM
    override val workContext get() = ioDispatcher
    override fun getMaxAttempts() = MAX_RETRY_ATTEMPTS
    override fun isEnabled() = ENABLE_RUNTIME_LOGS
    val requiresNetwork = true

    override suspend fun handleResult(d: Document3): Result {
        // The elapsed time measured from here covers both the token fetch and license acquisition.
        val startTime = System.currentTimeMillis()
        logger.info(logTag, "=== DRM PREPARATION START === docId=${downloadParams.docId}, title=${d.getString("title")}, isPodcast=${d.isPodcastEpisode}")

        // 1. Build appropriate AudioRequest based on content type
        val audioRequest = try {
            // ServiceException2 is rethrown untouched because buildAudioRequest has already
            // reported its own failure (podcast_url_missing). Other errors, such as a failing
            // token fetch, are reported here as audio_request_build_failed.
            buildAudioRequest(d)
        } catch (e: ServiceException2) {
            throw e
        } catch (e: Exception) {
            // runCatching keeps an analytics error from replacing e as the exception that leaves
            // this method.
            runCatching {
                logPreparationFailed(
                    isPodcast = d.isPodcastEpisode,
                    reason = "audio_request_build_failed",
                    exception = e,
                )
            }
            throw e
        }

        val fileSizeBytes = d.downloadFileSize
        // Dividing by a Double keeps the fraction, so 5,767,168 bytes prints as 5.5 MB.
        logger.info(logTag, "Built AudioRequest: type=${audioRequest::class.simpleName}, fileSizeBytes=$fileSizeBytes (${fileSizeBytes / 1_048_576.0} MB)")

        // 2. If audiobook with DRM, acquire the DRM license now
        if (audioRequest is DrmDocRequest) {
            // acquireDrmLicense converts every failure into ServiceException2. Because the call
            // sits outside any try here, that exception ends handleResult before the completion
            // analytics and output data are produced.
            if (audioRequest.hasDrm()) {
                logger.verbose(logTag, "Audiobook has DRM, acquiring license...")
                acquireDrmLicense(audioRequest)
            } else {
                logger.verbose(logTag, "Audiobook has NO DRM (hasDrm=false)")
            }
        }

        val elapsed = System.currentTimeMillis() - startTime
        logger.info(logTag, "=== DRM PREPARATION COMPLETE === docId=${downloadParams.docId}, elapsed=${elapsed}ms, passing to content worker")

        // 3. Log preparation completed
        runCatching {
            // hasDrm is recomputed rather than stored, and it can only be true for audiobook
            // requests.
            logPreparationCompleted(
                elapsedMs = elapsed,
                isPodcast = d.isPodcastEpisode,
                hasDrm = audioRequest is DrmDocRequest && audioRequest.hasDrm(),
            )
        }

        // The request is encoded with ConfigStore's serializer, so Podcast and DrmDocRequest both
        // travel through the same JSON field. In the output below, the start time is forwarded
        // from the input, or set to now if the input lacks it.
        val audioReqJson = Json.encodeToString(ConfigStore.serializer(), audioRequest)

        // 4. Hand off to the content worker
        return buildResult(
            downloadParams,
            sessionInfo.value,
            workDataOf(
                KEY_AUDIO_REQUEST_JSON to audioReqJson,
                KEY_FILE_SIZE_BYTES to fileSizeBytes,
                KEY_DOWNLOAD_START_TIME to inputData.getLong(KEY_DOWNLOAD_START_TIME, System.currentTimeMillis()),
                "requires_unmetered_network" to inputData.getBoolean("requires_unmetered_network", false)
            )
        )
    }

    /**
     * Fetch stream token/URL and build the appropriate AudioRequest subclass.
     */
    private suspend fun buildAudioRequest(d: Document3): ConfigStore {
        // Null and blank URLs are treated the same: both end in ServiceException2 with code 4.
        if (d.isPodcastEpisode) {
            logger.debug(logTag, "Building podcast AudioRequest...")
            val url = d.audioStream?.url
            if (url.isNullOrBlank()) {
                logger.warn(logTag, "No audio stream URL for podcast docId=${downloadParams.docId}")
                // This analytics call is wrapped so that the ServiceException2 below is still
                // thrown if reporting fails.
                try {
                    logPreparationFailed(
                        isPodcast = true,
                        reason = "podcast_url_missing",
                        exception = null,
                    )
                } catch (e: Exception) {
                    // Analytics failures are ignored
                }
                throw ServiceException2(4, "No audio stream URL available for podcast")
            }
            logger.trace(logTag, "Podcast audioStream.url=${url.take(80)}...")
            return Podcast(downloadParams.docId, url, 0L)
        } else {
            // Audiobook: fetch decryption token
            logger.debug(logTag, "Building audiobook AudioRequest, fetching token...")
            val tokenFetchStart = System.currentTimeMillis()
            // Any exception from the repository propagates to handleResult's generic catch and is
            // reported there.
            val authData = audiobookTokenRepo.fetchAudioDrm(downloadParams.docId)
            val tokenFetchElapsed = System.currentTimeMillis() - tokenFetchStart
            logger.debug(logTag, "Token fetched in ${tokenFetchElapsed}ms: " +
                    "playbackUrl=${authData.playbackUrl.take(80)}..., " +
                    "hasLicenseServer=${authData.licenseServerUrl != null}, " +
                    "hasMerchantMetadata=${authData.merchantMetadata != null}")
            // The expiry in seconds is converted to milliseconds and passed in two positions, so
            // 3600 becomes 3,600,000 in both. When merchant metadata is present, it becomes a
            // single header under x-dt-custom-data; when absent, the header map is null.
            return DrmDocRequest(
                authData.docId,
                authData.playbackUrl,
                authData.headerTokenExpireTimeSec * 1000L,
                authData.token,
                authData.headerTokenExpireTimeSec * 1000L,
                authData.licenseServerUrl,
                authData.merchantMetadata?.let { mapOf("x-dt-custom-data" to it) }
            )
        }
    }

    /**
     * Acquire DRM license from the Widevine license server.
     */
    private suspend fun acquireDrmLicense(request: DrmDocRequest) {
        val startTime = System.currentTimeMillis()
        // Successful and failed attempts both log their elapsed time, measured from the same
        // startTime.
        try {
            logger.info(logTag, "Acquiring DRM license for docId=${downloadParams.docId}, licenseServer=${request.licenseServerUrl?.take(50)}...")
            // With no cached license given, the manager fetches a new one from the license server.
            widevineDrmLicenseManager.processDownloadedDrm(request, null, true)
            val elapsed = System.currentTimeMillis() - startTime
            logger.info(logTag, "=== DRM LICENSE ACQUIRED === docId=${downloadParams.docId}, elapsed=${elapsed}ms")
        } catch (e: Exception) {
            val elapsed = System.currentTimeMillis() - startTime
            logger.error(e, logTag, "=== DRM LICENSE FAILED === docId=${downloadParams.docId}, elapsed=${elapsed}ms, error=${e.javaClass.simpleName}: ${e.message}")

            // Reporting failures are swallowed so the ServiceException2 below is always the
            // exception that escapes.
            try {
                logPreparationFailed(
                    isPodcast = false,
                    reason = "drm_license_acquisition_failed",
                    exception = e,
                )
            } catch (analyticsError: Exception) {
                // Analytics failures are ignored
            }

            // Every exception type from the manager is collapsed into code 4, keeping only its
            // message text; the original exception is not attached as a cause.
            throw ServiceException2(4, "DRM license acquisition failed: ${e.message}")
        }
    }

    /**
     * Analytics: DRM preparation completed successfully.
     */
    private fun logPreparationCompleted(
        elapsedMs: Long,
        isPodcast: Boolean,
        hasDrm: Boolean,
    ) {
        // The booleans are sent as "true"/"false" strings, while elapsed_ms stays a Long.
        val attributes = mapOf<String, Any>(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString(),
            "has_drm" to hasDrm.toString(),
            "elapsed_ms" to elapsedMs,
        )

        // The event name and attribute map are passed to applyHeaders; callers wrap this method so
        // that a throw here does not affect the download.
        audioAnalyticsBridge.applyHeaders(
            "AUDIO_DRM_PREPARATION_COMPLETED",
            attributes
        )
    }

    /**
     * Analytics: DRM preparation failed.
     */
    private fun logPreparationFailed(isPodcast: Boolean, reason: String, exception: Exception?) {
        // A null exception, as in the missing-podcast-URL case, yields empty strings for
        // exception_type and exception_message. This keeps the map free of nulls as Map<String,
        // Any> requires.
        val attributes = mapOf<String, Any>(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString(),
            "failure_reason" to reason,
            "exception_type" to (exception?.javaClass?.simpleName ?: ""),
            "exception_message" to (exception?.message ?: ""),
        )

        audioAnalyticsBridge.applyHeaders(
            "AUDIO_DRM_PREPARATION_FAILED",
            attributes
        )
    }
}
