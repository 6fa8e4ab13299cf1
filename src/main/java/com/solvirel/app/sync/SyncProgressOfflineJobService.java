/*
 * Pushes offline progress through OfflineProgressSyncer.syncNow() on a background thread for
 * logged-in users and ends the job with that result. A start while the app is not visible only
 * cancels the periodic PROGRESS_OFFLINE job and reschedules it through ForegroundJobScheduler.
 */
package com.solvirel.app.sync;

import C7.JobIds;

import P9.OfflineProgressSyncer;

import X9.ForegroundJobScheduler;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.solvirel.app.AppLifecycle;

import unnamed.Logger;
import d7.UserSession;

import unnamed.BackgroundExecutor;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class SyncProgressOfflineJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        Logger.log("ProgressOfflineJobService", "on start job: " + parameters.getJobId());

        // Other job ids skip this branch and go straight to the login check.
        if (!AppLifecycle.getInstance().isVisible() && parameters.getJobId() == JobIds.PROGRESS_OFFLINE) {
            Logger.log("ProgressOfflineJobService", "App is not visible so unschedule future foreground period job: " + parameters.getJobId());
            ForegroundJobScheduler.getInstance().cancelJob(getApplicationContext(), parameters.getJobId());
            ForegroundJobScheduler.getInstance().scheduleProgressOffline(getApplicationContext());
            return false;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // jobFinished is called on the executor thread once syncNow returns, with its
                    // boolean as the reschedule flag.
                    boolean retry = OfflineProgressSyncer.getInstance().syncNow();
                    Logger.log("ProgressOfflineJobService", "on finished for job: " + parameters.getJobId() + " and will retry: " + retry);
                    jobFinished(parameters, retry);
                }
            });
            return true;
        } else {
            Logger.log("ProgressOfflineJobService", "Not running job for logged out user");
            return false;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("ProgressOfflineJobService", "on stop job: " + parameters.getJobId());
        // Returning true asks for a reschedule; no attempt is made to stop the executor task.
        return true;
    }
}
