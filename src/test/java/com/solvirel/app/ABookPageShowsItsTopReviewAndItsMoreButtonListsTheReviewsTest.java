/*
 * One test walks the whole path: it signs in to the main menu, taps a title's tile, builds
 * BookPageActivity from the intent that tap started, clicks the more button inside the row
 * carrying the review, builds SingleFragmentActivity from the next started intent, and checks the
 * list of its hosted ReviewsFragment. Each screen exists only because Robolectric builds it from
 * the intent nextStarted hands back, so every tap must come before the build of the screen it
 * opens.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.hosted;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.bookpage.ReviewsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.BookPageContentAdapter;

/**
 * A book page shows the title's reviews (documents' top_user_reviews): their count and the first one's
 * text; its more button opens the reviews page, which lists them as the server has them.
 */
@RunWith(AppHostRunner.class)
public class ABookPageShowsItsTopReviewAndItsMoreButtonListsTheReviewsTest {

    /**
     * The same text is looked for on both screens, in the book page's row and in the reviews list,
     * so it must equal the review the backend serves for that title.
     */
    private static final String REVIEW = "Quiet, salty and kind. I read it in two nights.";

    @Test
    public void theBookPageShowsTheReviewAndTheMoreButtonListsIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            AppSteps.tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            RecyclerView list = page.bookPageFragment.recyclerView;
            // The row search below needs the adapter filled, so the wait is on the adapter's own
            // loading flag.
            idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);

            // The more button is taken from inside the row that holds the review text, not from
            // anywhere on the page.
            listRow(list, REVIEW).findViewById(R.id.moreReviewsButton).performClick();

            // The click started a SingleFragmentActivity; building it from that very intent is
            // what makes it host the reviews page.
            SingleFragmentActivity reviews = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            ListView rows = ((ReviewsFragment) hosted(reviews, ReviewsFragment.class)).reviewsList;
            idleUntil(() -> hasText(rows, REVIEW));
        }
    }
}
