/*
 * Sends the stored Scranalytics logs from a WorkManager worker, but only while the app is not
 * open. It reads the call reason from the input data, with a default, and initializes the
 * analytics component. It then builds a sender over the shared log store and request context and
 * delivers the logs if any are pending. The worker returns retry when delivery reports failure or
 * logs still remain; otherwise it returns success.
 */
package com.solvirel.app.scranalytics

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.AnalyticsLogSender
import unnamed.Analytics
import unnamed.Logger
import unnamed.TimerRegistry
import unnamed.AppContainer
import unnamed.ComponentInitializer
import unnamed.LogStoreHolder

/**
 * Delivers pending Scranalytics logs and asks to be retried while logs remain.
 */
class DelivererWorkerImpl(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    lateinit var deliverer: AnalyticsLogSender

    override fun doWork(): Result {
        if (Analytics.logEnabled) {
            Logger.logDebugWithTag("Solvirel-Scranalytics-2", "Starting LogDeliveryWork")
        }
        // Returns success rather than retry, so this run ends without a backoff reschedule.
        if (TimerRegistry.isChunkActive()) {
            Logger.logDebugWithTag("Solvirel-Scranalytics-2", "App is open. This job will be enqueued another time.")
            return Result.success()
        }

        val intentResult = inputData.getString("solvirel.service.extra_call_reason")
            ?: "unknown reason"

        ComponentInitializer.analytics.get()
        deliverer = AnalyticsLogSender().apply {
            store = LogStoreHolder.store
            requestContext = AppContainer.component.requestContextProvider.get()
        }

        // The sender's result is negated: false from deliverPendingLogs means retry.
        val shouldRetry = if (deliverer.store.hasPendingLogs()) {
            !deliverer.deliverPendingLogs(intentResult)
        } else {
            if (Analytics.logEnabled) {
                Logger.logDebugWithTag("Solvirel-Scranalytics-2", "Cancelling timed log send due to lack of logs")
            }
            false
        }

        // This second check catches logs that remain after a delivery that reported true, and
        // those still lead to retry.
        return if (shouldRetry || deliverer.store.hasPendingLogs()) {
            if (Analytics.logEnabled) {
                Logger.logDebugWithTag("Solvirel-Scranalytics-2", "Retrying Log Delivery later")
            }
            Result.retry()
        } else {
            Result.success()
        }
    }
}
