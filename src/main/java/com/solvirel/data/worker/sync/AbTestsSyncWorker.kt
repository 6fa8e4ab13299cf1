/*
 * Runs the AB test sync as background work. doWork returns success at once when AbTest.testNames()
 * is empty. Otherwise it starts SyncScheduler.syncAbTests and suspends until that call's callback
 * fires. Cancelling the coroutine cancels the stored SyncHandle, and any exception turns into a
 * failure result.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AbTest
import unnamed.Logger
import unnamed.SyncHandle
import unnamed.SyncScheduler
import kotlin.coroutines.resume

class AbTestsSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "AbTestsSyncWorker"

    /**
     * Kept so the cancellation handler can stop the sync that is running.
     */
    private var syncHandle: SyncHandle? = null

    override suspend fun doWork(): Result {
        return try {
            logger.info(logTag, "Starting AB tests sync")
            val tests = AbTest.testNames()

            if (tests.isEmpty()) {
                logger.info(logTag, "There are no AB Tests currently")
                return Result.success()
            }

            // wait for the scheduler to finish the sync
            val result = suspendCancellableCoroutine<Result> { continuation ->
                syncHandle = SyncScheduler.getInstance().syncAbTests(applicationContext) {
                    // Only this callback resumes the coroutine, so doWork waits as long as the
                    // sync takes.
                    continuation.resume(Result.success())
                }
                continuation.invokeOnCancellation { syncHandle?.cancel() }
            }
            // Reached only after the callback resumed, never on the early return for an empty
            // list.
            onWorkSucceeded()
            result
        } catch (e: Exception) {
            logger.error(e, logTag, "Error during AB tests sync")
            Result.failure()
        }
    }

}
