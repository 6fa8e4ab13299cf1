/*
 * Runs a DRM sync by posting a DrmSyncStarted event to a view model object, then suspends doWork
 * until that event's callback delivers a response. The whole exchange runs on the DatabaseWorker
 * handler's thread. An ApiSuccess response maps to success, any other response maps to retry, and
 * an exception also maps to retry.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import unnamed.ApiRequest
import unnamed.Logger
import unnamed.DatabaseWorker

class DrmSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "DrmSyncWorker"

    /**
     * The handler object is created on first use, which happens inside the DatabaseWorker
     * dispatcher block below.
     */
    private val lazyHandler by lazy { DrmSyncSubComponentImpl.DrmSyncViewModelImpl() }
    private var request: ApiRequest? = null

    override suspend fun doWork(): Result = try {
            logger.info(logTag, "Starting DRM sync")
            // onEvent runs on DatabaseWorker's handler. doWork stays suspended until the response
            // callback resumes it.
            withContext(DatabaseWorker.getHandler().asCoroutineDispatcher()) {
                suspendCancellableCoroutine { continuation ->
                    continuation.invokeOnCancellation { request?.cancel() }
                    lazyHandler.onEvent(DrmSyncEvent.DrmSyncStarted { response ->
                        if (response is ApiSuccess) {
                            continuation.resume(Result.success())
                        } else {
                            continuation.resume(Result.retry())
                        }
                    })
                }
            }.also {
                // logStopReason runs after the callback resumes the coroutine, whether the result
                // is success or retry.
                logStopReason()
            }
        } catch (e: Exception) {
            logger.error(e, logTag, "Error during DRM sync")
            // Catching Exception also catches the CancellationException thrown when the work is
            // cancelled while suspended, so a cancelled run returns retry.
            Result.retry()
        }
}
