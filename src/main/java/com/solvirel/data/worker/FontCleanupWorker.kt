/*
 * Runs the old-font cleanup as a background job. doWork switches to the injected IO context,
 * executes the cleanup work built from the application context, and reports success once that call
 * returns.
 */
package com.solvirel.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.Logger

@HiltWorker
class FontCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
    private val ioDispatcher: CoroutineContext,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    /**
     * The class's simple name serves as the log tag for stop-reason logging.
     */
    private val workerName = FontCleanupWorker::class.java.simpleName
    override val logTag: String get() = workerName

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        Work.forCleanupOldFonts(applicationContext).execute()

        Result.success()
    }
}
