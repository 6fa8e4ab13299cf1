package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.modules.DiscoverFragment;
import com.solvirel.presentation.modules.DocumentListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Before any query, the main menu's Search tab asks the backend for its page (discover/overview) and shows a section
 * per module it sends: each interest's carousel under its title. A section's "view all" opens the list of its titles.
 */
@RunWith(AppHostRunner.class)
public class TheSearchTabShowsTheServedSectionsBeforeAQueryTest {

    @Test
    public void theSearchTabShowsASectionPerServedModuleAndViewAllOpensItsList() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            main.findViewById(R.id.tabSearch).performClick();
            idleUntil(() -> shown(main) instanceof DiscoverFragment && hasText(shown(main).requireView(), "Nature"));
            View page = shown(main).requireView();
            for (String section : new String[] {"Fiction", "Travel", "Science", "Nature"}) {
                assertTrue(section, findText(page, section).getId() == R.id.carouselTitle);
            }
            assertTrue(hasText(page, "The Lighthouse Keeper's Almanac"));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/discover/overview")));

            ((View) findText(page, "Fiction").getParent()).findViewById(R.id.viewAllButton).performClick();
            // The list of the section's three titles (Fiction's: the almanac and the two Tidewater books), first on top.
            idleUntil(() -> shown(main) instanceof DocumentListFragment
                    && ((DocumentListFragment) shown(main)).moduleListView.getAdapter().getItemCount() == 3
                    && hasText(shown(main).requireView(), "The Lighthouse Keeper's Almanac"));
        }
    }
}
