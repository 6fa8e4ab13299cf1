/*
 * Uploads one reading-progress record that arrives as JSON in the work input. It decodes the
 * record, stops for non-subscribers, then sends it through the sync API's record set and turns a
 * false result into a retry.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.Logger
import unnamed.ReadingProgress
import unnamed.SyncApi
import unnamed.SyncKey
import unnamed.Repository

class ProgressSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: SyncApi,
    private val gson: Gson,
    private val userRepository: Repository,
    override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "ProgressSyncWorker"

    override suspend fun doWork(): Result {
        val json = inputData.getString("sync.object.data.json")
        // A null progress field ends the work with a permanent failure, so WorkManager will not
        // run it again.
        val progress = gson.fromJson(json, ReadingProgress::class.java).progress
            ?: return Result.failure()
        // Non-subscribers also fail permanently here, before any network call is made.
        if (!userRepository.isSubscriber()) {
            return Result.failure()
        }

        // The document id serves as both the server id and the local id of the progress entry
        val success = api.recordSet.fetchValue(
            ReadingProgress(progress.docId, progress),
            SyncKey(progress.docId.toLong(), progress.docId.toLong(), true),
            false
        )

        logStopReason()
        // A false result from the API means retry, so WorkManager schedules the work again; the
        // early failure returns above skip logStopReason.
        return if (success)
            Result.success()
        else Result.retry()
    }
}
