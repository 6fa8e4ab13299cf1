package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.library.AvailableSoonActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Saved: a saved title the server marks as not yet available (is_throttled) is not among the Saved tab's
 * titles; the tab's empty state offers the titles available soon, and its button opens the Available soon page, which
 * lists the title.
 */
@RunWith(AppHostRunner.class)
public class ASavedTitleNotYetAvailableIsListedOnTheAvailableSoonPageTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void theSavedTabsAvailableSoonButtonOpensThePageListingTheTitle() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The application itself provides the WorkManager configuration; only its worker
            // factory is kept, so the test WorkManager builds the same workers the app would.
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            // Set up before the sign-in, so the sync that sign-in enqueues lands in this test
            // WorkManager; SynchronousExecutor runs each released worker on the calling thread.
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            // Set before the sync runs, so the library the sync fetches already carries the flag
            // for title 1001.
            backend.setThrottled(1001, true);
            MainMenuActivity main = signInFromTheAppIntro();
            // Saved on the server only; the device learns of it through the sync released below.
            backend.saveToLibrary(BackendStandIn.DEMO_EMAIL, 1001);

            // The library sync the sign-in scheduled fetches the saved title.
            idleUntil(() -> !librarySyncs(app).isEmpty());
            // The test driver only runs work whose constraints and period delay it has been told
            // are met.
            TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
            driver.setAllConstraintsMet(librarySyncs(app).get(0).getId());
            // setPeriodDelayMet applies only to periodic work, so the sync is periodic; both calls
            // target the first entry of the unique work.
            driver.setPeriodDelayMet(librarySyncs(app).get(0).getId());
            // The library request reaching the backend shows the released sync actually ran.
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/users/library/v2")));

            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            String availableSoon = main.getString(R.string.library_throttled_available_soon);
            // The empty state's text appears only after the pager's fragment loads, so it is
            // polled rather than asserted.
            idleUntil(() -> hasText(shown(main).getView(), availableSoon));
            // As on a device, starting an activity the manifest doesn't declare fails.
            shadowOf((Application) app).checkActivities(true);
            findText(shown(main).getView(), availableSoon).performClick();

            // The tap only records the started intent; the page is built by hand from it.
            AvailableSoonActivity page = Robolectric.buildActivity(AvailableSoonActivity.class,
                    nextStarted(AvailableSoonActivity.class.getName())).setup().get();
            idleUntil(() -> hasText(page.getWindow().getDecorView(), TITLE));
        }
    }

    /**
     * Blocks on the WorkManager future and rethrows any failure as AssertionError, so the
     * idleUntil lambdas can call it and a failed query fails the test.
     */
    private static java.util.List<WorkInfo> librarySyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("LibrarySyncWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
