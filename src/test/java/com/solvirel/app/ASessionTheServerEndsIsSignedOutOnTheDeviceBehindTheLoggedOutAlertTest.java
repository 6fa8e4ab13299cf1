/*
 * A Robolectric test signs a subscriber in, opens the link of title 1001 and waits until the book
 * page's primary button reads "read now". It then has the backend end the demo user's sessions
 * before tapping that button, so the reader it starts makes a request with the ended session. It
 * builds the logged-out alert from the started intent and waits for its dialog. It then checks
 * that UserManager2 and ApiClient hold no session. Cancelling the dialog must start the main menu
 * with the HOME tab selected.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvirel.api.ApiClient;
import com.solvirel.app.account.LoggedOutAlertActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.NavTab;
import unnamed.UserManager2;

/**
 * The server ends the signed-in user's session and a request that carries it is refused (401): besides the
 * logged-out alert, the device signs out (the app's logout case, confirmed), so behind the alert no account is held;
 * closing the alert returns to the main menu's home tab.
 */
@RunWith(AppHostRunner.class)
public class ASessionTheServerEndsIsSignedOutOnTheDeviceBehindTheLoggedOutAlertTest {

    private static final String LINK = "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac";

    @Test
    public void theRefusedSessionSignsTheDeviceOut() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // A subscriber is offered reading, so the primary button turns into "read now".
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            signInFromTheAppIntro();
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button readNow = page.findViewById(R.id.bookPagePrimaryCTA);
            // Waiting for the label means the book page's own requests have been answered before
            // the session ends.
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(readNow.getText()));

            // Ends the session on the server only; the device keeps its key until a request
            // carrying it is refused.
            backend.endSessions(BackendStandIn.DEMO_EMAIL);
            readNow.performClick();
            // Building the reader makes it send its request with the ended session.
            Robolectric.buildActivity(EpubReaderActivity.class, nextStarted(EpubReaderActivity.class.getName())).setup();

            LoggedOutAlertActivity alert = Robolectric.buildActivity(LoggedOutAlertActivity.class,
                    nextStarted(LoggedOutAlertActivity.class.getName())).setup().get();
            // The dialog is added after the activity is set up, so it is polled for by its tag.
            idleUntil(() -> alert.getSupportFragmentManager().findFragmentByTag("LoggedOutAlertActivity") instanceof DialogFragment);
            // Signing out may finish after the alert shows, so it is polled; only then are the
            // session fields checked.
            idleUntil(() -> !UserManager2.instance.isLoggedIn());
            assertNull(UserManager2.instance.getSession());
            // The API client's own session key is cleared as well, so later requests carry none.
            assertNull(ApiClient.getSessionKey());

            ((DialogFragment) alert.getSupportFragmentManager().findFragmentByTag("LoggedOutAlertActivity")).getDialog().cancel();
            // The selected tab travels as the enum's name, not its ordinal.
            assertEquals(NavTab.HOME.name(), nextStarted(MainMenuActivity.class.getName()).getStringExtra("ARG_SELECTED_TAB"));
        }
    }
}
