package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.UpdateSubscriptionActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * A member whose subscription is paused has no plan on the Account page; its "view all plans" opens the account flow,
 * which sends a paused member to the unpause confirmation instead of the plans. Confirming asks the server to resume
 * the subscription (payments/unpause) and the app says it is resumed; a refusal shows the server's message. Home's
 * promo banner offers a paused member the same unpause.
 */
@RunWith(AppHostRunner.class)
public class APausedSubscriberResumesFromTheAccountTabTest {

    @Test
    public void aPausedSubscriberConfirmsTheUnpauseAndTheSubscriptionResumes() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPaused(BackendStandIn.DEMO_EMAIL, true);
            UpdateSubscriptionActivity unpause = openTheUnpauseConfirmation();
            DialogFragment confirm = (DialogFragment) unpause.getSupportFragmentManager().findFragmentByTag("UpdateSubscriptionActivity");
            assertEquals(unpause.getString(R.string.unpause_dialog_title), text(confirm, R.id.dialogTitle));
            assertEquals(unpause.getString(R.string.unpause_confirmation), text(confirm, R.id.dialogMessage));
            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            Intent resumed = nextStarted(DefaultFormDialogActivity.class.getName());
            assertEquals(R.string.unpause_success_title, resumed.getIntExtra("TITLE_ID", 0));
            assertEquals(R.string.unpause_success_message, resumed.getIntExtra("MSG_ID", 0));
            assertFalse(backend.isPaused(BackendStandIn.DEMO_EMAIL));
            assertFalse(UserManager2.instance.isPaused());
            assertTrue(unpause.isFinishing());
            // The message shows in DefaultFormDialogActivity's dialog; its OK closes the screen.
            DefaultFormDialogActivity screen = Robolectric.buildActivity(DefaultFormDialogActivity.class, resumed).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
            assertEquals(screen.getString(R.string.unpause_success_title), text(shown, R.id.dialogTitle));
            assertEquals(screen.getString(R.string.unpause_success_message), text(shown, R.id.dialogMessage));
            shown.getDialog().findViewById(R.id.positiveButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void anUnpauseTheServerRefusesShowsItsMessageAndChangesNothing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPaused(BackendStandIn.DEMO_EMAIL, true);
            UpdateSubscriptionActivity unpause = openTheUnpauseConfirmation();
            // Meanwhile the subscription was resumed elsewhere: the server has nothing left to resume.
            backend.setPaused(BackendStandIn.DEMO_EMAIL, false);
            DialogFragment confirm = (DialogFragment) unpause.getSupportFragmentManager().findFragmentByTag("UpdateSubscriptionActivity");
            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            Intent refused = nextStarted(DefaultFormDialogActivity.class.getName());
            assertEquals("There is no paused subscription to resume.", refused.getStringExtra("MSG_STR"));
            assertEquals(0, refused.getIntExtra("TITLE_ID", 0));
            assertTrue(unpause.isFinishing());
            // The app keeps the paused state it had until the account info is fetched again.
            assertTrue(UserManager2.instance.isPaused());
        }
    }

    @Test
    public void homesPromoBannerOffersAPausedSubscriberTheUnpause() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPaused(BackendStandIn.DEMO_EMAIL, true);
            backend.addHomeModule("client_promo_banner", "Your subscription");
            MainMenuActivity main = signInFromTheAppIntro();
            String unpauseCta = main.getString(R.string.unpause_cta);
            idleUntil(() -> findText(main.getWindow().getDecorView(), unpauseCta) != null);
            assertTrue(AppSteps.hasText(main.getWindow().getDecorView(), main.getString(R.string.unpause_banner_subheader)));
            findText(main.getWindow().getDecorView(), unpauseCta).performClick();

            Intent update = nextStarted(UpdateSubscriptionActivity.class.getName());
            UpdateSubscriptionActivity unpause = Robolectric.buildActivity(UpdateSubscriptionActivity.class, update).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) unpause.getSupportFragmentManager().findFragmentByTag("UpdateSubscriptionActivity");
            assertEquals(unpause.getString(R.string.unpause_dialog_title), text(confirm, R.id.dialogTitle));
        }
    }

    /**
     * The paused member signs in, opens the Account tab and taps its "view all plans": the account flow sends a
     * paused member to the unpause screen and closes; the unpause screen shows its confirmation.
     */
    private static UpdateSubscriptionActivity openTheUnpauseConfirmation() throws Exception {
        MainMenuActivity main = signInFromTheAppIntro();
        assertTrue(UserManager2.instance.isPaused());
        main.findViewById(R.id.tabAccount).performClick();
        idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
        main.findViewById(R.id.viewAllPlansButton).performClick();

        Intent plans = nextAccountFlow(main).intent;
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class, plans).setup().get();
        assertTrue(flow.isFinishing());
        Intent update = nextStarted(UpdateSubscriptionActivity.class.getName());
        UpdateSubscriptionActivity unpause = Robolectric.buildActivity(UpdateSubscriptionActivity.class, update).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return unpause;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
