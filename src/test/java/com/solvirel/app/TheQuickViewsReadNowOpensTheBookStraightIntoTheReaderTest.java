package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.TappingASearchResultOpensItsBookPageTest.tapTheRow;
import static com.solvirel.app.TappingASearchResultOpensItsBookPageTest.theBooksTabForTidewater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
 * The quick view drawer's primary button (over the search screen, for a book opened before) reads "Read
 * now" and opens the book page straight into the reader (direct reading), closing the drawer: the book page goes on
 * to the EPUB reader by itself. Its secondary button, "Save", saves the book to the signed-in user's library.
 */
@RunWith(AppHostRunner.class)
public class TheQuickViewsReadNowOpensTheBookStraightIntoTheReaderTest {

    @Test
    public void readNowOpensTheBookPageInDirectReading() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            FragmentManager fragments = theQuickViewOfTidewater(search);

            TextView readNow = fragments.findFragmentByTag("QuickViewDrawer").requireView().findViewById(R.id.ctaButton1);
            assertEquals("Read now", readNow.getText().toString());
            readNow.performClick();

            Intent book = nextStarted(BookPageActivity.class.getName());
            assertEquals(1004, book.getIntExtra("doc_id", -1));
            assertTrue("not opened for direct reading", book.getBooleanExtra("direct_reading", false));
            idleUntil(() -> fragments.findFragmentByTag("QuickViewDrawer") == null);
            // The book page goes on to the reader by itself.
            Robolectric.buildActivity(BookPageActivity.class, book).setup();
            assertEquals(1004, nextStarted("com.solvirel.app.document.EpubReaderActivity").getIntExtra("doc_id", -1));
        }
    }

    /** A signed-in user's quick view "Save" (its secondary button) puts the book in the server's library. */
    @Test
    public void saveAddsTheBookToTheLibrary() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen(signInFromTheAppIntro());
            FragmentManager fragments = theQuickViewOfTidewater(search);

            TextView save = fragments.findFragmentByTag("QuickViewDrawer").requireView().findViewById(R.id.ctaButton2);
            assertEquals("Save", save.getText().toString());
            save.performClick();

            idleUntil(() -> backend.account(BackendStandIn.DEMO_EMAIL).getLibrary().contains(1004));
        }
    }

    /** The quick view of "Tidewater: The Salt Road" (a book opened before) from the search screen's Books tab, once shown. */
    private static FragmentManager theQuickViewOfTidewater(SearchActivity search) throws InterruptedException {
        Fragment books = theBooksTabForTidewater(search);
        tapTheRow(books, "Tidewater: The Salt Road");
        Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName()))
                .setup().pause().stop().destroy();
        tapTheRow(books, "Tidewater: The Salt Road");
        FragmentManager fragments = search.getSupportFragmentManager();
        idleUntil(() -> fragments.findFragmentByTag("QuickViewDrawer") != null
                && fragments.findFragmentByTag("QuickViewDrawer").getView() != null
                && hasText(fragments.findFragmentByTag("QuickViewDrawer").getView(), "Read now"));
        return fragments;
    }
}
