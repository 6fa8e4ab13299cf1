package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.backend.StandInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Sync: with seamless sync reading on, the page a subscriber turned to in the reader is saved and queued once
 * the reader pauses (CaseToPauseDocumentReadingSession, SyncEnqueuer); the progress sync (ProgressSyncWorker, built by
 * the app's worker factory) sends it, and the server keeps it as the book's reading progress.
 */
@RunWith(AppHostRunner.class)
public class APageTurnedInTheReaderReachesTheServersReadingProgressTest {

    @Test
    public void thePageTheReaderLeftReachesTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            StandInAccount user = backend.account(BackendStandIn.DEMO_EMAIL);
            user.setSeamlessSyncReading(true);

            // The reader shows the page at character 1234 (AppSteps' page change), then is left.
            theReaderShowingTheBook().pause();

            idleUntil(() -> !progressSyncs(app).isEmpty());
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(progressSyncs(app).get(0).getId());
            idleUntil(() -> user.getReadingProgress().containsKey(1001));
            assertEquals(1234.0, user.getReadingProgress().get(1001).getOffset(), 0.0);
        }
    }

    private static List<WorkInfo> progressSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync.work.id.progress").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
