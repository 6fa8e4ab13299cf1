/*
 * Runs a scheduled job that fetches remote feature flags, or drops the foreground-period job when
 * the app is not visible. onStartJob either cancels that job and schedules the next period, or
 * starts a fetch whose callback reports completion through reportJobFinished. onStopJob cancels
 * the fetch kept in pendingRequest.
 */
package com.solvirel.app.sync

import jobs.JobIds
import scheduling.JobScheduling
import android.app.job.JobParameters
import android.app.job.JobService
import com.solvirel.api.ApiClient.ApiRequest
import com.solvirel.app.AppLifecycle
import unnamed.Logger
import featureflags.FeatureFlagsRequests

class SyncRemoteFeatureFlagsJobService : JobService() {

    /**
     * Set by onStartJob so that onStopJob can cancel a fetch that is still in flight.
     */
    private var pendingRequest: ApiRequest? = null

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d("SyncRemoteFeatureFlagsJobService", "on start job: " + params.jobId)
        if (!AppLifecycle.instance().isVisible && params.jobId == JobIds.FOREGROUND_JOB_ID) {
            Logger.d(
                "SyncRemoteFeatureFlagsJobService",
                "App is not visible so unschedule future foreground period job: " + params.jobId
            )
            JobScheduling.get().cancelJob(applicationContext, params.jobId)
            JobScheduling.get().scheduleNextPeriod(applicationContext)
            // False tells the system that no work continues in the background for this run.
            return false
        }
        pendingRequest = FeatureFlagsRequests.fetch {
            reportJobFinished(params, this, it)
        }
        // True keeps the job open until reportJobFinished calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d("SyncRemoteFeatureFlagsJobService", "on stop job: " + params.jobId)
        pendingRequest?.let {
            Logger.d("SyncRemoteFeatureFlagsJobService", "cancelling api request")
            it.cancel()
        }
        // True asks the system to reschedule the stopped job.
        return true
    }

    companion object {

        private fun reportJobFinished(
            params: JobParameters,
            service: SyncRemoteFeatureFlagsJobService,
            retry: Boolean?
        ) {
            val needsReschedule = true
            Logger.d(
                "SyncRemoteFeatureFlagsJobService",
                "on finished for job: " + params.jobId + " and will retry: " + (needsReschedule == retry)
            )
            // Reschedules only when retry is exactly true: false and null both compare unequal to
            // true, so the job ends without a retry.
            service.jobFinished(params, needsReschedule == retry)
        }
    }
}
