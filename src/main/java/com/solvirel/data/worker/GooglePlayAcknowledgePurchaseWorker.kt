/*
 * Runs a background check for Google Play purchases that still need handling. When some exist, it
 * records an analytics event with the user id, refreshes the user account, starts the engine and
 * logs the purchase. Without an active session, or with no purchases found, it cancels its unique
 * work and succeeds. If the repository is not ready, it asks WorkManager to retry. Any exception
 * is reported unless it is a NonReportableException, and then the run is retried.
 */
package com.solvirel.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.AnalyticsTracker5
import unnamed.LogSink
import unnamed.Logger
import unnamed.NonReportableException
import unnamed.Repository
import unnamed.fetchUserAccount
import unnamed.isSessionActive
import unnamed.loadAndMapList
import unnamed.logPurchase
import unnamed.startEngine
import androidx.work.WorkManager

@HiltWorker
class GooglePlayAcknowledgePurchaseWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dataGateway: Repository,
    private val analytics: LogSink,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    private val workerName = GooglePlayAcknowledgePurchaseWorker::class.java.simpleName

    override val logTag: String get() = workerName

    override suspend fun doWork(): Result {
        return try {
            if (dataGateway.isSessionActive().not()) {
                return cancelWorkAndSucceed()
            }

            // This is checked after the session test, so a missing session ends the work while a
            // session that is not yet ready retries later.
            if (dataGateway.isReady().not()) return Result.retry()

            val purchases = dataGateway.loadAndMapList()

            if (purchases.isEmpty()) {
                return cancelWorkAndSucceed()
            } else {
                (analytics as AnalyticsTracker5).logEvent(
                    "UNACKNOWLEDGED_GOOGLE_PLAY_PURCHASE_CORRECTED",
                    mapOf("user_id" to dataGateway.getSessionValue().toString())
                )

                dataGateway.fetchUserAccount()
                dataGateway.startEngine()
                (analytics as AnalyticsTracker5).logPurchase()
                logStopReason()
            }

            cancelWorkAndSucceed()
        } catch (e: Exception) {
            if (e !is NonReportableException) {
                val errorMessage = "Google Play Billing Purchase Sync Worker Failed - ${e.message}"
                Logger.logErrorReport(e, workerName, errorMessage)
            }
            // A retry follows every exception, whether it was reported or not.
            Result.retry()
        }
    }

    private fun cancelWorkAndSucceed(): Result {
        WorkManager.getInstance(applicationContext).cancelUniqueWork(workerName)
        return Result.success()
    }
}
