package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger

class AutomaticRedeemingWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

  override val logTag: String = "AutomaticRedeemingWorker"

  override suspend fun doWork(): Result {
    return withContext(Dispatchers.IO) {
      // The value of tryRedeem is never inspected, so whenever tryRedeem returns, this worker
      // reports success and is not retried.
      with(tryRedeem()) {
        Result.success()
      }
    }
  }

}
