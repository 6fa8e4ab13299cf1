package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.TappingASearchResultOpensItsBookPageTest.tapTheRow;
import static com.solvirel.app.TappingASearchResultOpensItsBookPageTest.theBooksTabForTidewater;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A visitor's quick view drawer (over the search screen, for a book opened before) closes once its "view
 * details" has opened the book page, so the search screen is back under the book page.
 */
@RunWith(AppHostRunner.class)
public class TheQuickViewClosesWhenItsViewDetailsOpensTheBookPageTest {

    @Test
    public void viewDetailsOpensTheBookPageAndClosesTheDrawer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            Fragment books = theBooksTabForTidewater(search);
            tapTheRow(books, "Tidewater: The Salt Road");
            // The book page is created from the intent the first tap started and is then
            // destroyed. The search screen is left on top again before the second tap.
            Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName()))
                    .setup().pause().stop().destroy();
            tapTheRow(books, "Tidewater: The Salt Road");
            FragmentManager fragments = search.getSupportFragmentManager();
            // Waits until the drawer is added, laid out and showing the title. The && chain checks
            // each lookup for null before getView or hasText uses it.
            idleUntil(() -> fragments.findFragmentByTag("QuickViewDrawer") != null
                    && fragments.findFragmentByTag("QuickViewDrawer").getView() != null
                    && hasText(fragments.findFragmentByTag("QuickViewDrawer").getView(), "Tidewater: The Salt Road"));

            fragments.findFragmentByTag("QuickViewDrawer").requireView().findViewById(R.id.viewDetails).performClick();

            // The default of -1 makes a missing "doc_id" extra fail the equality check rather than
            // throw.
            assertEquals(1004, nextStarted(BookPageActivity.class.getName()).getIntExtra("doc_id", -1));
            // The drawer may be removed after the click returns, so the test waits for it rather
            // than checking it once.
            idleUntil(() -> fragments.findFragmentByTag("QuickViewDrawer") == null);
        }
    }
}
