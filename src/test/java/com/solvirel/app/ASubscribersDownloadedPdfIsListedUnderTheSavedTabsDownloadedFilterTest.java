package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.viewer.DocumentViewActivity;
import com.solvirel.app.viewer.PDFViewFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

/**
 * Downloads: once a subscriber's PDF download has run to its end, the app holds the title as
 * downloaded (the download manager follows the download's work), so the Saved tab's Downloaded filter lists it, its
 * row's download icon shows it downloaded (and no DRM warning: the title's offline period has just begun), and the
 * reader takes it from the device.
 */
@RunWith(AppHostRunner.class)
public class ASubscribersDownloadedPdfIsListedUnderTheSavedTabsDownloadedFilterTest {

    private static final String TITLE = "Field Guide to Urban Birds";
    private static final int DOC_ID = 1101;
    private static final String LINK = "https://www.media-site.example/document/1101/field-guide-to-urban-birds";

    private ActivityController<MainMenuActivity> menu;
    private ActivityController<BookPageActivity> book;

    @Test
    public void theDownloadedTitleIsListedUnderTheDownloadedFilter() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            aSubscriberDownloadsThePdfFromItsPage(backend, app);

            // Back on the main menu, the Saved tab's Downloaded pill lists the title.
            MainMenuActivity main = menu.get();
            book.get().onBackPressed();
            book.pause();
            menu.restart().resume();
            book.stop().destroy();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            LibraryTabFragment titles = (LibraryTabFragment)
                    ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
            RecyclerView list = titles.getView().findViewById(R.id.moduleList);
            String downloaded = main.getString(R.string.DownloadedList);
            idleUntil(() -> hasText(list, downloaded));
            View pill = findText(list, downloaded);
            while (!pill.isClickable()) {
                pill = (View) pill.getParent();
            }
            pill.performClick();
            String oneTitle = main.getResources().getQuantityString(R.plurals.titles, 1, 1);
            idleUntil(() -> hasText(list, TITLE) && hasText(list, oneTitle));

            // The title's row shows it downloaded through the download icon its holder binds.
            String downloadedIcon = main.getString(R.string.downloaded_icon_content_description);
            idleUntil(() -> {
                View icon = list.findContainingItemView(findText(list, TITLE)).findViewById(R.id.downloadActionIcon);
                return icon.getVisibility() == View.VISIBLE && downloadedIcon.contentEquals(icon.getContentDescription());
            });
            // Fresh from the download, the title is far from its offline period's end: the row shows no DRM warning.
            View row = list.findContainingItemView(findText(list, TITLE));
            assertFalse(hasText(row, main.getString(R.string.drm_almost_expired)));
            assertFalse(hasText(row, main.getString(R.string.drm_expired)));
        }
    }

    /**
     * Offline, the reader opens the downloaded title from the device: it waits for no download and queues none (the
     * PDF SDK then refuses the app's missing licence and closes the reader, as it does online).
     */
    @Test
    public void offlineTheReaderTakesTheDownloadedTitleFromTheDeviceWithoutQueuingADownload() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            aSubscriberDownloadsThePdfFromItsPage(backend, app);

            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            book.get().findViewById(R.id.bookPagePrimaryCTA).performClick();
            ActivityController<DocumentViewActivity> controller = Robolectric.buildActivity(DocumentViewActivity.class,
                    nextStarted(DocumentViewActivity.class.getName())).setup();
            DocumentViewActivity reader = controller.get();
            idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("PDFViewFragment") != null);
            PDFViewFragment pdf = (PDFViewFragment) reader.getSupportFragmentManager().findFragmentByTag("PDFViewFragment");
            assertFalse(pdf.downloadInProgress);
            assertEquals(1, downloads(app).size());
            assertEquals(WorkInfo.State.SUCCEEDED, downloads(app).get(0).getState());
            idleUntil(reader::isFinishing);
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The subscriber signs in, opens the title's page from its link over the main menu and taps Download; the download
     * work runs to its end.
     */
    private void aSubscriberDownloadsThePdfFromItsPage(BackendStandIn backend, Context app) throws Exception {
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
        menu = Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        menu.pause();
        book = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup();
        menu.stop();
        BookPageActivity page = book.get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        page.findViewById(R.id.bookPageDownloadButton).performClick();

        idleUntil(() -> !downloads(app).isEmpty());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(downloads(app).get(0).getId());
        idleUntil(() -> downloads(app).get(0).getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, downloads(app).get(0).getState());
    }

    private static List<WorkInfo> downloads(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(DOC_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
