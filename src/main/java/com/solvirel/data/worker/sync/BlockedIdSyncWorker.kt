/*
 * Re-applies the user's blocked list as a WorkManager job. When the repository reports it is
 * ready, the job takes the current set of blocked users, blocks each one and stores its id under
 * the user. Any exception is logged and the job asks to be retried.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.Repository
import unnamed.Logger
import kotlinx.coroutines.flow.first

class BlockedIdSyncWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  private val dataGateway: Repository,
  override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

  override val logTag: String = "BlockedIdSyncWorker"

  override suspend fun doWork(): Result {
    return try {
      // When the repository is not ready, nothing is synced, yet the job still succeeds.
      if (dataGateway.isReady()) {
        val userId = dataGateway.getUserId()
        // first() takes only the current emission, so the job does not keep collecting the flow.
        dataGateway.observeBlockedUsers(userId)
          .first()
          .forEach {
            dataGateway.blockUser(it)
            dataGateway.storeBlockedId(userId, it)
          }
      }
      logStopReason()
      Result.success()
    } catch (e: Exception) {
      logger.logErrorReport(e, logTag, "Startup Blocked Id Sync Failed - ${e.message}")
      // A retry runs the whole list again, including ids already handled before the exception.
      Result.retry()
    }
  }

}
