package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.presentation.quickview.QuickViewFragment;
import com.solvirel.presentation.thumbnail.ThumbnailView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * On the search screen the user searches and taps a match: a row of the Books tab, or a tile of the
 * overview's carousel. The tap opens the title's content preview: for a visitor, the book page (the app's document
 * launcher) while the app doesn't know the title's type, the quick view drawer once it does (a book opened before),
 * which loads the book and shows it, and whose "view details" opens the book page.
 */
@RunWith(AppHostRunner.class)
public class TappingASearchResultOpensItsBookPageTest {

    @Test
    public void theFirstMatchingBookTappedOpensItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            Fragment books = theBooksTabForTidewater(search);
            tapTheRow(books, "Tidewater: The Salt Road");

            Intent book = nextStarted(BookPageActivity.class.getName());
            assertEquals(1004, book.getIntExtra("doc_id", -1));
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> "Tidewater: The Salt Road".contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        }
    }

    @Test
    public void aTitleOfTheOverviewsCarouselTappedOpensItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Tidewater");
            idleUntil(() -> hasText(search.getWindow().getDecorView(), "Tidewater: The Flood Year"));

            // The tile's cover takes the tap.
            View tile = findText(search.getWindow().getDecorView(), "Tidewater: The Flood Year");
            while (!(tile.getParent() instanceof RecyclerView)) {
                tile = (View) tile.getParent();
            }
            cover(tile).performClick();

            Intent book = nextStarted(BookPageActivity.class.getName());
            assertEquals(1005, book.getIntExtra("doc_id", -1));
        }
    }

    @Test
    public void aVisitorsTapOnABookOpenedBeforeOpensItsQuickViewDrawerShowingTheBookAndItsDetailsLink() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            Fragment books = theBooksTabForTidewater(search);
            tapTheRow(books, "Tidewater: The Salt Road");
            Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName()))
                    .setup().pause().stop().destroy();

            // Now the app knows the title is a book: a visitor's tap opens its quick view drawer over the search screen,
            // not the book page.
            tapTheRow(books, "Tidewater: The Salt Road");
            idleUntil(() -> search.getSupportFragmentManager().findFragmentByTag("QuickViewDrawer") != null);
            QuickViewFragment quickView = (QuickViewFragment) search.getSupportFragmentManager().findFragmentByTag("QuickViewDrawer");
            assertEquals(1004, quickView.getViewModel().getDocId());
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
            // The drawer loads the book: its title, author and description replace the loading placeholders.
            View drawer = quickView.requireView();
            idleUntil(() -> hasText(drawer, "Tidewater: The Salt Road"));
            assertEquals("The first Tidewater novel: a smuggler's daughter and a road across the marsh.",
                    ((TextView) drawer.findViewById(R.id.description)).getText().toString());
            assertTrue(((TextView) drawer.findViewById(R.id.author)).getText().toString().contains("Ines Varga"));
            assertEquals(View.GONE, drawer.findViewById(R.id.include_shimmer).getVisibility());

            // Its "view details" opens the book page.
            drawer.findViewById(R.id.viewDetails).performClick();
            assertEquals(1004, nextStarted(BookPageActivity.class.getName()).getIntExtra("doc_id", -1));
        }
    }

    /** "Tidewater" searched, then the Books tab turned to: its page, once it lists "Tidewater: The Salt Road". */
    static Fragment theBooksTabForTidewater(SearchActivity search) throws InterruptedException {
        submit(search, "Tidewater");
        idleUntil(() -> hasText(search.getWindow().getDecorView(), "Tidewater: The Salt Road"));
        ViewPager pager = search.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        Fragment books = search.getSearchFragment().pagerAdapter.pageAt(1);
        idleUntil(() -> books.getView() != null && hasText(books.getView(), "Tidewater: The Salt Road"));
        return books;
    }

    static void tapTheRow(Fragment page, String title) {
        View row = findText(page.requireView(), title);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View cover(View view) {
        if (view instanceof ThumbnailView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cover(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
