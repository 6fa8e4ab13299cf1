/*
 * Signs a subscriber in through the browser-based account flow, then launches the app with a
 * book's site link. It follows the chain splash, main menu, book page, building each activity from
 * the intent the one before it started. Once the page shows the title and the primary button says
 * "Read now", a click must start the EPUB reader for document 1001, the id carried in the link.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * On a book's page a subscriber's primary button says "Read now" and opens the book in the EPUB
 * reader (through the document launcher and its gates).
 */
@RunWith(AppHostRunner.class)
public class BookPagePrimaryButtonOpensTheReaderTest {

    /**
     * Must match the title the backend serves for id 1001, the id in the link below; the wait on
     * the page's title compares against it.
     */
    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void aSubscribersPrimaryButtonOnABookPageReadsTheBookInTheEpubReader() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The demo account becomes a subscriber before sign-in, so the signed-in user is one
            // whose primary button offers "Read now".
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            // Sign-in goes through a browser, so one is installed before the login button is
            // tapped.
            installABrowser();
            AppIntroActivity appIntro = startAtTheAppIntro();
            appIntro.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            // The account flow finishes once sign-in completes; the next wait then holds until the
            // user manager reports a subscriber, so the book page is built with that state.
            idleUntil(account::isFinishing);
            idleUntil(UserManager2.instance::isSubscriber);

            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent menu = nextStarted(MainMenuActivity.class.getName());
            // The menu activity only needs its setup, which starts the book page for the link; its
            // instance is not kept.
            Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
            Intent book = nextStarted(BookPageActivity.class.getName());
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));

            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
            primary.performClick();

            // The reader activity is named by its class name string; the intent it was started
            // with must carry the link's document id.
            Intent reader = nextStarted("com.solvirel.app.document.EpubReaderActivity");
            assertEquals(1001, reader.getIntExtra("doc_id", -1));
        }
    }
}
