/*
 * A Robolectric test uses the same setup as the session-ending case: a subscriber signs in, opens
 * title 1001's link and waits for "read now". It then has the server end the session and taps
 * "read now", so the started reader's request is refused. It builds the LoggedOutAlertActivity,
 * finds its dialog fragment by tag and checks the dialog's title and body texts. Its positive
 * button must start AccountFlowActivity on the login page as an authentication flow from an
 * invalid session, and the alert must then finish.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.LoggedOutAlertActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AccountFlowAction;
import unnamed.AccountFlowPage;
import unnamed.AppScreen;

/**
 * The server ends the signed-in user's session: the next request that carries it is refused, the logged-out alert
 * tells the user, and its log-in button opens the account flow on the login page, as an invalid session's flow.
 */
@RunWith(AppHostRunner.class)
public class ASessionTheServerEndsShowsTheLoggedOutAlertWhoseLogInOpensTheLoginTest {

    private static final String LINK = "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac";

    @Test
    public void theRefusedSessionShowsTheAlertAndItsLogInStartsTheLogin() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Marked a subscriber so the book page offers "read now" rather than a subscription.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            signInFromTheAppIntro();
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
            // Idling the main looper lets the splash start the main menu, whose intent is taken
            // next.
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button readNow = page.findViewById(R.id.bookPagePrimaryCTA);
            // The label is polled because it is set only once the title's info has arrived.
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(readNow.getText()));

            // The server ends the session; the reader then asks for the book's token with it.
            backend.endSessions(BackendStandIn.DEMO_EMAIL);
            readNow.performClick();
            // Building the reader from its started intent is what sends the refused request.
            Robolectric.buildActivity(EpubReaderActivity.class, nextStarted(EpubReaderActivity.class.getName())).setup();

            LoggedOutAlertActivity alert = Robolectric.buildActivity(LoggedOutAlertActivity.class,
                    nextStarted(LoggedOutAlertActivity.class.getName())).setup().get();
            // The dialog fragment is added after setup, so the test waits for it under the
            // activity's tag.
            idleUntil(() -> alert.getSupportFragmentManager().findFragmentByTag("LoggedOutAlertActivity") instanceof DialogFragment);
            DialogFragment dialog = (DialogFragment) alert.getSupportFragmentManager().findFragmentByTag("LoggedOutAlertActivity");
            // The texts are searched in the dialog's own window, not in the activity's.
            View shown = dialog.getDialog().getWindow().getDecorView();
            assertTrue(hasText(shown, alert.getString(R.string.loggedin_user_deleted_title)));
            assertTrue(hasText(shown, alert.getString(R.string.loggedin_user_deleted)));

            // The log-in button lives in the dialog's view, so it is found from that decor view.
            shown.findViewById(R.id.positiveButton).performClick();
            Intent flow = nextStarted(AccountFlowActivity.class.getName());
            // The extras are enum ordinals; the default of -1 matches no ordinal, so a missing
            // extra fails instead of passing as ordinal 0.
            assertEquals(AccountFlowPage.LOGIN.ordinal(), flow.getIntExtra("landing_page", -1));
            assertEquals(AccountFlowAction.AUTHENTICATION.ordinal(), flow.getIntExtra("flow_action", -1));
            // The flow's source tells the account flow it was opened for an invalid session.
            assertEquals(AppScreen.INVALID_SESSION.ordinal(), flow.getIntExtra("flow_source", -1));
            // The alert finishes after starting the flow, possibly on a later looper turn, so this
            // is polled.
            idleUntil(alert::isFinishing);
        }
    }
}
