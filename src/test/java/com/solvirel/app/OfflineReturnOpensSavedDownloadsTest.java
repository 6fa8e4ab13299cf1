/*
 * Marks the intro finished so the splash goes straight to the main menu, then builds the main menu
 * from the intent the splash started and waits for account info with Home selected. It then
 * removes the active network and delivers a launcher intent to the same controller. Finally it
 * polls until the library pager is shown, and checks that the Saved tab is selected and that the
 * pager's first page was created with only the DOWNLOADED filter.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.LibraryContentType;
import unnamed.PreferenceStore;
import unnamed.UserManager2;

/**
 * Without a connection the main menu does not keep the asked tab: brought back while offline, it opens the Saved tab
 * on what was downloaded (MainMenuActivity.setupTabForNewIntent).
 */
@RunWith(AppHostRunner.class)
public class OfflineReturnOpensSavedDownloadsTest {

    @Test
    public void offlineTheMainMenuComesBackOnTheSavedDownloads() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The preference is written before the splash is built, so the splash reads
            // STATE_FINISHED when it decides where to go.
            PreferenceStore.get("solvirel_preferences").edit()
                    .putInt(AppIntroActivity.EXTRA_APP_INTRO_STATE, AppIntroActivity.STATE_FINISHED).apply();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idling the main looper runs the splash's queued work, which starts the next activity
            // that is picked up below.
            shadowOf(Looper.getMainLooper()).idle();
            Intent menu = shadowOf(splash).getNextStartedActivity();
            ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
            MainMenuActivity main = controller.get();
            // Up to 100 rounds of 50 ms, about 5 seconds, ending early once account info is set.
            for (int i = 0; i < 100 && UserManager2.instance.getAccountInfo() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(main.findViewById(R.id.labelHome).isSelected());

            // The connection drops; the user brings the app back (its launcher icon).
            ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
            // With no active network info, the connectivity manager reports no connection to the
            // main menu.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // newIntent delivers the intent to the existing activity instead of creating a new
            // one.
            controller.newIntent(new Intent(main, MainMenuActivity.class));

            for (int i = 0; i < 100 && !(shown(main) instanceof LibraryFragmentPager); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle flushes work still queued in case the loop ran out of rounds first.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(shown(main)), shown(main) instanceof LibraryFragmentPager);
            assertTrue(main.findViewById(R.id.labelSaved).isSelected());
            assertFalse(main.findViewById(R.id.labelHome).isSelected());
            // Its titles page opens with the downloaded filter.
            Fragment titles = ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
            assertTrue(String.valueOf(titles), titles instanceof LibraryTabFragment);
            // This checks the arguments the titles page was created with, not its current filter
            // state.
            assertEquals(Collections.singletonList(LibraryContentType.DOWNLOADED),
                    titles.requireArguments().getParcelableArrayList("ARG_APPLY_FILTERS"));
        }
    }
}
