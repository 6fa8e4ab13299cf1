/*
 * Refreshes the audiobook DRM token for the docId given in the worker's input data, running on the
 * injected dispatcher. The new token and its expiry go into WorkManager output data, and the token
 * is also pushed to the playback bridge. A missing docId fails the work for good, while any
 * exception during the refresh asks WorkManager to retry. recordSuccess runs only after the bridge
 * has taken the token.
 */
package com.solvirel.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import audiobook.AudiobookTokenRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import unnamed.Logger
import playback.AudioTokenRefreshBridge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AudioDrmTokenRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val audiobookTokenRepo: AudiobookTokenRepository,
    private val audioTokenRefreshBridge: AudioTokenRefreshBridge,
    override val logger: Logger,
    private val ioDispatcher: CoroutineContext,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    companion object

    override val logTag: String = "AudioDrmRefreshWorker"

    @AssistedFactory
    interface Factory {
        fun create(
            appContext: Context,
            workerParams: WorkerParameters,
        ): AudioDrmTokenRefreshWorker
    }

    /**
     * The pattern and US locale are fixed, so month names do not depend on the device language;
     * this only feeds the debug log.
     */
    private fun formatTimestamp(timeInMs: Long) = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z", Locale.US).format(Date(timeInMs))

    override suspend fun doWork() = withContext(ioDispatcher) {
        // A default of -1 marks an absent docId, and the check below treats it as permanent
        // failure because a retry would get the same input.
        val docId = inputData.getInt("docId", -1)
        if (docId == -1) return@withContext Result.failure()
        return@withContext try {
            val dbOfflineAudioDrm = audiobookTokenRepo.refreshAudioDrm(docId)
            val token = dbOfflineAudioDrm.token
            // Converts the expiry from seconds to milliseconds, e.g. 90 s becomes 90000 ms.
            val expiryInMs = dbOfflineAudioDrm.headerTokenExpireTimeSec * 1000
            logger.debug(logTag, "Refreshed DRM for $docId. Expires at ${formatTimestamp(expiryInMs)}")
            // The output holds the token and its millisecond expiry under these two keys.
            val outputData = workDataOf("playlistToken" to token, "playlistTokenExpiry" to expiryInMs)
            audioTokenRefreshBridge.onTokenRefreshed(docId, token)
            recordSuccess()
            Result.success(outputData)
        } catch (e: Exception) {
            logger.error(logTag, "Failed to refresh DRM for $docId", e)
            // Errors from the repository, the bridge or recordSuccess all land here and lead to a
            // retry, never a failure.
            Result.retry()
        }
    }
}
