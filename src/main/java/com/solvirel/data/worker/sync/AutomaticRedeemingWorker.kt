package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.SuspendTaskLambda

class AutomaticRedeemingWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

  override val logTag: String = "AutomaticRedeemingWorker"

  /**
   * One automatic redeeming run (SuspendTaskLambda kind 8): skipped for a logged-out user,
   * otherwise the pending redeems stored in the preferences are redeemed and the stop reason is
   * logged. It answers with the Result it would want (retry or success), which doWork does not use.
   */
  private suspend fun CoroutineScope.tryRedeem(): Any? =
    (SuspendTaskLambda(this@AutomaticRedeemingWorker, null, 8) as suspend CoroutineScope.() -> Any?).invoke(this)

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
