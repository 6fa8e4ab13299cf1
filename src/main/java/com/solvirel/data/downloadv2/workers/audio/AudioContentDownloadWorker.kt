/*
 * Runs one audio document download through the Media3 download manager as a WorkManager job and
 * reports its progress to analytics. handleResult parses the request from input data and registers
 * the state listener. It then resumes, accepts or clears any existing download in the index, or
 * prepares a new one with a DownloadHelper. A new download counts as started only once startSignal
 * is completed, which sendDownloadRequest does after handing the request to the download service.
 * trackDownloadProgress then polls the download index every 500 ms, turning state changes into
 * progress updates, analytics events and the worker's result. Active download time is kept in
 * accumulatedElapsedMs and mirrored per document in the companion map, so a later run for the same
 * document continues the count.
 */
package com.solvirel.data.downloadv2.workers.audio

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.work.ListenableWorker
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.offline.Download as MediaDownload
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager as MediaDownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest as MediaDownloadRequest
import com.google.common.collect.ImmutableMap
import unnamed.Assertions2
import androidx.work.WorkerParameters
import com.solvirel.controller.audioplayer.EverandAudioDownloadService
import com.solvirel.data.downloadv2.workers.BaseDownloadWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import unnamed.Logger
import unnamed.RequestHeaderHolder
import unnamed.AudioDownloadErrorHandler
import unnamed.AudioRenderersFactory
import unnamed.ConfigStore
import unnamed.DeviceMonitor
import unnamed.Podcast
import unnamed.DirectHelperCallback
import unnamed.DownloadWorkType
import unnamed.DownloadException
import unnamed.AppHelpers2
import unnamed.Document3
import unnamed.TrackingHelper
import unnamed.DrmHelperCallback
import unnamed.HashedKeyProvider
import unnamed.getLicense
import unnamed.DrmDocRequest
import androidx.media3.common.StreamKey
import unnamed.StreamKeyStore

/**
 * Built by assisted injection: WorkManager supplies the context and parameters, and the dependency
 * graph supplies the rest. One instance serves the document given by downloadParams.docId. Its two
 * CompletableDeferred signals cannot be reset, so they serve a single run.
 */
class AudioContentDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    public override val logger: Logger,
    operations: TrackingHelper,
    private val ioDispatcher: CoroutineContext,
    val downloadManager: MediaDownloadManager,
    val encryptionStore: HashedKeyProvider,
    private val streamKeyStore: StreamKeyStore,
    private val audioAnalyticsBridge: RequestHeaderHolder,
    private val deviceMonitor: DeviceMonitor,
) : BaseDownloadWorker(appContext, params, operations) {

    public override val logTag: String = "AudioContentWorker"
    override val sessionInfo: DownloadWorkType = DownloadWorkType.AUDIO
    /**
     * Read on each access, so the base class runs the work on the injected ioDispatcher, which
     * also carries the blocking index reads below.
     */
    override val workContext: CoroutineContext get() = ioDispatcher
    val maxConcurrentDownloads: Int = 2
    val supportsResume: Boolean = true

    val requiresStorageCheck: Boolean
        get() = false

    // Completed with whether the download request reached the download service
    val startSignal = CompletableDeferred<Boolean>()
    // Completed with the stream keys of the prepared download
    val resumeSignal = CompletableDeferred<List<StreamKey>>()

    // ==================== State Tracking ====================

    private var previousDownloadState: Int? = null
    /**
     * Counts consecutive polls that found the download stopped. The first such poll sends a resume
     * intent, and more than 600 end the run with retry; any other state resets the count to zero.
     * previousDownloadState above holds the last state the poll loop saw and stays null until one
     * is observed.
     */
    private var unchangedStateChecks = 0
    /**
     * Last percentage passed to downloadPage by the poll loop, always between 1 and 99, since 100
     * is reported only on completion. It starts at 0, so the first non-zero progress is always
     * sent.
     */
    var lastProgressPercent: Int = 0
    /**
     * This class only reads this field, when building the failure event; null leaves the exception
     * type and message fields null.
     */
    var lastException: Exception? = null
    /**
     * Set when the download enters the stopped state or the stopped timeout hits. On completion it
     * adds a resume success event.
     */
    private var wasInterrupted = false
    // Time spent actively downloading, carried over between worker runs
    private var accumulatedElapsedMs: Long = downloadCount[downloadParams.docId] ?: 0L
    /**
     * Despite its name, this holds the time the download last entered the downloading state, and
     * it is null while no active period is open. Closing a period adds now minus this value to
     * accumulatedElapsedMs: entering at 1,000 and leaving at 4,500 adds 3,500 ms.
     */
    private var pauseStartTimeMs: Long? = null
    /**
     * Taken from the operation result at the start of handleResult and sent as a string in every
     * analytics event.
     */
    private var isPodcast = false

    // ==================== Listener ====================

    private val downloadStateListener = AudioDownloadErrorHandler(this)

    /**
     * Read anew on each access. When the input data lacks the start time, each read returns the
     * current time, so wall-clock elapsed is about zero and computeElapsedTimes reports no waited
     * time.
     */
    private val downloadStartTimeMs: Long
        get() = inputData.getLong("download_start_time_ms", System.currentTimeMillis())

    /**
     * Estimated size from the input data, 0 when absent. Every estimate-based analytics field is
     * left out unless this is positive.
     */
    private fun getFileSizeBytes(): Long = inputData.getLong("file_size_bytes", 0L)

    /**
     * Sends the prepared request to the download service with an add-download intent, then
     * completes startSignal, which handleResult waits on for up to 30 s. Only the first completion
     * of the deferred counts, so later calls cannot change an outcome already seen.
     */
    fun sendDownloadRequest(request: MediaDownloadRequest) {
        val context = applicationContext
        try {
            val intent = Intent(context, EverandAudioDownloadService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", true)
                .putExtra("download_request", request)
                .putExtra("stop_reason", 0)
            // startForegroundService is available only from O on; older versions use a plain
            // startService with the same intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            // Reached only when the start call returned without throwing.
            startSignal.complete(true)
            logEngineTriggered(true)
        } catch (e: Exception) {
            // On S and later the system can refuse a foreground start from the background. Only
            // that case is retried, as a plain start with the foreground extra set to false. Any
            // other exception completes startSignal with false, which makes handleResult throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                logger.warn(logTag, "Cannot start foreground service from background, retrying without foreground for docId=${downloadParams.docId}")
                context.startService(
                    Intent(context, EverandAudioDownloadService::class.java)
                        .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                        .putExtra("foreground", false)
                        .putExtra("download_request", request)
                        .putExtra("stop_reason", 0)
                )
                startSignal.complete(true)
                logEngineTriggered(false)
            } else {
                logger.error(e, logTag, "Failed to send download request for docId=${downloadParams.docId}: ${e.message}")
                startSignal.complete(false)
                logPreEngineFailure("send_download_request_failed", e)
            }
        }
    }

    // ==================== Analytics ====================

    private fun accumulatePauseTime(markAsCompleted: Boolean) {
        // Closes any open active period into accumulatedElapsedMs; if none is open, only the
        // optional removal happens. With markAsCompleted true the per-document entry is dropped,
        // so a later run for the same document starts from zero.
        val now = System.currentTimeMillis()
        pauseStartTimeMs?.let { pauseStart ->
            accumulatedElapsedMs += (now - pauseStart)
            pauseStartTimeMs = null
        }
        if (markAsCompleted) downloadCount.remove(downloadParams.docId)
    }

    /**
     * Sends the queued event. previousState is null for the event sent by handleResult and holds
     * the observed prior state for events sent by the poll loop.
     */
    private fun logQueued(previousState: Int?, queueReason: String, download: MediaDownload?) {
        val baseMetadata = hashMapOf<String, Any>(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "previous_state" to (previousState?.let { AppHelpers2.downloadStateName(it) } ?: "unknown"),
            "queue_reason" to queueReason,
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString()
        )

        // Reading the requirements is wrapped, so a failure there drops only the constraint fields
        // rather than the whole event.
        val requirements = runCatching { downloadManager.requirements }.getOrNull()
        val constraintsMetadata: Map<String, Any> = if (requirements == null) {
            emptyMap()
        } else {
            // Each flag is tested by its bit. For a flags value of 3, both network fields are true
            // and charging is false; the raw value is sent as well.
            mapOf(
                "requires_network" to ((requirements.requirements and 1) != 0),
                "requires_unmetered_network" to ((requirements.requirements and 2) != 0),
                "requires_charging" to ((requirements.requirements and 8) != 0),
                "requirements_flags" to requirements.requirements
            )
        }
        baseMetadata.putAll(constraintsMetadata)

        // Byte and state fields are added only when a download object is passed; handleResult
        // passes null.
        if (download != null) {
            baseMetadata["bytes_downloaded"] = download.bytesDownloaded
            baseMetadata["download_state"] = AppHelpers2.downloadStateName(download.state)
        }

        if (getFileSizeBytes() > 0L) {
            baseMetadata["file_size_bytes_estimate"] = getFileSizeBytes()
        }

        audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_QUEUED", baseMetadata)
    }

    /**
     * Sent once the add-download intent was accepted. isForeground is false only when the fallback
     * non-foreground start was used.
     */
    private fun logEngineTriggered(isForeground: Boolean) {
        audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_ENGINE_TRIGGERED", mapOf(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString(),
            "foreground" to isForeground.toString()
        ))
    }

    // Log failures before the download engine received the request
    private fun logPreEngineFailure(reason: String, exception: Exception?) {
        // A null exception gives empty type and message fields, since the map holds no null values
        // here.
        audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_PRE_ENGINE_FAILED", mapOf(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString(),
            "failure_reason" to reason,
            "exception_type" to (exception?.javaClass?.simpleName ?: ""),
            "exception_message" to (exception?.message ?: "")
        ))
    }

    /**
     * Sent when the run ends or stops without completing. Durations come from computeElapsedTimes
     * at the moment of the call.
     */
    private fun logInterrupted(stopReason: String, download: MediaDownload?) {
        val (actualDuration, remainingDuration) = computeElapsedTimes()
        val baseMetadata = hashMapOf<String, Any>(
            "doc_id" to downloadParams.docId,
            "reader_version" to "v3",
            "previous_state" to (previousDownloadState?.let { AppHelpers2.downloadStateName(it) } ?: "unknown"),
            "actual_download_duration_ms" to actualDuration,
            "waited_duration_ms" to remainingDuration,
            "stop_reason" to stopReason,
            "download_type" to "audio",
            "is_podcast" to isPodcast.toString()
        )

        if (download != null) {
            baseMetadata["bytes_downloaded"] = download.bytesDownloaded
            baseMetadata["download_state"] = AppHelpers2.downloadStateName(download.state)
        }

        if (getFileSizeBytes() > 0L) {
            baseMetadata["file_size_bytes_estimate"] = getFileSizeBytes()
        }

        audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_INTERRUPTED", baseMetadata)
    }

    private fun computeElapsedTimes(): Pair<Long, Long> {
        // Splits the time since the start into active download time and the remainder. For a start
        // 10,000 ms ago with 4,000 ms accumulated, this returns 4,000 and 6,000. When accumulated
        // time exceeds wall-clock time, for example when the start time defaulted to now, waited
        // is clamped to 0.
        val wallClockElapsed = System.currentTimeMillis() - downloadStartTimeMs
        val actualDownload = accumulatedElapsedMs
        val waited = wallClockElapsed - actualDownload
        return actualDownload to if (waited < 0) 0L else waited
    }

    // ==================== Core Download Logic ====================

    override suspend fun handleResult(operationResult: Document3): Result {
        // Set first so every event logged below carries the podcast flag.
        isPodcast = operationResult.isPodcastEpisode
        val downloadRequest = try {
            // A missing JSON string becomes empty, which fails to parse just like malformed JSON,
            // so both cases end in the null branch below.
            val json = inputData.getString("audio_request_json") ?: ""
            Json.decodeFromString(ConfigStore.serializer(), json)
        } catch (e: Exception) {
            logger.error(e, logTag, "Failed to parse AudioRequest: ${e.message}")
            null
        }

        if (downloadRequest == null) {
            try { logPreEngineFailure("invalid_audio_request", null) } catch (e: Exception) { logger.error(e, logTag, "Error while logging engine failure") }
            // Returns whatever the base class's buildDownloadRequest produces for this message. No
            // listener has been registered at this point.
            return buildDownloadRequest("Invalid audio request data")
        }

        val docId = downloadParams.docId
        val startTimeMs = downloadStartTimeMs
        logger.info(logTag, "Starting audio download: docId=$docId, isPodcast=$isPodcast, startTime=$startTimeMs")

        // Register listener BEFORE triggering download to avoid missing quick-completion events
        downloadManager.addListener(downloadStateListener)

        // The index is keyed by the document id as a string; the same key is used later for
        // removal and polling.
        val existingDownload = withContext(ioDispatcher) {
            downloadManager.downloadIndex.getDownload(docId.toString())
        }
        val isNewRequest: Boolean
        if (existingDownload == null) {
            isNewRequest = true
        } else {
            val stateStr = AppHelpers2.downloadStateName(existingDownload.state)
            val existingProgress = existingDownload.percentDownloaded.toInt()
            logger.info(logTag, "Existing download found: docId=$docId, state=$stateStr, progress=${existingProgress}%")
            // Existing states are handled by behaviour. 0 and 1 are resumed through the service,
            // and 2 is left running. 3 ends as success, 4 is removed and requested anew, and 5 and
            // 7 end this run with retry. Anything else is requested anew. Only the new-request
            // path waits on startSignal.
            when (existingDownload.state) {
                // Keys are stored before resuming, and known progress is shown before the resume
                // intent is sent to the service.
                0, 1 -> {
                    persistStreamKeysEagerly(existingDownload)
                    // Clamped to 99 so that 100 is shown only for a finished download; a progress
                    // of 0 is not shown.
                    val progress = existingDownload.percentDownloaded.toInt().coerceIn(0, 99)
                    if (progress > 0) {
                        downloadPage(progress, operationResult.getString("title"))
                    }
                    val context = applicationContext
                    val intent = Intent(context, EverandAudioDownloadService::class.java)
                        .setAction("androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS")
                        .putExtra("foreground", true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                    isNewRequest = false
                }
                2 -> {
                    persistStreamKeysEagerly(existingDownload)
                    val progress = existingDownload.percentDownloaded.toInt().coerceIn(0, 99)
                    if (progress > 0) {
                        downloadPage(progress, operationResult.getString("title"))
                    }
                    isNewRequest = false
                }
                3 -> {
                    // A finished download only needs its size and keys checked and 100 reported.
                    // The listener added above is removed before returning.
                    verifyDownloadIntegrity(existingDownload)
                    downloadPage(100, operationResult.getString("title"))
                    downloadManager.removeListener(downloadStateListener)
                    return buildResult()
                }
                4 -> {
                    logger.warn(logTag, "Removing failed download for docId=$docId")
                    // Waits 200 ms after the removal before a new request for the same id is
                    // prepared.
                    downloadManager.removeDownload(docId.toString())
                    delay(200L)
                    isNewRequest = true
                }
                5, 7 -> {
                    logger.warn(logTag, "Download in ${AppHelpers2.downloadStateName(existingDownload.state)} state for docId=$docId, will retry after removal completes")
                    downloadManager.removeListener(downloadStateListener)
                    // Retry lets WorkManager run the worker again later, when the existing entry
                    // may have left that state.
                    return ListenableWorker.Result.retry()
                }
                else -> isNewRequest = true
            }
        }

        // Logged for new and resumed downloads alike, with no previous state and no download
        // details.
        logQueued(null, if (isNewRequest) "initial_request" else "resume", null)

        if (isNewRequest) {
            // The DRM type goes through startDrmDownload with an authorised HTTP source. The
            // podcast type is prepared with a default data source, no request headers, and a
            // callback that receives the request and this worker.
            when (downloadRequest) {
                is DrmDocRequest -> startDrmDownload(downloadRequest)
                is Podcast -> {
                    val uri = Uri.parse(downloadRequest.playlistUrl)
                    val mediaItem = MediaItem.Builder().setUri(uri).build()
                    val helperFactory = DownloadHelper.Factory()
                    helperFactory.setRenderersFactory(AudioRenderersFactory(this))
                    helperFactory.setDataSourceFactory(DefaultDataSource.Factory(applicationContext))
                    helperFactory.create(mediaItem).prepare(DirectHelperCallback(8, downloadRequest, this))
                }
            }

            val engineStarted = try {
                // Waits at most 30,000 ms for startSignal. A timeout or any other error counts as
                // not started.
                withTimeout(30000L) { startSignal.await() }
            } catch (e: TimeoutCancellationException) {
                logger.error(e, logTag, "Timeout waiting for Media3 download to start for docId=$docId")
                try { logPreEngineFailure("media3_start_timeout", null) } catch (e: Exception) {}
                false
            } catch (e: Exception) {
                logger.error(e, logTag, "Error waiting for Media3 download to start for docId=$docId")
                false
            }
            if (!engineStarted) {
                // Thrown out of handleResult, leaving further handling to the caller.
                throw DownloadException(10000, "Failed to start Media3 download")
            }

            // resumeSignal is read only when it is already completed, so this never waits. An
            // empty key list saves nothing, and a save failure is only logged.
            if (resumeSignal.isCompleted) {
                val streamKeys = resumeSignal.await()
                if (streamKeys.isNotEmpty()) {
                    try {
                        streamKeyStore.saveStreamKeys(docId, streamKeys)
                    } catch (e: Exception) {
                        logger.warn(logTag, "Failed to persist stream keys for docId=$docId: ${e.message}")
                    }
                }
            }
        }

        // New, resumed and already running downloads all end in the same poll loop, which decides
        // the result.
        return trackDownloadProgress(operationResult)
    }

    /**
     * Builds a media item for the request and starts DownloadHelper preparation. Every HTTP
     * request carries the request token as the Authorization header and the user agent from
     * Assertions2, and may follow redirects between http and https.
     */
    private suspend fun startDrmDownload(downloadRequest: DrmDocRequest) {
        val context = applicationContext
        val authHeaders = ImmutableMap.of("Authorization", downloadRequest.token)

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(Assertions2.getUserAgent(context))
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)
        httpDataSourceFactory.setDefaultRequestProperties(authHeaders)

        // A license is looked up only when the request reports DRM; non-DRM content gets a plain
        // media item.
        val licenseData = if (!downloadRequest.hasDrm()) {
            null
        } else {
            encryptionStore.getLicense(downloadRequest.docId)
        }

        val docId = downloadRequest.docId
        val uri = Uri.parse(downloadRequest.playlistUrl)
        val mediaItemBuilder = MediaItem.Builder().setUri(uri)

        if (downloadRequest.hasDrm() && licenseData != null) {
            // The stored license supplies the license URL, request headers and key set id, which
            // is Media3's handle to an already acquired license.
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            drmConfiguration.setLicenseUri(licenseData.url)
            drmConfiguration.setMultiSession(true)
            drmConfiguration.setLicenseRequestHeaders(licenseData.headers)
            drmConfiguration.setKeySetId(licenseData.licenseBytes)
            // Without DRM the item keeps no DRM configuration.
            mediaItemBuilder.setDrmConfiguration(drmConfiguration.build())

            logger.debug(logTag, "Built MediaItem with DRM configuration for docId=$docId")
        } else if (downloadRequest.hasDrm()) {
            logger.error(logTag, "DRM content missing license data for docId=$docId - cannot download")
            // Analytics failures must not hide the DRM error below
            try { logPreEngineFailure("drm_license_missing", null) } catch (e: Exception) {}
            // DRM content without a stored license never reaches the download helper.
            throw DownloadException(4, "DRM license not available for download - ensure AudioDrmPreparationWorker succeeded")
        }

        val mediaItem = mediaItemBuilder.build()

        val helperFactory = DownloadHelper.Factory()
        helperFactory.setRenderersFactory(AudioRenderersFactory(this))
        // Wrapping the HTTP factory applies its headers to network reads, while other URI schemes
        // are still handled by the default sources.
        helperFactory.setDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
        helperFactory.create(mediaItem).prepare(DrmHelperCallback(this, downloadRequest, authHeaders, 19))
    }

    /**
     * Polls the index every 500 ms until it reaches a result. It returns retry when the worker is
     * stopped or the download stays stopped too long, and failure when a download seen earlier
     * disappears. Completion returns success, and a failed download throws. Each pass handles
     * state-change analytics first, then terminal states, then the stopped counter, stall logging
     * and progress.
     */
    private suspend fun trackDownloadProgress(item: Document3): Result {
        val docId = downloadParams.docId
        var lastLoggedProgress = -1
        var noProgressChecks = 0
        var lastBytesDownloaded = 0L
        while (true) {
            // Checked first on each pass, so cancellation is noticed within one delay.
            if (isStopped) {
                logger.warn(logTag, "Worker stopped by WorkManager, returning retry for docId=$docId")
                logInterrupted("worker_stopped", null)
                downloadManager.removeListener(downloadStateListener)
                return ListenableWorker.Result.retry()
            }
            val download = withContext(ioDispatcher) {
                downloadManager.downloadIndex.getDownload(docId.toString())
            }
            val state = download?.state
            val bytesDownloaded = download?.bytesDownloaded ?: 0L
            val percentDownloaded = download?.percentDownloaded ?: 0.0F

            // A missing entry before any state has been observed just keeps polling. Once a state
            // has been seen, a missing entry ends the run with failure.
            if (download == null) {
                val previous = previousDownloadState
                if (previous != null) {
                    logger.info(logTag, "Download removed for docId=$docId (was in state: ${AppHelpers2.downloadStateName(previous)})")
                    logInterrupted("download_removed", null)
                    downloadManager.removeListener(downloadStateListener)
                    return ListenableWorker.Result.failure()
                }
            }

            if (download != null && download.state != previousDownloadState) {
                val newState = download.state
                val previous = previousDownloadState
                val previousName = if (previous != null) AppHelpers2.downloadStateName(previous) else "null"
                logger.debug(logTag, "State: $previousName -> ${AppHelpers2.downloadStateName(newState)} for docId=$docId")
                // Leaving the downloading state ends an active download period
                if (previous != null && previous == MediaDownload.STATE_DOWNLOADING) {
                    // Only an open period is closed. The new total is mirrored into the companion
                    // map so that a later run keeps it.
                    pauseStartTimeMs?.let { activeStart ->
                        accumulatedElapsedMs = System.currentTimeMillis() - activeStart + accumulatedElapsedMs
                        downloadCount[docId] = accumulatedElapsedMs
                        pauseStartTimeMs = null
                    }
                }
                when (newState) {
                    MediaDownload.STATE_QUEUED -> {
                        // Derived from the earlier state: none gives initial_request, stopped or
                        // failed gives retry, and downloading gives buffering_or_waiting.
                        val queueReason = when (previous) {
                            null -> "initial_request"
                            MediaDownload.STATE_STOPPED, MediaDownload.STATE_FAILED -> "retry"
                            MediaDownload.STATE_DOWNLOADING -> "buffering_or_waiting"
                            MediaDownload.STATE_RESTARTING -> "restarting"
                            else -> "unknown"
                        }
                        logQueued(previous, queueReason, download)
                    }
                    MediaDownload.STATE_STOPPED -> {
                        wasInterrupted = true
                        logInterrupted(download.stopReason.toString(), download)
                    }
                    // Opens an active period, which the next state change or accumulatePauseTime
                    // closes.
                    MediaDownload.STATE_DOWNLOADING -> pauseStartTimeMs = System.currentTimeMillis()
                    MediaDownload.STATE_RESTARTING -> {
                        val restartMetadata = hashMapOf<String, Any>(
                            "doc_id" to docId,
                            "reader_version" to "v3",
                            "previous_state" to (if (previous != null) AppHelpers2.downloadStateName(previous) else "unknown"),
                            "bytes_downloaded" to download.bytesDownloaded,
                            "download_state" to AppHelpers2.downloadStateName(download.state),
                            "download_type" to "audio",
                            "is_podcast" to isPodcast.toString()
                        )
                        if (getFileSizeBytes() > 0L) {
                            restartMetadata["file_size_bytes_estimate"] = getFileSizeBytes()
                        }
                        audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_RESTART", restartMetadata)
                    }
                }
                // Stored after the events, so those events compare against the prior state.
                previousDownloadState = newState
            }

            if (download != null && download.state == MediaDownload.STATE_COMPLETED) {
                // Closes any open period and clears the carried time, so the durations below
                // include the last stretch.
                accumulatePauseTime(true)
                logger.info(logTag, "Download complete: docId=$docId, bytes=$bytesDownloaded")
                verifyDownloadIntegrity(download)
                downloadPage(100, item.getString("title"))

                val (actualDuration, waitedDuration) = computeElapsedTimes()
                val totalElapsed = actualDuration + waitedDuration
                // Bytes per second of active time. 5,242,880 bytes in 2,000 ms give 2,621,440 B/s,
                // which the division by 1,048,576 turns into 2.5. With no active time the speed is
                // 0.
                val bytesPerSecond = if (actualDuration > 0L) download.bytesDownloaded * 1000.0 / actualDuration else 0.0
                // Sizes are reported in units of 1,048,576 bytes. The estimate is null when the
                // input data gave no size.
                val estimatedMb = if (getFileSizeBytes() > 0L) AppHelpers2.roundToTwoDecimals(getFileSizeBytes() / 1.048576E06) else null
                val downloadedMb = AppHelpers2.roundToTwoDecimals(download.bytesDownloaded / 1.048576E06)
                val speedMbps = AppHelpers2.roundToTwoDecimals(bytesPerSecond / 1.048576E06)
                // An unknown network state counts as metered.
                val isUnmetered = deviceMonitor.lastState?.networkStatus?.unmetered == true

                audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_COMPLETED", mapOf(
                    "doc_id" to docId,
                    "reader_version" to "v3",
                    "actual_download_duration_ms" to actualDuration,
                    "waited_duration_ms" to waitedDuration,
                    "total_elapsed_ms" to totalElapsed,
                    "estimated_file_size_mb" to estimatedMb,
                    "actual_downloaded_mb" to downloadedMb,
                    "download_speed_mbps" to speedMbps,
                    "download_state" to AppHelpers2.downloadStateName(download.state),
                    "download_type" to "audio",
                    "is_podcast" to isPodcast.toString(),
                    "stream_key_count" to download.request.streamKeys.size,
                    "network_metered" to !isUnmetered
                ))

                // Sent in addition to the completed event when this run saw a stop; the durations
                // are read again.
                if (wasInterrupted) {
                    val previous = previousDownloadState
                    val (resumedActualDuration, resumedWaitedDuration) = computeElapsedTimes()
                    val resumeMetadata = hashMapOf<String, Any>(
                        "doc_id" to docId,
                        "reader_version" to "v3",
                        "previous_state" to (if (previous != null) AppHelpers2.downloadStateName(previous) else "unknown"),
                        "actual_download_duration_ms" to resumedActualDuration,
                        "waited_duration_ms" to resumedWaitedDuration,
                        "bytes_downloaded" to download.bytesDownloaded,
                        "download_state" to AppHelpers2.downloadStateName(download.state),
                        "download_type" to "audio",
                        "is_podcast" to isPodcast.toString()
                    )
                    if (getFileSizeBytes() > 0L) {
                        resumeMetadata["file_size_bytes_estimate"] = getFileSizeBytes()
                    }
                    audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_RESUME_SUCCESS", resumeMetadata)
                }

                downloadManager.removeListener(downloadStateListener)
                return buildResult()
            }

            if (download != null && download.state == MediaDownload.STATE_FAILED) {
                // Closes any open period but keeps the per-document entry in the companion map.
                accumulatePauseTime(false)
                val failureReason = download.failureReason
                val errorDescription = when (failureReason) {
                    MediaDownload.FAILURE_REASON_NONE -> "None"
                    MediaDownload.FAILURE_REASON_UNKNOWN -> "Unknown failure"
                    else -> "Failure reason: $failureReason"
                }
                logger.error(logTag, "Download failed: docId=$docId, reason=$errorDescription, stopReason=${download.stopReason}")

                val (actualDuration, waitedDuration) = computeElapsedTimes()
                val totalElapsed = actualDuration + waitedDuration
                val estimatedMb = if (getFileSizeBytes() > 0L) AppHelpers2.roundToTwoDecimals(getFileSizeBytes() / 1.048576E06) else null
                val downloadedMb = AppHelpers2.roundToTwoDecimals(download.bytesDownloaded / 1.048576E06)
                // Share of the estimate reached: 3,145,728 of 6,291,456 bytes give 50.0. More
                // bytes than estimated are capped at 100, and no estimate gives null.
                val progressPercent = if (getFileSizeBytes() > 0L) {
                    AppHelpers2.roundToTwoDecimals((download.bytesDownloaded.toDouble() / getFileSizeBytes() * 100.0).coerceIn(0.0, 100.0))
                } else {
                    null
                }
                val exception: Throwable? = lastException
                // Names for the raw reason code. Codes other than the two named ones become
                // UNRECOGNIZED_ followed by the code.
                val failureReasonName = when (failureReason) {
                    0 -> "NONE"
                    1 -> "UNKNOWN"
                    else -> "UNRECOGNIZED_$failureReason"
                }

                audioAnalyticsBridge.applyHeaders("AUDIO_DOWNLOAD_FAILED", mapOf(
                    "doc_id" to docId,
                    "reader_version" to "v3",
                    "previous_state" to (previousDownloadState?.let { AppHelpers2.downloadStateName(it) } ?: "unknown"),
                    "actual_download_duration_ms" to actualDuration,
                    "waited_duration_ms" to waitedDuration,
                    "total_elapsed_ms" to totalElapsed,
                    "estimated_file_size_mb" to estimatedMb,
                    "actual_downloaded_mb" to downloadedMb,
                    "download_progress_percent" to progressPercent,
                    "download_state" to AppHelpers2.downloadStateName(download.state),
                    "download_type" to "audio",
                    "is_podcast" to isPodcast.toString(),
                    "failure_reason" to failureReasonName,
                    "stop_reason" to download.stopReason,
                    "error_description" to errorDescription,
                    "exception_type" to exception?.javaClass?.simpleName,
                    "exception_message" to exception?.message
                ))
                // Ends the loop by throwing once the failure event has been sent.
                throw DownloadException(10000, "Media3 download failed: $errorDescription")
            }

            // Only the first stopped pass in a row sends a resume intent to the service. After
            // more than 600 such passes the run gives up with retry.
            if (download != null && download.state == MediaDownload.STATE_STOPPED) {
                unchangedStateChecks++
                if (unchangedStateChecks == 1) {
                    logger.warn(logTag, "Media3 stopped for docId=$docId, stopReason=${download.stopReason}, attempting resume")
                    val context = applicationContext
                    val intent = Intent(context, EverandAudioDownloadService::class.java)
                        .setAction("androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS")
                        .putExtra("foreground", true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                }
                // 600 checks at 500 ms each are five minutes
                if (unchangedStateChecks > 600) {
                    logger.warn(logTag, "Media3 stuck in STOPPED for 5min, returning retry for docId=$docId")
                    wasInterrupted = true
                    logInterrupted("media3_stopped_timeout", null)
                    downloadManager.removeListener(downloadStateListener)
                    return ListenableWorker.Result.retry()
                }
            } else {
                unchangedStateChecks = 0
            }

            // Counts passes in the downloading state with no new bytes. A warning comes every 120
            // passes, which is 60 s at 500 ms, logged as "No progress for 60s", then 120s, and so
            // on.
            if (bytesDownloaded == lastBytesDownloaded && state == MediaDownload.STATE_DOWNLOADING) {
                noProgressChecks++
                if (noProgressChecks % 120 == 0) {
                    logger.warn(logTag, "No progress for ${noProgressChecks * 500L / 1000L}s at $bytesDownloaded bytes")
                }
            } else {
                noProgressChecks = 0
            }
            lastBytesDownloaded = bytesDownloaded

            if (state == MediaDownload.STATE_DOWNLOADING) {
                // percentDownloaded can hold a fraction. Truncation and the clamp keep, for
                // example, 99.7 at 99, so only completion reports 100.
                val currentProgress = percentDownloaded.toInt().coerceIn(0, 99)
                if (currentProgress != lastProgressPercent && currentProgress > 0) {
                    lastProgressPercent = currentProgress
                    downloadPage(currentProgress, item.getString("title"))
                    // Logs only at 25, 50 and 75, since 0 and 100 never reach this point.
                    if (currentProgress != lastLoggedProgress && currentProgress % 25 == 0) {
                        logger.debug(logTag, "Progress: $currentProgress% for docId=$docId")
                        lastLoggedProgress = currentProgress
                    }
                }
            }

            // Suspends between polls, so cancelling the coroutine also ends the loop here.
            delay(500L)
        }
    }

    // ==================== Cleanup ====================

    override suspend fun onStateChanged(isMet: Boolean) {
        // Cleanup hook from the base class. The listener is always removed, and isMet true stops
        // there. Otherwise the carried time, the Media3 download and the saved stream keys are
        // dropped, and a failure in those steps is only logged.
        downloadManager.removeListener(downloadStateListener)
        if (isMet) return
        downloadCount.remove(downloadParams.docId)
        try {
            val docId = downloadParams.docId
            withContext(ioDispatcher) {
                downloadManager.removeDownload(docId.toString())
            }
            streamKeyStore.deleteStreamKeys(downloadParams.docId)
        } catch (e: Exception) {
            logger.error(e, logTag, "Error during cleanup for docId=${downloadParams.docId}: ${e.message}")
        }
    }

    /**
     * Saves the stream keys of a download that already exists, so they survive
     * the service being killed before completion.
     */
    private suspend fun persistStreamKeysEagerly(download: MediaDownload) {
        // Copies each key into a new StreamKey with the same period, group and stream indexes. A
        // download with no keys saves nothing, and a save failure is only logged.
        val keysList = download.request.streamKeys
        if (keysList.isEmpty()) return
        try {
            val drmKeyInfos = keysList.map {
                StreamKey(it.periodIndex, it.groupIndex, it.streamIndex)
            }

            val docId = downloadParams.docId
            streamKeyStore.saveStreamKeys(docId, drmKeyInfos)
        } catch (e: Exception) {
            logger.warn(logTag, "Failed to eagerly persist stream keys for docId=${downloadParams.docId}: ${e.message}")
        }
    }

    /**
     * Checks a finished download. A zero-byte result is logged and nothing else is checked, and
     * fewer bytes than a known content length are logged. Stored stream keys are compared with the
     * request's. Every error is caught and logged, so this never fails the work.
     */
    private suspend fun verifyDownloadIntegrity(download: MediaDownload) {
        try {
            val bytesDownloaded = download.bytesDownloaded
            val contentLength = download.contentLength

            if (bytesDownloaded <= 0) {
                logger.warn(logTag, "Integrity: zero-byte download for docId=${downloadParams.docId} (contentLength=$contentLength)")
                return
            }

            // A content length of zero or below is treated as unknown and skips the size check.
            if (contentLength > 0 && bytesDownloaded < contentLength) {
                logger.warn(logTag, "Integrity: incomplete download for docId=${downloadParams.docId} (downloaded=$bytesDownloaded, expected=$contentLength)")
            }

            val keysList = download.request.streamKeys
            if (keysList.isNotEmpty()) {
                val drmKeyInfos = keysList.map {
                    StreamKey(it.periodIndex, it.groupIndex, it.streamIndex)
                }
                val docId = downloadParams.docId
                val persisted = streamKeyStore.getStreamKeys(docId)
                // Comparing as sets ignores order and duplicates. Missing or differing keys are
                // saved again from the request.
                if (persisted == null || persisted.toSet() != drmKeyInfos.toSet()) {
                    logger.warn(logTag, "Integrity: stream key mismatch for docId=${downloadParams.docId} (persisted=${persisted?.size}, expected=${drmKeyInfos.size}). Re-saving.")
                    streamKeyStore.saveStreamKeys(downloadParams.docId, drmKeyInfos)
                } else {
                    logger.debug(logTag, "Integrity OK: docId=${downloadParams.docId}, bytes=$bytesDownloaded, streamKeys=${drmKeyInfos.size}")
                }
            }
        } catch (e: Exception) {
            logger.warn(logTag, "Failed to verify download integrity for docId=${downloadParams.docId}: ${e.message}")
        }
    }

    /**
     * Process-wide state shared by every instance. A document's entry is written when an active
     * period closes, read when a worker for that document is built, and removed on completion or
     * on cleanup with isMet false.
     */
    companion object {
        // Active download time per document, kept across worker runs
        val downloadCount = ConcurrentHashMap<Int, Long>()
    }
}
