package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Sync: a signed-in user's library sync (LibrarySyncWorker, built by the app's worker factory) is scheduled
 * once they sign in; a title they saved elsewhere is not on the device until it runs, then the Saved tab lists it.
 */
@RunWith(AppHostRunner.class)
public class ATitleSavedOnAnotherDeviceIsListedInSavedOnceTheLibrarySyncRunsTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void theSavedTabListsTheTitleOnceTheLibrarySyncHasRun() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The app's WorkManager, with the app's own configuration, driven by the test: constraints and periods met
            // on demand.
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            MainMenuActivity main = signInFromTheAppIntro();
            backend.saveToLibrary(BackendStandIn.DEMO_EMAIL, 1001);

            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            String noTitles = main.getResources().getQuantityString(R.plurals.titles, 0, 0);
            idleUntil(() -> hasText(titlesList(main), noTitles));
            assertFalse(hasText(titlesList(main), TITLE));

            runTheLibrarySync(app, backend);
            main.findViewById(R.id.tabHome).performClick();
            idleUntil(() -> !(shown(main) instanceof LibraryFragmentPager));
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            idleUntil(() -> hasText(titlesList(main), TITLE));
        }
    }

    /** The library sync the sign-in scheduled runs (its network constraint and period met) and fetches the library. */
    private static void runTheLibrarySync(Context app, BackendStandIn backend) throws InterruptedException {
        idleUntil(() -> !librarySyncs(app).isEmpty());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        WorkInfo sync = librarySyncs(app).get(0);
        driver.setAllConstraintsMet(sync.getId());
        driver.setPeriodDelayMet(sync.getId());
        idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/users/library/v2")));
    }

    private static List<WorkInfo> librarySyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("LibrarySyncWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The list of the Saved tab's titles page. */
    private static RecyclerView titlesList(MainMenuActivity main) {
        LibraryTabFragment titles = (LibraryTabFragment)
                ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
        return titles.getView().findViewById(R.id.moduleList);
    }
}
