/*
 * Refreshes the licenses of every downloaded audiobook as a WorkManager coroutine job, and asks
 * for a retry when any refresh fails.
 */
package com.solvirel.app.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import common.DispatcherProvider
import common.OfflineLibrary
import kotlinx.coroutines.withContext
import unnamed.Logger

/**
 * Attempts to sync the licenses of all of the User's downloaded Audiobooks.
 */
class AudioBookLicenseWorker(context: Context, private val params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The offline library lookup runs on the dispatcher given by DispatcherProvider.
        val downloadedAudioBookIds = withContext(DispatcherProvider.getDispatcher()) {
            OfflineLibrary.getInstance().offlineAudiobookIds.toIntArray()
        }

        // With nothing downloaded there is nothing to refresh, so the job ends as a success.
        if (downloadedAudioBookIds.isEmpty()) {
            Logger.info(TAG, "No audiobook licenses to refresh. Closing Worker.")
            return Result.success()
        }

        val failedRefreshIds = LicenseSync.getInstance().refreshLicenses(downloadedAudioBookIds.toList())
        Logger.info(TAG, "Syncing ${downloadedAudioBookIds.size} licenses. Had ${failedRefreshIds.size} failed calls.")
        // A retry reruns the whole job, so licenses that refreshed successfully this time are
        // refreshed again.
        return if (failedRefreshIds.isEmpty()) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "AudiobookLicenseWorker"
    }
}
