/*
 * Calls syncFollows on the repository and maps the outcome to a WorkManager result. An
 * ApiException flagged as a network error returns retry without logging. Any other ApiException is
 * logged and returns failure, and exception types other than ApiException are not caught here.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.AccountRepository
import unnamed.ApiException
import unnamed.Logger

class FollowSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dataGateway: AccountRepository,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "FollowSyncWorker"

    override suspend fun doWork(): Result {
        return try {
            dataGateway.syncFollows()
            logStopReason()
            Result.success()
        } catch (e: ApiException) {
            // A null error makes this check false, so the exception is treated as non-network and
            // the work fails.
            if (e.error?.isNetworkError == true) {
                Result.retry()
            } else {
                logger.error(e, logTag, "Startup Follow Sync Failed - ${e.message}")
                Result.failure()
            }
        }
    }
}
