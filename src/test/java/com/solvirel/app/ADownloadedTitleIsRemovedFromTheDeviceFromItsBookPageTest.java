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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import unnamed.DocumentsDbAdapter;
import unnamed.ResultUtils;

/**
 * Issue 7, the book page's remove-download action (RemoveDownloadAction, the download button's action once the title
 * is on the device): its tap asks first; once the user confirms, the title's file is deleted and it is no longer
 * stored for offline reading.
 */
@RunWith(AppHostRunner.class)
public class ADownloadedTitleIsRemovedFromTheDeviceFromItsBookPageTest {

    private static final String TITLE = "Field Guide to Urban Birds";
    private static final int DOC_ID = 1101;
    private static final String LINK = "https://www.media-site.example/document/1101/field-guide-to-urban-birds";

    @Test
    public void theConfirmedRemovalTakesTheTitleOffTheDevice() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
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

            File stored = ResultUtils.fileHolderFor(DOC_ID, app).file;
            assertTrue(stored.exists());

            download.performClick();
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("RemoveFromDeviceAction") != null);
            DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("RemoveFromDeviceAction");
            confirm.requireView().findViewById(R.id.positiveButton).performClick();
            idleUntil(() -> !stored.exists() && !DocumentsDbAdapter.getDefaultInstance().getDocument(DOC_ID).isDownloaded());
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
