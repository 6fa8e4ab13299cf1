/*
 * Runs the follow sync through DataGateway as background work and maps the outcome to a
 * WorkManager result: success, retry for retryable errors, or failure.
 */
package com.solvirel.dataia.worker

import gateway.DataGateway
import errors.FollowSyncException
import unnamed.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AppContainer
import javax.inject.Inject

class FollowSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject lateinit var dataGateway: DataGateway
    @Inject lateinit var logger: Logger

    init {
        AppContainer.component.inject(this)
    }

    override suspend fun doWork(): Result {

        try {
            // Only FollowSyncException is handled here, and any other exception leaves doWork.
            dataGateway.syncFollows()
        } catch (ex: FollowSyncException) {
            val info = ex.errorInfo()
            // A null errorInfo counts as not retryable, so the error is logged and the work fails.
            if (info != null && info.isRetryable()) {
                // A retry returns without logging.
                return Result.retry()
            }

            logger.error(
                "FollowSyncWorker",
                "Startup Follow Sync Failed - ${ex.message}", ex
            )
            return Result.failure()
        }

        return Result.success()
    }

    companion object
}
