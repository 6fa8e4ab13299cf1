/*
 * Refreshes the user account on a background thread and ends the job with the flag taken from the
 * refresh result. There is no login check, so the refresh runs whenever the app is visible or the
 * job id is not JobIds.USER_ACCOUNT.
 */
package com.solvirel.app.sync;

import C7.JobIds;

import X9.ForegroundJobScheduler;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Pair;

import com.solvirel.app.AppLifecycle;

import unnamed.Logger;
import d7.UserSession;

import unnamed.BackgroundExecutor;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class SyncUserAccountJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        Logger.log("SyncUserAccountJobService", "on start job: " + parameters.getJobId());

        if (!AppLifecycle.getInstance().isVisible() && parameters.getJobId() == JobIds.USER_ACCOUNT) {
            Logger.log("SyncUserAccountJobService", "App is not visible so unschedule future foreground period job: " + parameters.getJobId());
            ForegroundJobScheduler.getInstance().cancelJob(getApplicationContext(), parameters.getJobId());
            ForegroundJobScheduler.getInstance().scheduleUserAccount(getApplicationContext());
            return false;
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // refreshUserAccount(true) returns a Pair whose second element alone is read;
                // anything but Boolean.TRUE, null included, gives false.
                Pair<?, ?> result = UserSession.getInstance().refreshUserAccount(true);
                boolean retry = Boolean.TRUE.equals(result.second);
                Logger.log("SyncUserAccountJobService", "on finished for job: " + parameters.getJobId() + " and will retry: " + retry);
                jobFinished(parameters, retry);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("SyncUserAccountJobService", "on stop job: " + parameters.getJobId());
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }
}
