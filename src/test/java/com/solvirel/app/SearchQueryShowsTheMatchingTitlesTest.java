package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.presentation.modules.DiscoverFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * On the search screen (Search tab -> search bar) the user types a query and presses the keyboard's search key: the
 * app asks the backend's search for it and the results pager shows the titles whose title or author holds it. A query
 * that matches nothing shows the search's empty state on a content type's page; a blank one is not searched.
 */
@RunWith(AppHostRunner.class)
public class SearchQueryShowsTheMatchingTitlesTest {

    @Test
    public void aQueryShowsTheTitlesThatMatchIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Tidewater");
            idleUntil(() -> hasText(search.getWindow().getDecorView(), "Tidewater: The Salt Road"));
            View screen = search.getWindow().getDecorView();
            assertTrue(hasText(screen, "Tidewater: The Flood Year"));
            assertFalse(hasText(screen, "Rivers Without Maps"));
            assertTrue(String.valueOf(backend.requests()), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/search_v2/search?") && r.contains("query=Tidewater")));
        }
    }

    @Test
    public void aQueryWithoutMatchesShowsTheEmptyState() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Quasar");
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/search_v2/search?")
                    && r.contains("content_type=overview") && r.contains("query=Quasar")));
            // The user turns to the Books tab: the query is searched there too.
            ViewPager pager = search.findViewById(R.id.pager);
            pager.setCurrentItem(1);
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/search_v2/search?")
                    && r.contains("content_type=books") && r.contains("query=Quasar")));
            // The Books page has no hit: it shows the search's empty state.
            String noResults = search.getString(R.string.ev_search_no_results_description);
            idleUntil(() -> hasText(pager, noResults));
            assertFalse(hasText(pager, "Tidewater: The Salt Road"));
        }
    }

    @Test
    public void anEmptyQueryAsksNothingAndShowsNoResults() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "");
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // A blank query is not searched: the results pager stays hidden behind the search field.
            assertTrue(String.valueOf(backend.requests()), backend.requests().stream()
                    .noneMatch(r -> r.startsWith("GET /api/v2/search_v2/search?")));
            assertEquals(View.GONE, search.findViewById(R.id.pager).getVisibility());
        }
    }

    /** The start, the main menu's Search tab and its search bar: the search screen it opens. */
    static SearchActivity openTheSearchScreen() throws InterruptedException {
        return openTheSearchScreen(skipTheIntroToTheMainMenu().get());
    }

    /** The main menu's Search tab, its search bar tapped: the search screen it opens. */
    static SearchActivity openTheSearchScreen(MainMenuActivity main) throws InterruptedException {
        // The screens started before (a sign-in's) are passed over.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.tabSearch).performClick();
        Intent started = null;
        // The tab's page may still be replaced by the tab's navigation (off the main thread) when it first shows:
        // the user taps the search bar of the page shown until the search screen opens.
        for (int tap = 0; tap < 5 && started == null; tap++) {
            idleUntil(() -> shown(main) instanceof DiscoverFragment && shown(main).getView() != null);
            shown(main).requireView().findViewById(R.id.goToSearchButton).performClick();
            for (int i = 0; i < 40 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(main).getNextStartedActivity();
                if (started == null) {
                    Thread.sleep(50);
                }
            }
        }
        assertNotNull("the search bar opened nothing", started);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        // The screen asks the search form's structure as it opens: its results pager gets a tab per content type.
        idleUntil(() -> search.getSearchFragment().pagerAdapter.getCount() > 0);
        return search;
    }

    /** The query typed into the toolbar's search field and sent with the keyboard's search key. */
    static void submit(SearchActivity search, String query) {
        SearchAutoCompleteTextView field = search.getToolbar().findViewById(R.id.searchView);
        field.requestFocus();
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
