package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookPageContentAdapter;

/**
 * A launch with a book's site link (the README's start command) ends on that book's page, which shows the book as
 * the catalogue has it (title, author, summary): the link carries only the id and a slug, so the page asks the server
 * for the book's details.
 */
@RunWith(AppHostRunner.class)
public class BookLinkAtLaunchShowsTheBookPageTest {

    /** Launches the app with the link and opens the book page the main menu starts for it. */
    private static BookPageActivity bookPageOpenedByLaunchingWith(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(splash).getNextStartedActivity();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), book.getComponent().getClassName());
        return Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
    }

    @Test
    public void aBookLinkAtLaunchShowsTheBooksPageWithItsTitleAuthorAndSummary() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = bookPageOpenedByLaunchingWith(
                    "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac");
            TextView title = page.findViewById(R.id.documentTitle);
            // The details arrive from the stand-in in the background.
            for (int i = 0; i < 50 && !"The Lighthouse Keeper's Almanac".contentEquals(title.getText()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                title = page.findViewById(R.id.documentTitle);
            }
            assertEquals("The Lighthouse Keeper's Almanac", title.getText().toString());
            assertEquals("By Mara Ellison", ((TextView) page.findViewById(R.id.authorsList)).getText().toString());
            // Below the header, the book's summary (its description).
            assertNotNull(AppSteps.listRow(page.bookPageFragment.recyclerView,
                    "A year of storms, ships and small mercies at the edge of the map."));
        }
    }

    /** A songbook's page (sheet music) lists its pieces under its table of contents, and its contributors. */
    @Test
    public void aSongbooksPageShowsItsTableOfContentsAndContributors() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = bookPageOpenedByLaunchingWith(
                    "https://www.media-site.example/document/1501/harbour-songs-for-piano");
            RecyclerView list = page.bookPageFragment.recyclerView;
            AppSteps.idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);
            assertTrue(AppSteps.hasText(AppSteps.listRow(list, page.getString(R.string.book_page_table_of_contents)), "Fog Bell Reel"));
            assertTrue(AppSteps.hasText(AppSteps.listRow(list, page.getString(R.string.book_page_contributors)), "Ada Rowe"));
        }
    }

    @Test
    public void aLinkToABookTheCatalogueDoesntHaveTellsTheUserTheBookCouldntBeLoaded() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = bookPageOpenedByLaunchingWith("https://www.media-site.example/book/999999/no-such-book");
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(page.getString(R.string.error_unknown_cause), ShadowToast.getTextOfLatestToast());
            assertEquals("no such book", ((TextView) page.findViewById(R.id.documentTitle)).getText().toString());
        }
    }
}
