package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.modules.RecentTitlesFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The titles a user read (here on another device: the server's recent titles) are listed on the Saved tab's
 * recent titles page (its last tab, RecentTitlesFragment), which shows its options menu.
 */
@RunWith(AppHostRunner.class)
public class TheSavedTabsRecentTitlesListTheTitlesTheServerHoldsTest {

    @Test
    public void theRecentTitlesPageListsTheTitlesReadElsewhere() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Seeded before signing in, so anything the app fetches after sign-in can already
            // include title 1002.
            backend.addRecentTitle(BackendStandIn.DEMO_EMAIL, 1002);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            LibraryFragmentPager pager = (LibraryFragmentPager) shown(main);
            // TabLayout.getTabAt returns null for an index past the tab count, so the test waits
            // for all five tabs before tapping index 4.
            idleUntil(() -> main.getTabLayout().getTabCount() == 5);
            main.getTabLayout().getTabAt(4).view.performClick();

            // A one-element array gives the lambda somewhere to store the found list, since a
            // lambda can only capture effectively final locals.
            RecyclerView[] list = new RecyclerView[1];
            idleUntil(() -> {
                for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                    // A fragment can be added before its view exists, so fragments without a view
                    // are skipped.
                    if (f instanceof RecentTitlesFragment && f.getView() != null) {
                        list[0] = f.getView().findViewById(R.id.moduleList);
                    }
                }
                // Short-circuiting means laidOut runs only once a list is found; it forces a
                // layout so rows are bound before hasText looks for the title.
                return list[0] != null && laidOut(list[0]) && hasText(list[0], "Rivers Without Maps");
            });
            // The page's options menu (its search) shows in the main menu's bar.
            idleUntil(() -> shadowOf(main).getOptionsMenu() != null && shadowOf(main).getOptionsMenu().findItem(R.id.search) != null);
        }
    }

    /**
     * Measures the list and lays it out in a 1080 by 1920 box, so RecyclerView creates and binds
     * rows without a real frame. It always returns true so that it can sit inside the && chain.
     */
    private static boolean laidOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
