/*
 * Takes a web-checkout user from the account tab through the plan list to the payment page. The
 * test then plays the checkout browser coming back on the app's "<package>.braintree" scheme. That
 * link is resolved through the package manager as a device would resolve it, then launched into
 * BraintreeReturnActivity while the account flow is paused. That activity must close after putting
 * the intent into BraintreeReturnStore. Resuming the flow must clear that pending intent, while
 * the payment page stays and UserManager2 still reports no subscription.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.BraintreeReturnActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.PaymentWebViewFragment;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.BraintreeReturnStore;
import unnamed.UserManager2;

/**
 * The Braintree return: while the web checkout's payment page is open, the payment's return link (its
 * Braintree scheme) resolves, as a device resolves it, to BraintreeReturnActivity, which keeps the return for the
 * page's popup bridge and closes; back on the payment page the return is handed to the bridge. Nothing was paid: the
 * page stays and the user stays a non-subscriber.
 */
@RunWith(AppHostRunner.class)
public class TheBraintreeReturnLinkComesBackToThePaymentPageUnpaidTest {

    @Test
    public void theReturnReachesThePaymentPageAndTheUserStaysUnpaid() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Web checkout is switched on for the demo user, so subscribing leads to the payment
            // web page rather than another way of paying.
            backend.setWebCheckout(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            // Robolectric records an activity start but does not run it, so the account flow is
            // built by hand from the intent that the plans button started.
            ActivityController<AccountFlowActivity> flow =
                    Robolectric.buildActivity(AccountFlowActivity.class, nextAccountFlow(main).intent).setup();
            AccountFlowActivity account = flow.get();
            // planList gives null until the frame holds the plan list with its view and adapter,
            // so this one wait covers both the fragment swap and the loaded plans.
            idleUntil(() -> planList(account) != null && AppSteps.hasText(planList(account), "Standard"));
            RecyclerView list = planList(account);
            list.findContainingItemView(AppSteps.findText(list, "Standard")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            account.findViewById(R.id.primarySubscribeButton).performClick();
            // The wait lasts until the payment page has a returnToAppHandler, meaning the page is
            // ready to take a return before the link arrives.
            idleUntil(() -> paymentPage(account) != null && paymentPage(account).returnToAppHandler != null);

            // The payment's browser comes back on the app's Braintree scheme, unpaid.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(account.getPackageName() + ".braintree://popupbridgev1/return"))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            // MATCH_DEFAULT_ONLY only accepts filters that carry CATEGORY_DEFAULT, as an implicit
            // start from a browser needs, so this checks that the manifest's filter would really
            // receive the link.
            ResolveInfo target = account.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(BraintreeReturnActivity.class.getName(), target.activityInfo.name);
            link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            // The account flow is paused before the return activity is created and resumed
            // afterwards, following the order on a device where the browser's return brings the
            // app back to the foreground.
            flow.pause();
            // Only create() is run, so the isFinishing check shows the return activity closes
            // during onCreate.
            BraintreeReturnActivity back = Robolectric.buildActivity(BraintreeReturnActivity.class, link).create().get();
            assertTrue(back.isFinishing());
            // The stored intent is compared by its data URI, because the store may hold another
            // Intent object carrying the same link.
            assertEquals(link.getData(), BraintreeReturnStore.pendingReturnIntent.get().getData());

            flow.resume();
            shadowOf(Looper.getMainLooper()).idle();
            // A null pending return after the resume shows the payment page took the return and
            // cleared the store.
            assertNull(BraintreeReturnStore.pendingReturnIntent.get());
            assertTrue(paymentPage(account) != null);
            assertFalse(UserManager2.instance.isSubscriber());
        }
    }

    /** The payment page the account flow shows, or null. */
    private static PaymentWebViewFragment paymentPage(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Any other fragment in the frame, such as the plan list, or an empty frame gives null.
        return page instanceof PaymentWebViewFragment ? (PaymentWebViewFragment) page : null;
    }

    /** The plan list the account flow shows. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Null comes back while the frame holds another fragment or the plan list's view is not
        // yet created.
        RecyclerView list = !(page instanceof SubscriptionPlanListFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.planList);
        // A list with no adapter yet counts as absent, so callers only get a list that can already
        // show plans.
        return list == null || list.getAdapter() == null ? null : list;
    }
}
