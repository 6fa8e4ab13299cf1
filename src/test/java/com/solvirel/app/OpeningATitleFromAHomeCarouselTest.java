package com.solvirel.app;

import static com.solvirel.app.AppSteps.homeShows;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AppContainer;
import unnamed.HomeContentTypeStore;
import unnamed.UserManager2;

/**
 * A title tapped on a Home carousel opens through the app's document launcher (content preview -> book page
 * destination -> DocumentLauncher). A subscriber's tap opens the title's book page, whose primary button reads it in
 * the EPUB reader; a visitor's opens the page too, whose primary button offers the subscription (the account flow for
 * this title), and nothing opens the book. A title the server can't give (it stopped answering) opens nothing and
 * leaves the user on Home.
 */
@RunWith(AppHostRunner.class)
public class OpeningATitleFromAHomeCarouselTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void aSubscriberTapsACarouselTitleAndReadsItFromItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = AppSteps.signInFromTheAppIntro();
            idleUntil(UserManager2.instance::isSubscriber);

            tapTheTile(main, TITLE);
            Intent book = nextStarted(BookPageActivity.class.getName());
            assertEquals(1001, book.getIntExtra("doc_id", -1));
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));

            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
            primary.performClick();
            Intent reader = nextStarted("com.solvirel.app.document.EpubReaderActivity");
            assertEquals(1001, reader.getIntExtra("doc_id", -1));
        }
    }

    @Test
    public void aVisitorsTapOnASubscribersTitleOpensItsPageWhichOffersTheSubscriptionNotTheBook() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();

            tapTheTile(main, TITLE);
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.BecomeASubscriber).contentEquals(primary.getText()));
            primary.performClick();

            Intent upsell = nextStarted(AccountFlowActivity.class.getName());
            assertEquals(1001, upsell.getIntExtra("doc_id", -1));
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
    }

    @Test
    public void aTitleTheServerCannotGiveOpensNothingAndLeavesTheUserOnHome() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            homeShows(main, TITLE);
            // Home loads its titles anew, dropping those it shows, once the visitor's account info comes (a new promo
            // state): the server stops only after that load, or Home would be left empty rather than the tap refused
            idleUntil(() -> UserManager2.instance.getAccountInfo() != null);
            Thread.sleep(200);
            HomeContentTypeStore homeTabs = (HomeContentTypeStore) AppContainer.component.homeContentTypeStoreProvider.get();
            idleUntil(() -> homeTabs.stores.values().stream().noneMatch(tab -> tab.getDiscoverSource().isLoading));
            Application app = ApplicationProvider.getApplicationContext();
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the start opened
            }

            backend.close();
            tapTheTile(main, TITLE);
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertNull(shadowOf(app).getNextStartedActivity());
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
        }
    }
}
