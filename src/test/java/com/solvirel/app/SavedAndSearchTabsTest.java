package com.solvirel.app;

import static com.solvirel.app.AppSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.presentation.modules.DiscoverFragment;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.library.LibraryFollowingFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager2;

/**
 * A user who has seen the app intro starts the app: the splash opens the main menu on its Home tab, and the bottom
 * bar's Saved tab shows the saved library, its Search tab the search tab, the bar's labels following the choice.
 */
@RunWith(AppHostRunner.class)
public class SavedAndSearchTabsTest {

    @Test
    public void afterTheIntroTheBottomBarOpensSavedThenSearch() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // What AppIntroRouter.finishIntro records when the intro is left.
            PreferenceStore.get("solvirel_preferences").edit()
                    .putInt(AppIntroActivity.EXTRA_APP_INTRO_STATE, AppIntroActivity.STATE_FINISHED).apply();

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent menu = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());

            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
            // The user looks at Home a moment: its load brings the account info (a signed-out user's too).
            for (int i = 0; i < 100 && UserManager2.instance.getAccountInfo() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            main.findViewById(R.id.tabSaved).performClick();
            assertTrue(String.valueOf(shown(main)), settlesOn(main, LibraryFragmentPager.class));
            // The library opens on the saved titles (its FOLLOWING page is built beside it).
            List<Fragment> pages = ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments();
            assertTrue(String.valueOf(pages), pages.get(0) instanceof LibraryTabFragment);
            assertTrue(String.valueOf(pages), pages.get(1) instanceof LibraryFollowingFragment);
            assertTrue(main.findViewById(R.id.labelSaved).isSelected());
            assertFalse(main.findViewById(R.id.labelHome).isSelected());

            main.findViewById(R.id.tabSearch).performClick();
            assertTrue(String.valueOf(shown(main)), settlesOn(main, DiscoverFragment.class));
            assertTrue(main.findViewById(R.id.labelSearch).isSelected());
            assertFalse(main.findViewById(R.id.labelSaved).isSelected());
        }
    }

    /** The tab's navigation runs off the main thread and posts the page back to it: waits up to 5 s for it. */
    private static boolean settlesOn(MainMenuActivity main, Class<? extends Fragment> page) throws InterruptedException {
        for (int i = 0; i < 100 && !page.isInstance(shown(main)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page.isInstance(shown(main));
    }
}
