/*
 * Downloads the flag list from the "app/feature_flags" endpoint as an Array<FeatureFlag>. Each
 * entry's enabled value is copied onto the FeatureFlagV2 entry found by its name. The request runs
 * asynchronously, and its callback resumes the suspended doWork. The request is also kept in a
 * field so that cancelling the work can cancel the in-flight call.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ApiRequest3
import unnamed.ApiRequest
import unnamed.ApiUtils
import unnamed.FeatureFlag
import unnamed.FeatureFlagV2
import unnamed.Logger

class FeatureFlagsSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {
    override val logTag = "FeatureFlagsSyncWorker"

    private var request: ApiRequest? = null

    override suspend fun doWork(): Result = try {
            logger.info(logTag, "Starting feature flags sync")
            suspendCancellableCoroutine { continuation ->
                val onResponse: (Array<FeatureFlag>?) -> Unit = { response ->
                    response?.forEach { feature ->
                        with(FeatureFlagV2.fromName(feature.name)) {
                            this?.isEnabled = feature.enabled
                        }
                    }
                    continuation.resume(Result.success())
                }
                val request = ApiUtils.newRequest(ApiRequest3("app/feature_flags", Array<FeatureFlag>::class.java, false))
                request.isAsync = true
                request.execute(onResponse)

                // invokeOnCancellation runs its handler at once if the continuation is already
                // cancelled. Because of this, registering it after execute still cancels the
                // stored request.
                this@FeatureFlagsSyncWorker.request = request
                continuation.invokeOnCancellation { this@FeatureFlagsSyncWorker.request?.cancel() }
            }.also {
                logStopReason()
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or starting the request, and cancellation, are all
            // logged and return retry.
            logger.error(e, logTag, "Error during feature flags sync")
            Result.retry()
        }
}
