package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.UserManager2;

/**
 * Sync: the account sync the sign-in schedules (UserAccountSyncWorker, built by the app's worker factory)
 * brings the server's account into the app: a subscription started elsewhere makes the user a subscriber, and the
 * Account tab, open while the sync runs, shows its plan without being opened again.
 */
@RunWith(AppHostRunner.class)
public class ASubscriptionStartedElsewhereShowsInTheAccountTabOnceTheAccountSyncRunsTest {

    @Test
    public void theAccountTabShowsThePlanOnceTheAccountSyncHasRun() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            MainMenuActivity main = signInFromTheAppIntro();
            assertFalse(UserManager2.instance.isSubscriber());
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);

            runTheAccountSync(app);
            idleUntil(() -> UserManager2.instance.isSubscriber());
            idleUntil(() -> hasText(accountPageList(main), "Standard"));
        }
    }

    /** The account sync the sign-in scheduled runs (its network constraint and period met). */
    private static void runTheAccountSync(Context app) throws InterruptedException {
        idleUntil(() -> !accountSyncs(app).isEmpty());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        WorkInfo sync = accountSyncs(app).get(0);
        driver.setAllConstraintsMet(sync.getId());
        driver.setPeriodDelayMet(sync.getId());
    }

    private static java.util.List<WorkInfo> accountSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserAccountSyncWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
