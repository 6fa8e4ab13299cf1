/*
 * Runs the user manager's reading-progress sync in the background on the injected I/O dispatcher.
 * The context and worker parameters are assisted and supplied when the work is created, while the
 * logger, user manager and dispatcher come from injection.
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

class ProgressOfflineSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
    private val userManager: UserManager2,
    private val ioDispatcher: CoroutineContext
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "ProgressOfflineSyncWorker"

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        userManager.syncReadingProgress()

        logStopReason()
        // Success is reported whenever the sync call returns without throwing, so this worker has
        // no retry path.
        Result.success()
    }
}
