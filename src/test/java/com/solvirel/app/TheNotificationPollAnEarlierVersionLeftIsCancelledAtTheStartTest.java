package com.solvirel.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvirel.standin.backend.BackendStandIn;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The notification centre's poll ("solvirel.dataia.notification_poll") is no longer scheduled: the app's start
 * (SplashActivity -> SyncWorkScheduler.scheduleStartupWork) cancels the poll an earlier version left in WorkManager.
 */
@RunWith(AppHostRunner.class)
public class TheNotificationPollAnEarlierVersionLeftIsCancelledAtTheStartTest {

    private static final String POLL = "solvirel.dataia.notification_poll";

    @Test
    public void theStartCancelsTheLeftoverPoll() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            WorkManager workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext());
            // What the earlier version left: the poll, waiting for its next period (a charger it doesn't get here).
            workManager.enqueueUniquePeriodicWork(POLL, ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(LeftoverPoll.class, 15, TimeUnit.MINUTES)
                            .setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).build()).getResult().get();
            assertEquals(WorkInfo.State.ENQUEUED, polls(workManager).get(0).getState());

            AppSteps.startAtTheAppIntro();
            AppSteps.idleUntil(() -> polls(workManager).get(0).getState() == WorkInfo.State.CANCELLED);
        }
    }

    private static List<WorkInfo> polls(WorkManager workManager) {
        try {
            return workManager.getWorkInfosForUniqueWork(POLL).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stands for the earlier version's poll worker (the app's NotificationPollWorker is in no build). */
    public static final class LeftoverPoll extends Worker {
        public LeftoverPoll(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }
}
