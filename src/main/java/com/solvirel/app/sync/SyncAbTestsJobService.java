/*
 * Fetches A/B test data through AbTestsApi and ends the job from the request's callback. If the
 * job starts while the app is not visible, it cancels the periodic job and reschedules it through
 * ForegroundJobScheduler instead of fetching. The pending ApiRequest is kept in a field so that
 * onStopJob can cancel it.
 */
package com.solvirel.app.sync;

import C7.JobIds;

import X9.ForegroundJobScheduler;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.solvirel.api.ApiClient;
import com.solvirel.app.AppLifecycle;
import com.solvirel.app.SolvirelApp;

import unnamed.Logger;

import e7.AbTestRegistry;
import e7.AbTestsApi;

import fa.ResultCallback;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class SyncAbTestsJobService extends JobService {

    /**
     * Holds the request from the last fetch this instance issued; it is null until the first
     * fetch.
     */
    private ApiClient.ApiRequest apiRequest;

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        Logger.log("SyncAbTestsJobService", "on start job: " + parameters.getJobId());

        if (!AppLifecycle.getInstance().isVisible() && parameters.getJobId() == JobIds.AB_TESTS) {
            Logger.log("SyncAbTestsJobService", "App is not visible so unschedule future foreground period job: " + parameters.getJobId());
            ForegroundJobScheduler.getInstance().cancelJob(getApplicationContext(), parameters.getJobId());
            ForegroundJobScheduler.getInstance().scheduleAbTests(getApplicationContext());
            return false;
        }

        // With no registered tests there is nothing to fetch, so the job ends at once without a
        // reschedule.
        if (AbTestRegistry.getTests().length == 0) {
            Logger.log("SyncAbTestsJobService", "There are no AB Tests currently");
            return false;
        }

        apiRequest = AbTestsApi.getInstance().fetchAbTests(SolvirelApp.getAppContext(), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {
                Logger.log("SyncAbTestsJobService", "on finished for job: " + parameters.getJobId() + " and will retry: " + Boolean.TRUE.equals(success));
                // A null result counts as false for the reschedule flag.
                jobFinished(parameters, Boolean.TRUE.equals(success));
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("SyncAbTestsJobService", "on stop job: " + parameters.getJobId());
        if (apiRequest != null) {
            Logger.log("SyncAbTestsJobService", "cancelling api request");
            apiRequest.cancel();
        }
        // Returning true asks the system to reschedule the job after the request is cancelled.
        return true;
    }
}
