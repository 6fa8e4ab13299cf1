/*
 * Runs the user manager's account sync in the background on the injected I/O dispatcher. The
 * context and worker parameters are assisted and come from the work request, while the logger,
 * user manager and dispatcher are injected.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.UserManager2

class UserAccountSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
    private val userManager: UserManager2,
    private val ioDispatcher: CoroutineContext
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "UserAccountSyncWorker"

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        userManager.syncUserAccount()

        logStopReason()
        // The result is success whenever syncUserAccount returns without throwing, so this worker
        // never asks for a retry.
        Result.success()
    }
}
