package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Reading offline: a subscriber downloads a book from its page; with no connection left (the server
 * out of reach), "Read now" opens it in the EPUB reader with the access token its download stored.
 */
@RunWith(AppHostRunner.class)
public class ADownloadedBookOpensInTheReaderWithoutAConnectionTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";
    private static final int DOC_ID = 1001;
    private static final String LINK = "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac";

    @Test
    public void theDownloadedBookOpensWithItsStoredToken() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The app's WorkManager, with the app's own worker factory; the test meets the work's network constraints.
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            // A device with room for the book (Robolectric's file system reports no free space).
            ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            signInFromTheAppIntro();

            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
            page.findViewById(R.id.bookPageDownloadButton).performClick();
            // Both steps of the download (the metadata, then the chapters) run to their end.
            idleUntil(() -> downloads(app).size() == 2);
            Set<UUID> met = new HashSet<>();
            idleUntil(() -> {
                for (WorkInfo step : downloads(app)) {
                    if (step.getState() == WorkInfo.State.ENQUEUED && met.add(step.getId())) {
                        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(step.getId());
                    }
                }
                return downloads(app).stream().allMatch(step -> step.getState() == WorkInfo.State.SUCCEEDED);
            });

            // No connection: the server is out of reach.
            backend.close();
            Button readNow = page.findViewById(R.id.bookPagePrimaryCTA);
            readNow.performClick();
            EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class,
                    nextStarted(EpubReaderActivity.class.getName())).setup().get();
            WebView viewer = reader.findViewById(R.id.webView);
            idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
            // The viewer page has loaded: the app configures the viewer for the book, with its token.
            shadowOf(viewer).getWebViewClient().onPageFinished(viewer, shadowOf(viewer).getLastLoadedUrl());
            idleUntil(() -> shadowOf(viewer).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
            assertFalse(reader.isFinishing());
        }
    }

    private static List<WorkInfo> downloads(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(DOC_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
