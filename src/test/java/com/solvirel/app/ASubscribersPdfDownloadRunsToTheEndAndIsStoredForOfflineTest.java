package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import unnamed.Document3;
import unnamed.DocumentsDbAdapter;
import unnamed.ResultUtils;

/**
 * Downloads: a subscriber taps Download on a PDF title's page; the download work (PdfDownloadWorker,
 * built by the app's worker factory) asks the server for a download token, fetches the file with it, stores it on the
 * device and marks the title downloaded.
 */
@RunWith(AppHostRunner.class)
public class ASubscribersPdfDownloadRunsToTheEndAndIsStoredForOfflineTest {

    private static final String TITLE = "Field Guide to Urban Birds";
    private static final int DOC_ID = 1101;
    private static final String LINK = "https://www.media-site.example/document/1101/field-guide-to-urban-birds";

    @Test
    public void theDownloadWorkFetchesTheFileWithItsTokenAndTheTitleIsStoredAsDownloaded() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            WorkInfo download = aSubscriberTapsDownloadOnThePage(backend, app, false);
            assertEquals(WorkInfo.State.SUCCEEDED, download.getState());

            List<String> asked = backend.requests();
            assertTrue(asked.stream().anyMatch(r -> r.startsWith("GET /api/v2/documents/access_token?") && r.contains("document_id=" + DOC_ID)));
            assertTrue(asked.stream().anyMatch(r -> r.startsWith("GET /api/v2/documents/download?")
                    && r.contains("token=standin-download-" + DOC_ID)));
            assertTrue(stored(app).getPath(), stored(app).length() > 0);
            // Stored for offline: a positive offline state (the download manager stores the time it finished).
            assertTrue(DocumentsDbAdapter.getDefaultInstance().getDocument(DOC_ID).isDownloaded());
        }
    }

    /**
     * The user's session ends on the server before the tap: the download token is refused (or, the device signed out
     * by then, not asked for), and nothing is fetched or stored.
     */
    @Test
    public void aRefusedDownloadTokenFailsTheWorkAndStoresNothing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            WorkInfo download = aSubscriberTapsDownloadOnThePage(backend, app, true);
            assertEquals(WorkInfo.State.FAILED, download.getState());

            List<String> asked = backend.requests();
            assertTrue(asked.stream().noneMatch(r -> r.startsWith("GET /api/v2/documents/download?")));
            assertFalse(stored(app).exists());
            Document3 held = DocumentsDbAdapter.getDefaultInstance().getDocument(DOC_ID);
            assertTrue(held == null || held.offlineState != Document3.OFFLINE_DOWNLOADED);
        }
    }

    /**
     * The subscriber opens the title's page from its link and taps Download (once the server has ended their sessions
     * when [sessionEnded]); the download work runs to its end.
     */
    private static WorkInfo aSubscriberTapsDownloadOnThePage(BackendStandIn backend, Context app, boolean sessionEnded)
            throws Exception {
        // The app's WorkManager, with the app's own worker factory; the test meets the work's network constraint.
        Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // A device with room for the file (Robolectric's file system reports no free space).
        ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        signInFromTheAppIntro();

        // The title's link opens its page over the main menu.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                nextStarted(BookPageActivity.class.getName())).setup().get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        if (sessionEnded) {
            backend.endSessions(BackendStandIn.DEMO_EMAIL);
        }
        page.findViewById(R.id.bookPageDownloadButton).performClick();

        idleUntil(() -> !downloads(app).isEmpty());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(downloads(app).get(0).getId());
        idleUntil(() -> downloads(app).get(0).getState().isFinished());
        return downloads(app).get(0);
    }

    /** Where the download stores the title's file. */
    private static File stored(Context app) {
        return new File(new File(ResultUtils.documentCacheDir(app), String.valueOf(DOC_ID)), "content");
    }

    private static List<WorkInfo> downloads(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(DOC_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
