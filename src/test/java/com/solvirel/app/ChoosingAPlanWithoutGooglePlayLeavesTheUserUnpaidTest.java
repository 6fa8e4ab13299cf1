package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserManager2;

/**
 * Subscribing without Google Play: a signed-in non-subscriber opens the plans from the Account page's upsell row,
 * the account flow lists the stand-in's plans, and choosing one goes to Google Play billing, which a device without
 * the Play Store can't reach: the app shows its payment failure and the user stays unpaid.
 */
@RunWith(AppHostRunner.class)
public class ChoosingAPlanWithoutGooglePlayLeavesTheUserUnpaidTest {

    @Test
    public void aNonSubscriberChoosesAPlanAndThePurchaseEndsInThePaymentFailure() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            Intent plans = nextAccountFlow(main).intent;
            ActivityController<AccountFlowActivity> flow = Robolectric.buildActivity(AccountFlowActivity.class, plans).setup();
            AccountFlowActivity account = flow.get();
            idleUntil(() -> planList(account) != null && planList(account).getAdapter().getItemCount() > 0);
            assertTrue(AppSteps.hasText(planList(account), "Plus"));
            assertTrue(AppSteps.hasText(planList(account), "Standard"));

            RecyclerView list = planList(account);
            list.findContainingItemView(AppSteps.findText(list, "Standard")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            account.findViewById(R.id.primarySubscribeButton).performClick();

            // No Play Store on this device: billing can't connect, and the app says the payment failed.
            String failed = account.getString(R.string.payment_generic_failure_title);
            idleUntil(() -> dialogWith(account, failed) != null);
            assertTrue(AppSteps.hasText(dialogWith(account, failed), account.getString(R.string.payment_purchase_google_failed_msg)));
            // The purchase's "Loading" spinner is closed under the failure.
            assertNull(dialogWith(account, account.getString(R.string.loading)));
            assertFalse(account.isFinishing());
            assertFalse(UserManager2.instance.isSubscriber());
        }
    }

    @Test
    public void aSubscribersAccountPageOffersNoPlans() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            String greeting = main.getString(R.string.settings_account_greeting, "Rae");
            idleUntil(() -> AppSteps.accountPageList(main) != null && AppSteps.hasText(AppSteps.accountPageList(main), greeting));

            assertTrue(UserManager2.instance.isSubscriber());
            assertNull(main.findViewById(R.id.viewAllPlansButton));
        }
    }

    /** The window of the dialog the account flow shows over the plan list with text, or null. */
    private static View dialogWith(AccountFlowActivity account, String text) {
        for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                if (AppSteps.hasText(window, text)) {
                    return window;
                }
            }
        }
        return null;
    }

    /** The plan list the account flow shows. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView list = !(page instanceof SubscriptionPlanListFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.planList);
        return list == null || list.getAdapter() == null ? null : list;
    }
}
