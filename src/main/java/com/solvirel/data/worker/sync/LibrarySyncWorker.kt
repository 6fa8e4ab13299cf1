/*
 * Syncs the library for a logged-in user through LibrarySyncHelper and suspends until the helper's
 * callback reports a result. A logged-out user ends the work immediately as success, so
 * WorkManager does not schedule a retry. A callback result that carries an exception is rethrown
 * into doWork, where it is logged and turned into retry.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DocumentsDbAdapter
import unnamed.LibraryDocumentManager
import unnamed.LibrarySyncHelper
import unnamed.Logger
import unnamed.UserManager2

class LibrarySyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "LibrarySyncWorker"

    override suspend fun doWork(): Result {
        return try {
            logger.info(logTag, "Starting library sync")
            if (!UserManager2.instance.isLoggedIn) {
                logger.info(logTag, "Not running library sync for logged out user")
                return Result.success()
            }
            val documentsDbAdapter = DocumentsDbAdapter.getDefaultInstance()
            // A fresh LibraryDocumentManager and LibrarySyncHelper are built for each run. Both
            // share the default DocumentsDbAdapter obtained just above.
            suspendCancellableCoroutine { continuation ->
                val documentManager = LibraryDocumentManager(documentsDbAdapter)
                val librarySyncHelper = LibrarySyncHelper(documentsDbAdapter, documentManager)

                librarySyncHelper.sync { result ->
                    val ex = result.exception
                    if (ex == null) {
                        continuation.resume(Result.success())
                    } else {
                        // Resuming with the exception makes suspendCancellableCoroutine throw it.
                        // This skips logStopReason and lands in the catch below, which returns
                        // retry.
                        continuation.resumeWithException(ex)
                    }
                }
            }.also {
                logStopReason()
            }
        } catch (e: Exception) {
            logger.error(e, logTag, "Error during library sync")
            Result.retry()
        }
    }
}
