/*
 * Fetches the current Firebase Cloud Messaging token, stores it through
 * NotificationStatusRepository, then uploads it, all on the injected ioDispatcher. fetchToken
 * turns Firebase's callback-based Task into a suspend call, so doWork can run the three steps in
 * sequence inside a single try. If the token fetch fails, neither repository call runs, and the
 * upload is attempted only after the local store call returns.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.NotificationStatusRepository

class FcmTokenSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
    private val notificationsStatusRepo: NotificationStatusRepository,
    private val ioDispatcher: CoroutineContext,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "FcmTokenSyncWorker"

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            try {
                // fetchToken() is evaluated before the store call runs, so an exception from it
                // skips both repository calls and goes straight to the catch.
                notificationsStatusRepo.smartlookStoreFcmTokenLocally(fetchToken())
                notificationsStatusRepo.smartlookUploadToken()
                Result.success()
            } catch (e: Exception) {
                // Every error, including a failed token fetch or a cancellation, is logged and
                // the work is retried.
                logger.error(e, logTag, "FCM token sync failed")
                Result.retry()
            }
        }
    }

    /**
     * Each Task outcome maps to one way of resuming: success resumes with the token, failure
     * rethrows the Task's exception at the suspension point, and a cancelled Task cancels the
     * continuation. The cancelled case surfaces in doWork as a CancellationException.
     */
    private suspend fun fetchToken(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { fcmToken -> continuation.resume(fcmToken) }
            .addOnFailureListener { e -> continuation.resumeWithException(e) }
            .addOnCanceledListener { continuation.cancel() }
    }
}
