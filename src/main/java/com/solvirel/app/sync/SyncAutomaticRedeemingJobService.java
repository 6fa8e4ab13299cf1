/*
 * Runs AutomaticRedeemer on the shared RunnableQueue for logged-in users and finishes the job with
 * the redeemer's result. The posted runnable is kept in a field so that onStopJob can hand that
 * same instance to RunnableQueue.remove.
 */
package com.solvirel.app.sync;

import F7.AutomaticRedeemer;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.Logger;
import d7.UserSession;

import fa.RunnableQueue;
import fa.Repositories;

public class SyncAutomaticRedeemingJobService extends JobService {

    /**
     * The exact posted instance must be passed to remove, so it is stored rather than rebuilt.
     */
    private Runnable redeemTask;

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        Logger.log("SyncAutomaticRedeemingJobService", "on start job: " + parameters.getJobId());

        if (UserSession.getInstance().isLoggedIn()) {
            redeemTask = new Runnable() {
                @Override
                public void run() {
                    // Each run builds a new AutomaticRedeemer over the redeem repository from
                    // Repositories.
                    boolean retry = new AutomaticRedeemer(Repositories.getRedeemRepository()).redeem();
                    Logger.log("SyncAutomaticRedeemingJobService", "on finished for job: " + parameters.getJobId() + " and will retry: " + retry);
                    jobFinished(parameters, retry);
                }
            };
            RunnableQueue.getInstance().post(redeemTask);
            return true;
        } else {
            Logger.log("SyncAutomaticRedeemingJobService", "Not running job for logged out user or user with no unlimited plan");
            return false;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("SyncAutomaticRedeemingJobService", "on stop job: " + parameters.getJobId());
        if (redeemTask != null) {
            Logger.log("SyncAutomaticRedeemingJobService", "removing runnable for job: " + parameters.getJobId());
            RunnableQueue.getInstance().remove(redeemTask);
        }
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }
}
