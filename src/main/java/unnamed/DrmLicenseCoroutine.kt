package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Suspend block with two modes: running a [ContextTargetCoroutine] in a given coroutine context,
 * or processing the DRM license of an audio item for a [WidevineDrmLicenseManager].
 */
class DrmLicenseCoroutine private constructor(
    // 0: run a ContextTargetCoroutine in [context], 1: process the DRM license of an audio item
    private val mode: Int,
    private val context: CoroutineContext?,
    private val first: Any?,
    private val second: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
) {
    /**
     * The target goes into first and the callback into second; invoke casts them back by position,
     * so this order must stay.
     */
    constructor(
        context: CoroutineContext,
        target: ContextTarget,
        firstFlag: Boolean,
        secondFlag: Boolean,
        callback: Function1<*, *>,
    ) : this(0, context, target, callback, firstFlag, secondFlag)

    /**
     * @param audio The audio item requiring DRM processing
     * @param isNewDownload Whether this is a new download or existing offline content
     * @param isOfflineMode Whether offline mode is enabled
     */
    constructor(
        audio: AnalyticsEventsFlushWorker,
        manager: WidevineDrmLicenseManager,
        isNewDownload: Boolean,
        isOfflineMode: Boolean,
    ) : this(1, null, audio, manager, isNewDownload, isOfflineMode)

    /**
     * Mode 0 is the only one that switches context; every other mode value processes a license.
     * The casts hold only because each public constructor fixes the matching mode.
     */
    suspend fun invoke(): Any? = when (mode) {
        0 -> withContext(
            context as CoroutineContext,
            ContextTargetCoroutine(first as ContextTarget, firstFlag, secondFlag, second as Function1<*, *>, null)
        )
        else -> processLicense(
            first as AnalyticsEventsFlushWorker,
            second as WidevineDrmLicenseManager,
            firstFlag,
            secondFlag
        )
    }

    /**
     * Process audio item for DRM licensing
     *
     * @return DrmResult containing the processed DRM data
     */
    private suspend fun processLicense(
        audio: AnalyticsEventsFlushWorker,
        manager: WidevineDrmLicenseManager,
        isNewDownload: Boolean,
        isOfflineMode: Boolean
    ): DrmResult {
        // Anything other than a DrmDocRequest gets an empty result, which is not cached.
        val audiobook = audio as? DrmDocRequest
        if (audiobook == null) {
            Logger.logDebugWithTag(TAG, "Skipping DRM processing for non-audiobook content")
            return DrmResult()
        }

        if (!audiobook.hasDrm()) {
            Logger.logDebugWithTag(
                TAG,
                "Skipping DRM processing for non-DRM audiobook (docId: ${audiobook.docId})"
            )
            // A non-DRM audiobook also gets an empty result, but this one is cached under its
            // docId.
            return DrmResult().also { result ->
                manager.cacheResult(audiobook.docId, result)
            }
        }

        // Declared outside the try so that the catch can still use it. It stays null if getDrmData
        // threw.
        var existingResult: AudiobookDrmData? = null
        try {
            existingResult = manager.drmDataStore.getDrmData(audiobook.docId)

            // isNewDownload wins over isOfflineMode, and the offline flag is still passed along to
            // the download path.
            return when {
                isNewDownload -> manager.processDownloadedDrm(audiobook, existingResult, isOfflineMode)
                isOfflineMode -> manager.processOfflineDrm(audiobook, existingResult)
                else -> manager.processStreamingDrm(audiobook, existingResult)
            }
        } catch (error: Exception) {
            Logger.logErrorReport(
                error,
                TAG,
                "Failed to process DRM for audiobook (docId: ${audiobook.docId})"
            )

            // The error result is cached only when no license is cached for this docId, so a good
            // cached license is never replaced.
            if (manager.licenseCache[audiobook.docId]?.license == null) {
                manager.createLicenseResult(
                    audioBook = audiobook,
                    drmInfo = existingResult,
                    status = CacheStatus.ERROR,
                    url = null,
                    message = "process_drm_exception",
                    messageParams = error.message
                ).let { errorResult ->
                    manager.cacheResult(audiobook.docId, errorResult)
                }
            }

            // Rethrown even after caching, so the caller still sees the failure.
            throw error
        }
    }

    private companion object {
        private const val TAG = "WidevineDrmLicenseManager"
    }
}
