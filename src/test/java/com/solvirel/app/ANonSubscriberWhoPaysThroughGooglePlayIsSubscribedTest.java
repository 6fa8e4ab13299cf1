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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
            PlayStoreStandIn store = PlayStoreStandIn.install(ApplicationProvider.getApplicationContext());
            AccountFlowActivity account = payForTheStandardPlan(main, store);
            // The app hands the purchase to the server (SubscribeGooglePlayBilling), which Google Play then tells of
            // the new subscription.
            idleUntil(() -> !backend.googlePlayPurchases(BackendStandIn.DEMO_EMAIL).isEmpty());
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            // The app takes the purchase once the server holds the membership: it keeps the email that subscribed,
            // and the plans page closes (this brand goes back with no opt-in).
            idleUntil(() -> BackendStandIn.DEMO_EMAIL.equals(
                    PreferenceStore.getString("solvirel_preferences", "last_google_play_subscribed_email")));
            assertTrue(UserManager2.instance.isSubscriber());
            idleUntil(account::isFinishing);
        }
    }

    /**
     * The server doesn't hold the membership while the app waits for it: the app reports the failure and schedules
     * the purchase sync, which, once Google Play has told the server, takes the membership and acknowledges the
     * purchase with Google Play.
     */
    @Test
    public void aPurchaseTheServerConfirmsLateIsAcknowledgedByThePurchaseSync() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            MainMenuActivity main = signInFromTheAppIntro();
            PlayStoreStandIn store = PlayStoreStandIn.install(app);
            AccountFlowActivity account = payForTheStandardPlan(main, store);
            idleUntil(() -> !backend.googlePlayPurchases(BackendStandIn.DEMO_EMAIL).isEmpty());
            String token = backend.googlePlayPurchases(BackendStandIn.DEMO_EMAIL).get(0);

            // The app asks for the membership nine times, two seconds apart (handing the purchase over each time), then
            // gives up and schedules the sync.
            idleUntil(() -> backend.requests().stream().filter(r -> r.startsWith("POST /api/v2/payments/google_play_subscribe")).count() >= 5);
            idleUntil(() -> !purchaseSyncs(app).isEmpty());
            assertFalse(UserManager2.instance.isSubscriber());
            assertFalse(store.isAcknowledged(token));

            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
            WorkInfo sync = purchaseSyncs(app).get(0);
            driver.setAllConstraintsMet(sync.getId());
            driver.setInitialDelayMet(sync.getId());
            idleUntil(() -> store.isAcknowledged(token));
            assertTrue(UserManager2.instance.isSubscriber());
        }
    }

    /**
     * From the Account tab's plans, the user chooses Standard and pays on the Play Store's purchase sheet, which then
     * closes; returns the plans page.
     */
    private static AccountFlowActivity payForTheStandardPlan(MainMenuActivity main, PlayStoreStandIn store) throws Exception {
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
        ActivityController<ProxyBillingActivity> billing = Robolectric.buildActivity(ProxyBillingActivity.class, sheet).setup();
        assertEquals("standin_standard_monthly", store.pendingProduct());
        assertFalse(UserManager2.instance.isSubscriber());
        store.confirmPurchase(billing.get());
        assertTrue(billing.get().isFinishing());
        billing.pause().stop().destroy();
        return account;
    }

    private static List<WorkInfo> purchaseSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("GooglePlayAcknowledgePurchaseWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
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
