/*
 * Signs in a subscriber whose payment the backend marks as failed, opens a carousel title's book
 * page and checks the gate there. The primary button reads "Read now" but is disabled, and a
 * download tap starts only the payment update dialog. Both backend flags are set before sign-in,
 * so the account the app loads already carries them.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * The payment gate: a subscriber whose last payment failed (membership in dunning) still gets the book page
 * of a carousel's title, but its "Read now" is disabled, and the download button asks to update the payment instead
 * of storing the title.
 */
@RunWith(AppHostRunner.class)
public class BookPageOfASubscriberWhosePaymentFailedTest {

    @Test
    public void readingIsDisabledAndADownloadTapAsksToUpdateThePayment() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPaymentFailed(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            // Holds until the user manager reports dunning, so the book page is opened only after
            // that state has been loaded.
            idleUntil(UserManager2.instance::isDunning);

            tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            // The label is waited for rather than checked at once because it is set over later
            // looper frames; only with "Read now" shown is the disabled state the one under test.
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
            assertFalse(primary.isEnabled());

            page.findViewById(R.id.bookPageDownloadButton).performClick();
            nextStarted(UpdatePaymentDialogActivity.class.getName());
            // After the payment dialog's start, the application's queue of started activities must
            // be empty, so the download tap started nothing else.
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
    }
}
