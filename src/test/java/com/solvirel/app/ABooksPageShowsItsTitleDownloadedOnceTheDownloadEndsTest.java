package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DownloadBookpageButton;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import unnamed.DocumentsDbAdapter;
import unnamed.ResultUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

/**
 * The book page's download action: a subscriber taps Download on a title's page; once the download
 * has run to its end, the page's download button shows the title as downloaded, and a second tap removes the download.
 */
@RunWith(AppHostRunner.class)
public class ABooksPageShowsItsTitleDownloadedOnceTheDownloadEndsTest {

    private static final String TITLE = "Field Guide to Urban Birds";
    private static final int DOC_ID = 1101;
    private static final String LINK = "https://www.media-site.example/document/1101/field-guide-to-urban-birds";

    @Test
    public void theDownloadButtonShowsTheTitleDownloaded() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            theTitleDownloadedFromItsPage(backend);
        }
    }

    /**
     * A second tap on the downloaded title's button offers to remove the download; once the user confirms, the title is
     * no longer stored for offline and the button offers the download again.
     */
    @Test
    public void removingTheDownloadOnceConfirmedLeavesTheTitleNoLongerStored() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = theTitleDownloadedFromItsPage(backend);
            File stored = new File(new File(ResultUtils.documentCacheDir(page), String.valueOf(DOC_ID)), "content");
            assertTrue(stored.exists());
            DownloadBookpageButton download = page.findViewById(R.id.bookPageDownloadButton);
            download.performClick();
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("RemoveFromDeviceAction") != null);
            ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("RemoveFromDeviceAction")).requireView()
                    .findViewById(R.id.positiveButton).performClick();
            idleUntil(() -> !DocumentsDbAdapter.getDefaultInstance().getDocument(DOC_ID).isDownloaded() && !stored.exists()
                    && page.getString(R.string.book_page_action_download).equals(download.getText()));
        }
    }

    /** A subscriber taps Download on the title's page and the download runs to its end; the page shows it downloaded. */
    private static BookPageActivity theTitleDownloadedFromItsPage(BackendStandIn backend) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The app's WorkManager, with the app's own worker factory; the test meets the work's network constraint.
        Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // A device with room for the file (Robolectric's file system reports no free space).
        ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        signInFromTheAppIntro();

        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                nextStarted(BookPageActivity.class.getName())).setup().get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        DownloadBookpageButton download = page.findViewById(R.id.bookPageDownloadButton);
        idleUntil(() -> page.getString(R.string.book_page_action_download).equals(download.getText()));
        download.performClick();

        idleUntil(() -> !downloads(app).isEmpty());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(downloads(app).get(0).getId());
        idleUntil(() -> downloads(app).get(0).getState() == WorkInfo.State.SUCCEEDED);
        idleUntil(() -> page.getString(R.string.book_page_action_downloaded).equals(download.getText()));
        return page;
    }

    private static List<WorkInfo> downloads(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(DOC_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
