/*
 * Both tests share openTheRenewalFromHome: the backend marks the account subscribed and cancelled,
 * a Home promo banner module is added, the user signs in, the Resume button is tapped and
 * UpdateSubscriptionActivity is built from the intent that tap started. The first test confirms
 * and then checks the success intent's extras, the backend's cancelled flag, the promo state and
 * that the screen finishes. The second withdraws the subscription on the backend after the screen
 * opened, so the confirmation fails; failure then finds the error dialog by its title. text reads
 * a TextView from a dialog's view.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.account.UpdateSubscriptionActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.DateUtils;
import unnamed.UserManager2;

/**
 * A subscriber who cancelled stays subscribed until the end date, and Home's promo banner offers to resume the
 * subscription: its confirmation names the end date, and confirming asks the server to renew (payments/renew), which
 * withdraws the cancellation; the app says the subscription is renewed and offers the renewal no more.
 */
@RunWith(AppHostRunner.class)
public class ACancelledSubscriptionIsRenewedFromTheHomeBannerTest {

    @Test
    public void resumingACancelledSubscriptionFromHomeRenewsIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setCancelled(BackendStandIn.DEMO_EMAIL, true);
            UpdateSubscriptionActivity renew = openTheRenewalFromHome(backend);
            // The confirmation is found under the tag "UpdateSubscriptionActivity", the activity's
            // class name, not a name of the dialog.
            DialogFragment confirm = (DialogFragment) renew.getSupportFragmentManager().findFragmentByTag("UpdateSubscriptionActivity");
            assertEquals(renew.getString(R.string.renew_order_dialog_title), text(confirm, R.id.dialogTitle));
            // The expected date goes through the same DateUtils.formatDate the app's message uses,
            // taken from the account's end date in seconds, so the comparison does not depend on
            // the date format.
            String endDate = DateUtils.formatDate(UserManager2.instance.getAccountInfo().getMembershipInfo().getEndDateSeconds().intValue());
            assertEquals(renew.getString(R.string.renew_order_dialog_message_with_bill_date, endDate), text(confirm, R.id.dialogMessage));
            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            // Success is shown by starting DefaultFormDialogActivity, with title and message
            // passed as resource ids; the default 0 makes a missing extra fail the assertion.
            Intent renewed = nextStarted(DefaultFormDialogActivity.class.getName());
            assertEquals(R.string.renew_success_title, renewed.getIntExtra("TITLE_ID", 0));
            assertEquals(R.string.renew_success_message, renewed.getIntExtra("MSG_ID", 0));
            // These checks follow the success intent straight away, with no further wait.
            assertFalse(backend.isCancelled(BackendStandIn.DEMO_EMAIL));
            // After the renewal the banner's offer is gone: the promo state is NONE while the user
            // is still a subscriber.
            assertEquals(UserAccountInfo.PromoState.NONE, UserManager2.instance.getSubscriptionPromoState());
            assertTrue(UserManager2.instance.isSubscriber());
            assertTrue(renew.isFinishing());
        }
    }

    @Test
    public void aRenewalTheServerRefusesSaysThePaymentFailedAndKeepsTheOffer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setCancelled(BackendStandIn.DEMO_EMAIL, true);
            UpdateSubscriptionActivity renew = openTheRenewalFromHome(backend);
            // Meanwhile the subscription ended: the server has no cancelled subscription left to renew.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, false);
            DialogFragment confirm = (DialogFragment) renew.getSupportFragmentManager().findFragmentByTag("UpdateSubscriptionActivity");
            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            String failed = renew.getString(R.string.payment_purchase_failed_title);
            // The failure dialog is found by its title, since its tag is not used here.
            idleUntil(() -> failure(renew, failed) != null);
            assertTrue(AppSteps.hasText(failure(renew, failed), renew.getString(R.string.payment_purchase_failed)));
            // On failure the renewal screen stays open, the backend's cancelled flag stays set and
            // the app keeps offering RENEW.
            assertFalse(renew.isFinishing());
            assertTrue(backend.isCancelled(BackendStandIn.DEMO_EMAIL));
            assertEquals(UserAccountInfo.PromoState.RENEW, UserManager2.instance.getSubscriptionPromoState());
        }
    }

    /**
     * The subscriber who cancelled signs in; Home's promo banner (a client_promo_banner module) offers to resume the
     * subscription, and its button opens the renewal confirmation.
     */
    private static UpdateSubscriptionActivity openTheRenewalFromHome(BackendStandIn backend) throws Exception {
        // The module is added before signing in, so Home can show the banner once the main menu
        // loads.
        backend.addHomeModule("client_promo_banner", "Your subscription");
        MainMenuActivity main = signInFromTheAppIntro();
        // Subscribed until the end date, and offered to renew.
        assertTrue(UserManager2.instance.isSubscriber());
        assertEquals(UserAccountInfo.PromoState.RENEW, UserManager2.instance.getSubscriptionPromoState());
        String resume = main.getString(R.string.ResumeSubscription);
        AppSteps.homeShows(main, resume);
        assertTrue(AppSteps.hasText(main.getWindow().getDecorView(), main.getString(R.string.renew_banner_subheader)));
        // The click goes to the view found by the Resume text in the main window's decor view.
        findText(main.getWindow().getDecorView(), resume).performClick();

        Intent update = nextStarted(UpdateSubscriptionActivity.class.getName());
        UpdateSubscriptionActivity renew = Robolectric.buildActivity(UpdateSubscriptionActivity.class, update).setup().get();
        // Idling the main looper lets the confirmation dialog be added before the callers look it
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return renew;
    }

    /** The window of the renewal screen's dialog showing [title], or null. */
    private static View failure(UpdateSubscriptionActivity renew, String title) {
        // Only DialogFragments whose dialog already exists are searched; the decor view is
        // returned so the caller can check the message in the same window.
        for (Fragment fragment : renew.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && AppSteps.hasText(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), title)) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * The dialog must already be created and the id must name a TextView.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
