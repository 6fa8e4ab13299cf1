package com.solvirel.app;

import static com.solvirel.app.AppSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.search.SearchFragment;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.modules.DiscoverFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.PreferenceStore;
import unnamed.SearchContentTypeGroup;
import unnamed.SearchViewState;

/**
 * From the main menu's Search tab the user taps the search bar: the search screen opens with its search field in the
 * toolbar. A query typed there and sent with the keyboard's search key goes to a full search: the screen gets the
 * server's search structure and its results pager one tab per content type group.
 */
@RunWith(AppHostRunner.class)
public class SearchTabOpensTheSearchScreenTest {

    @Test
    public void theSearchBarOpensTheSearchScreenAndAQueryGetsTheSearchTabs() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Records the intro as left, so the splash's next started activity is the main menu
            // that the lines below build.
            PreferenceStore.get("solvirel_preferences").edit()
                    .putInt(AppIntroActivity.EXTRA_APP_INTRO_STATE, AppIntroActivity.STATE_FINISHED).apply();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs the splash's posted main-thread work so its started intent is recorded before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            main.findViewById(R.id.tabSearch).performClick();
            Fragment discover = null;
            // The assignment in the condition keeps the last shown fragment in discover; the loop
            // waits up to 100 × 50 ms = 5 s, running posted main-thread work on each pass while
            // the tab's navigation runs off the main thread.
            for (int i = 0; i < 100 && !((discover = shown(main)) instanceof DiscoverFragment); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(String.valueOf(discover), discover instanceof DiscoverFragment);

            // The search bar navigates (off the main thread) to the search results tab: the search screen.
            discover.requireView().findViewById(R.id.goToSearchButton).performClick();
            Intent started = null;
            // Each getNextStartedActivity call consumes one queued intent, so other screens
            // started earlier are passed over until the search screen's intent comes.
            for (int i = 0; i < 100 && (started == null || !started.getComponent().getClassName().equals(SearchActivity.class.getName())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(main).getNextStartedActivity();
                // Sleeps only when nothing was started, so a backlog of earlier intents drains
                // without waiting.
                if (started == null) Thread.sleep(50);
            }
            assertNotNull(started);
            assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("BROWSE", started.getStringExtra("ARG_SELECTED_TAB"));

            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SearchFragment fragment = search.getSearchFragment();
            assertNotNull(fragment);
            SearchAutoCompleteTextView field = search.getToolbar().findViewById(R.id.searchView);
            // Checks identity, not equality: the toolbar's field must be the very instance the
            // fragment holds, so typing into it reaches the fragment's search.
            assertTrue(field == fragment.getSearchView());

            field.requestFocus();
            field.setText("Tidewater");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The pager has no pages until the search structure arrives; this waits up to 5 s for
            // it.
            for (int i = 0; i < 100 && fragment.pagerAdapter.getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The state value and its tab list are read raw, so each tab is cast to
            // SearchContentTypeGroup before its display name is taken.
            SearchViewState state = (SearchViewState) fragment.getViewModel().stateHolder.state.getValue();
            assertNotNull(state.pagerModel);
            // A tab per content type group of the structure, named by its display name.
            assertEquals(Arrays.asList("All", "Books", "Audiobooks", "Podcasts", "Articles", "Documents"),
                    ((List<?>) state.pagerModel.tabs).stream().map(t -> ((SearchContentTypeGroup) t).getDisplayName()).collect(Collectors.toList()));
            // Six pages match the six group names above, and page 1 is Books because All comes
            // first.
            assertEquals(6, fragment.pagerAdapter.getCount());
            assertEquals("Books", String.valueOf(fragment.pagerAdapter.getPageTitle(1)));
            // The request list is the failure message, showing what was asked if the structure
            // request is missing.
            assertTrue(String.valueOf(backend.requests()),
                    backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/search_v2/structure_dynamic")));
        }
    }
}
