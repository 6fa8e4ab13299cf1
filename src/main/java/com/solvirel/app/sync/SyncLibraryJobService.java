/*
 * Posts a LibraryTask onto RunnableQueue for logged-in users, and the task's LibraryCallback calls
 * jobFinished on this service. When the app is not visible, the periodic library job is cancelled
 * and rescheduled through ForegroundJobScheduler instead.
 */
package com.solvirel.app.sync;

import C7.JobIds;

import X9.ForegroundJobScheduler;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.solvirel.app.AppLifecycle;

import unnamed.Logger;
import d7.UserSession;

import fa.RunnableQueue;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class SyncLibraryJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters parameters) {

        Logger.log("SyncLibraryJobService", "on start job: " + parameters.getJobId());

        if (!AppLifecycle.getInstance().isVisible() && parameters.getJobId() == JobIds.LIBRARY) {
            Logger.log("SyncLibraryJobService", "App is not visible so unschedule future foreground period job: " + parameters.getJobId());
            ForegroundJobScheduler.getInstance().cancelJob(getApplicationContext(), parameters.getJobId());
            ForegroundJobScheduler.getInstance().scheduleLibrary(getApplicationContext());
            return false;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            // The job stays running until LibraryCallback finishes it, which is why true is
            // returned.
            RunnableQueue.getInstance().post(new LibraryTask(this, parameters));
            return true;
        } else {
            Logger.log("SyncLibraryJobService", "Not running job for logged out user");
            return false;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("SyncLibraryJobService", "on stop job: " + parameters.getJobId());
        // Nothing is removed from the queue here; true only asks the system to reschedule.
        return true;
    }
}
