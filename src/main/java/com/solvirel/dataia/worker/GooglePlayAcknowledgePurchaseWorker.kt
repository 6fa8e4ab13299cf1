/*
 * A WorkManager coroutine worker that, for a logged-in user with billing enabled, fetches Google
 * Play purchases not yet acknowledged, records an analytics event, syncs and acknowledges them,
 * then flushes analytics. The dependencies are injected in init, before doWork runs. A logged-out
 * user counts as success. Any success cancels all work under TAG. Disabled billing or a thrown
 * exception returns failure.
 */
package com.solvirel.dataia.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AppContainer
import domain.Analytics
import domain.DataGateway
import errors.Errors
import unnamed.Logger
import tracking.AnalyticsEvent
import tracking.AnalyticsKey
import androidx.work.WorkManager
import javax.inject.Inject

class GooglePlayAcknowledgePurchaseWorker(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    internal lateinit var dataGateway: DataGateway

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var logger: Logger

    init {
        // The lateinit fields must be filled here, because doWork reads them and reading an unset
        // one throws.
        AppContainer.component.inject(this)
    }

    private fun succeedWork(): Result {
        // Cancel the work scheduled under the tag before reporting success
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag(TAG)
        return Result.success()
    }

    override suspend fun doWork(): Result =
        try {
            if (dataGateway.isLoggedIn()) {
                if (dataGateway.isBillingEnabled()) {
                    val unacknowledgedPurchases = dataGateway.getUnacknowledgedPurchases()

                    if (unacknowledgedPurchases.isNotEmpty()) {

                        analytics.track(
                            eventType = AnalyticsEvent.UNACKNOWLEDGED_GOOGLE_PLAY_PURCHASE_CORRECTED.name,
                            mapOf(AnalyticsKey.KEY_USER_ID.key to dataGateway.getUserId().toString())
                        )

                        // Purchases are synced before they are acknowledged, and analytics is
                        // flushed only on this path.
                        dataGateway.syncPurchases()
                        dataGateway.acknowledgePurchases()
                        analytics.flush()
                    }

                    // This is reached even when the list is empty, so a run with nothing to
                    // acknowledge still cancels the tagged work.
                    succeedWork()
                } else {
                    Result.failure()
                }
            } else {
                succeedWork()
            }
        } catch (throwable: Exception) {
            // An IgnorableError fails the work silently, while other exceptions are logged first.
            if (throwable !is Errors.IgnorableError) {
                logger.error(
                    tag = "GooglePlayAcknowledgePurchaseWorker",
                    message = "Google Play Billing Purchase Sync Worker Failed - ${throwable.message}",
                    throwable = throwable
                )
            }
            Result.failure()
        }

    companion object {
        const val TAG = "Google Play Acknowledgement Work Tag"
    }
}
