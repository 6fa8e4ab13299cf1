package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.BookPageContentAdapter;
import unnamed.DocumentsDbAdapter;

/**
 * A book page lists the titles related to its own (documents/related_modules) under it. A tap on one goes
 * through the book page's own navigation (NavDestinationHandler -> OpenBookPageAction), which gets the title from the
 * book page repository (the stored row, else the server's): a title the device doesn't hold opens its book page; one
 * the server can't give (it stopped answering) opens nothing, and the user stays on the book page.
 */
@RunWith(AppHostRunner.class)
public class ARelatedTitleOnABookPageOpensItsOwnBookPageTest {

    /**
     * Title of related document 1004, matched in the list and on its opened page.
     */
    private static final String RELATED = "Tidewater: The Salt Road";

    @Test
    public void aRelatedTitleTheDeviceDoesNotHoldOpensItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            AppSteps.tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            RecyclerView list = page.bookPageFragment.recyclerView;
            idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);
            // Precondition: 1004 is not stored locally, so opening it depends on the repository's
            // server path.
            assertNull(DocumentsDbAdapter.getDefaultInstance().getDocument(1004));

            // The matched text view itself is not clickable; the loop climbs parents to the first
            // clickable ancestor, which takes the tap.
            View card = findText(listRow(list, RELATED), RELATED);
            while (!card.isClickable()) {
                card = (View) card.getParent();
            }
            card.performClick();

            Intent related = nextStarted(BookPageActivity.class.getName());
            // -1 is only the default for a missing extra; the started intent must carry 1004.
            assertEquals(1004, related.getIntExtra("doc_id", -1));
            BookPageActivity relatedPage = Robolectric.buildActivity(BookPageActivity.class, related).setup().get();
            idleUntil(() -> RELATED.contentEquals(((TextView) relatedPage.findViewById(R.id.documentTitle)).getText()));
        }
    }

    @Test
    public void aRelatedTitleTheServerCannotGiveOpensNothingAndLeavesTheUserOnTheBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            AppSteps.tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            RecyclerView list = page.bookPageFragment.recyclerView;
            idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);
            View card = findText(listRow(list, RELATED), RELATED);
            while (!card.isClickable()) {
                card = (View) card.getParent();
            }
            Application app = ApplicationProvider.getApplicationContext();
            // Drains every start recorded so far, so the null check after the tap sees only what
            // the tap started.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the start opened
            }

            backend.close();
            card.performClick();
            // 40 rounds of idling the main looper with 50 ms sleeps, about 2 s, give the failed
            // fetch time to come back and post any result.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(page.isFinishing());
        }
    }
}
