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

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.backend.StandInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Sync: a bookmark made on the reader's dog-ear is stored and queued (SyncEnqueuer); the annotation sync
 * (AnnotationSyncWorker, built by the app's worker factory) uploads it, and the server keeps it on the book's page. The
 * stored row takes the server's id, so a second tap on the dog-ear deletes it on the server too.
 */
@RunWith(AppHostRunner.class)
public class ABookmarkMadeInTheReaderReachesTheServersAnnotationsTest {

    @Test
    public void theBookmarkReachesTheServerAndItsRemovalDeletesIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            StandInAccount user = backend.account(BackendStandIn.DEMO_EMAIL);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            DogEarCornerView dogEar = reader.findViewById(R.id.dogEarContainer);

            dogEar.getChildAt(0).performClick();
            syncAnnotations(app);
            idleUntil(() -> user.getAnnotations().size() == 1);
            assertEquals("bookmark", user.getAnnotations().get(0).getType());
            assertEquals(1001, user.getAnnotations().get(0).getDocumentId());
            assertEquals(3, user.getAnnotations().get(0).getPageNumber());

            idleUntil(() -> Boolean.TRUE.equals(dogEar.getBookmarked()));
            dogEar.getChildAt(0).performClick();
            syncAnnotations(app);
            idleUntil(() -> user.getAnnotations().isEmpty());
        }
    }

    /** Waits for a queued annotation sync, lets it run and waits until it is done. */
    private static void syncAnnotations(Context app) throws Exception {
        idleUntil(() -> pending(app) != null);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(pending(app).getId());
        idleUntil(() -> pending(app) == null);
    }

    private static WorkInfo pending(Context app) {
        try {
            for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync.work.id.annotation").get()) {
                if (!work.getState().isFinished()) {
                    return work;
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
