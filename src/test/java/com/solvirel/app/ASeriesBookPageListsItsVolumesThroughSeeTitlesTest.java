/*
 * A Robolectric test opens the link of series title 1050 at launch through SplashActivity. It
 * builds each started screen in turn by hand, because Robolectric records started activities
 * instead of launching them. It waits for the book page's secondary button to read "see titles",
 * taps it and builds the SingleFragmentActivity that the tap started. The CollectionViewFragment
 * hosted there must list both named volumes.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A series on the book page (SeeTitlesInSeriesAction): the page of a series' canonical title (here opened
 * by its link at launch) offers a visitor the subscription and "see titles"; that tap opens the series' own page,
 * which lists its volumes.
 */
@RunWith(AppHostRunner.class)
public class ASeriesBookPageListsItsVolumesThroughSeeTitlesTest {

    @Test
    public void seeTitlesOpensTheSeriesPageWithItsVolumes() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media-site.example/book/1050/the-tidewater-chronicles"));
            Robolectric.buildActivity(SplashActivity.class, link).setup();
            // Idling the main looper lets the splash's posted work start the main menu.
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button secondary = page.findViewById(R.id.bookPageSecondaryCTA);
            // The label is set only once the title's info has arrived, so it is polled;
            // contentEquals compares the button's CharSequence text.
            idleUntil(() -> page.getString(R.string.book_page_see_titles).contentEquals(secondary.getText()));

            secondary.performClick();
            // Built from the intent the tap started, with no other wiring between the book page
            // and this screen.
            SingleFragmentActivity series = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            CollectionViewFragment list = (CollectionViewFragment) AppSteps.hosted(series, CollectionViewFragment.class);
            // Both volumes must appear, and the list fills asynchronously, so the check is polled.
            idleUntil(() -> hasText(list.getView(), "Tidewater: The Salt Road") && hasText(list.getView(), "Tidewater: The Flood Year"));
        }
    }
}
