/*
 * Sends one review, given as JSON in the work input, through the sync API's container. The input's
 * delete flag is passed along with the review, and the call's boolean result decides between
 * success and retry.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import com.solvirel.dataia.room.model.Review
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.Logger
import unnamed.SyncApi
import unnamed.SyncKey

class ReviewSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: SyncApi,
    private val gson: Gson,
    override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "ReviewSyncWorker"

    override suspend fun doWork(): Result {
        val json = inputData.getString("sync.object.data.json")
        val item = gson.fromJson(json, Review::class.java)
        // When the delete flag is absent from the input, it defaults to false.
        val isDelete = inputData.getBoolean("sync.object.delete.boolean", false)
        val success = api.container.syncItem(
            item!!,
            SyncKey(item.serverId?.toLong() ?: 0L, item._id, true),
            isDelete
        )

        logStopReason()
        // There is no permanent failure branch, so a false result always asks WorkManager for a
        // retry.
        return when {
            success -> Result.success()
            else -> Result.retry()
        }
    }
}
