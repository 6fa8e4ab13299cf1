/*
 * Drives a subscriber from the app intro through browser sign-in, then opens a book's page from a
 * web link by way of the splash and main menu. It ends the account's server sessions while the
 * page already offers Read now, taps it, builds the reader from the intent it started, and waits
 * until the reader finishes.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * When the server refuses the book's access token (here the session has ended on the server since the book
 * page was opened), the EPUB reader does not stay on its loading screen: it closes, back to the book page.
 */
@RunWith(AppHostRunner.class)
public class ARefusedBookTokenClosesTheReaderTest {

    @Test
    public void theReaderClosesWhenTheTokenIsRefused() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            // Sign-in goes through the browser below, so one is installed before the login button
            // is tapped.
            installABrowser();
            AppIntroActivity appIntro = startAtTheAppIntro();
            appIntro.findViewById(R.id.loginButton).performClick();
            // The login starts the account flow for a result; Robolectric only records that start,
            // so the flow is built here from the recorded intent.
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            idleUntil(account::isFinishing);
            // The book page's primary button is only checked once the app holds the subscriber
            // state.
            idleUntil(UserManager2.instance::isSubscriber);

            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
            // The splash routes the link: it starts the main menu, which starts the book page;
            // nextStarted takes each recorded start in that order.
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button readNow = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(readNow.getText()));

            // Sessions end only after the page has shown Read now, so the later token request for
            // the book is the one the server refuses.
            backend.endSessions(BackendStandIn.DEMO_EMAIL);
            readNow.performClick();
            EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class,
                    nextStarted(EpubReaderActivity.class.getName())).setup().get();
            idleUntil(reader::isFinishing);
        }
    }
}
