package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.ProxyBillingActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.PreferenceStore;
import unnamed.UserManager2;

/**
 * Subscribing through Google Play: a signed-in non-subscriber chooses a plan on the plans page, Play Billing opens
 * the Play Store's purchase sheet for the plan's product (the test's Play Store stand-in, on the device only for this
 * test), and the user pays there; once Google Play has told the server, the app takes the purchase (it keeps the
 * email that subscribed) and the user is a subscriber.
 */
@RunWith(AppHostRunner.class)
public class ANonSubscriberWhoPaysThroughGooglePlayIsSubscribedTest {

    @Test
    public void theConfirmedPurchaseSubscribesTheUser() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAppIntro();
            Application app = ApplicationProvider.getApplicationContext();
            PlayStoreStandIn store = PlayStoreStandIn.install(app);
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            Intent plans = nextAccountFlow(main).intent;
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, plans).setup().get();
            idleUntil(() -> planList(account) != null && planList(account).getAdapter().getItemCount() > 0);
            RecyclerView list = planList(account);
            list.findContainingItemView(AppSteps.findText(list, "Standard")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            account.findViewById(R.id.primarySubscribeButton).performClick();

            // Play Billing opens the Play Store's purchase sheet for the Standard plan's product.
            Intent sheet = nextStarted(ProxyBillingActivity.class.getName());
            ProxyBillingActivity billingFlow = Robolectric.buildActivity(ProxyBillingActivity.class, sheet).setup().get();
            assertEquals("standin_standard_monthly", store.pendingProduct());
            assertFalse(UserManager2.instance.isSubscriber());

            store.confirmPurchase(billingFlow);
            // Google Play tells the server of the new subscription.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            // The app takes the purchase once the server holds the membership: it keeps the email that subscribed.
            idleUntil(() -> BackendStandIn.DEMO_EMAIL.equals(
                    PreferenceStore.getString("solvirel_preferences", "last_google_play_subscribed_email")));
            assertTrue(UserManager2.instance.isSubscriber());
        }
    }

    /** The plan list the account flow shows. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView list = !(page instanceof SubscriptionPlanListFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.planList);
        return list == null || list.getAdapter() == null ? null : list;
    }
}
