/*
 * Searches for "Tidewater", waits until a match appears on the All tab, then moves the pager to
 * index 1. The backend must then receive a books-only search request carrying the query. The page
 * at index 1 must list both Tidewater books and not "Rivers Without Maps". Each step waits on a
 * condition through idleUntil before the next one reads the screen.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.submit;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * After a search the user turns to the Books tab: the query is searched among books, and the tab's page lists the
 * matching books as result rows.
 */
@RunWith(AppHostRunner.class)
public class TheBooksTabShowsTheMatchingBooksTest {

    @Test
    public void theBooksTabListsTheBooksThatMatchTheQuery() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Tidewater");
            idleUntil(() -> hasText(search.getWindow().getDecorView(), "Tidewater: The Salt Road"));
            ViewPager pager = search.findViewById(R.id.pager);
            pager.setCurrentItem(1);
            // The logged request is matched by its path prefix and two query parameters, so the
            // order of parameters in the URL does not matter.
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/search_v2/search?")
                    && r.contains("content_type=books") && r.contains("query=Tidewater")));
            Fragment books = search.getSearchFragment().pagerAdapter.pageAt(1);
            // The fragment's view is null until it is created, so that check comes first and keeps
            // hasText from reading a missing view.
            idleUntil(() -> books.getView() != null && hasText(books.getView(), "Tidewater: The Salt Road"));
            View page = books.requireView();
            idleUntil(() -> hasText(page, "Tidewater: The Flood Year"));
            // This check runs only after both matching books are shown, so a missing row means the
            // title was left out of the results, not that the list was still loading.
            assertFalse(hasText(page, "Rivers Without Maps"));
        }
    }
}
