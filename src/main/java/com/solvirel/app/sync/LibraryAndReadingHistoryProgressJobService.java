/*
 * Syncs reading history progress on a background thread for logged-in users. onStartJob first
 * handles the periodic foreground job: when the app is not visible, it cancels that job, asks
 * ForegroundJobScheduler to schedule reading history progress instead, and ends. Otherwise the
 * work runs through BackgroundExecutor, and the result of ReadingHistoryProgressSyncer.sync() is
 * passed to jobFinished as the reschedule flag.
 */
package com.solvirel.app.sync;

import C7.JobIds;

import X9.ForegroundJobScheduler;
import X9.ReadingHistoryProgressSyncer;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.solvirel.app.AppLifecycle;

import unnamed.Logger;
import d7.UserSession;

import unnamed.BackgroundExecutor;

public final class LibraryAndReadingHistoryProgressJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters parameters) {
        Logger.log("LibraryAndReadingHistoryProgressJobService", "on start job: " + parameters.getJobId());

        // Only the job with id JobIds.LIBRARY_AND_READING_HISTORY_PROGRESS is cut short here; any
        // other id reaching this service falls through to the login check.
        if (!AppLifecycle.getInstance().isVisible() && parameters.getJobId() == JobIds.LIBRARY_AND_READING_HISTORY_PROGRESS) {
            Logger.log("LibraryAndReadingHistoryProgressJobService", "App is not visible so unschedule future foreground period job: " + parameters.getJobId());
            ForegroundJobScheduler.getInstance().cancelJob(getApplicationContext(), parameters.getJobId());
            ForegroundJobScheduler.getInstance().scheduleReadingHistoryProgress(getApplicationContext());
            return false;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean retry = ReadingHistoryProgressSyncer.getInstance().sync();
                    Logger.log("LibraryAndReadingHistoryProgressJobService", "on finished for job: " + parameters.getJobId() + " and will retry: " + retry);
                    jobFinished(parameters, retry);
                }
            });
            // Returning true tells the system the job is still running until jobFinished is called
            // from the background thread.
            return true;
        } else {
            Logger.log("LibraryAndReadingHistoryProgressJobService", "Not running job for logged out user");
            return false;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("LibraryAndReadingHistoryProgressJobService", "on stop job: " + parameters.getJobId());
        // Returning true asks the system to reschedule the stopped job; nothing here stops the
        // executor task.
        return true;
    }
}
