/*
 * Walks a non-subscriber flagged for web checkout from the Account tab's plan list to the payment
 * page. The intent the main menu starts is built into an AccountFlowActivity, where the test picks
 * a plan and presses subscribe. It then waits until the frame holds the payment fragment with its
 * web view. planList and webView both return null until their views exist, so idleUntil can poll
 * them.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.ApiClient;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.PaymentWebView;
import com.solvirel.presentation.account.PaymentWebViewFragment;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * Web checkout: a signed-in non-subscriber whom the server sends to web checkout chooses a plan from the
 * Account page's plans; the account flow opens the payment page, whose web view signs in and then loads the stand-in's
 * billing page. Nothing is paid there: the user stays a non-subscriber.
 */
@RunWith(AppHostRunner.class)
public class ChoosingAPlanWithWebCheckoutOpensThePaymentPageTest {

    @Test
    public void theChosenPlanOpensTheBillingPageAndTheUserStaysUnpaid() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setWebCheckout(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, nextAccountFlow(main).intent).setup().get();
            idleUntil(() -> planList(account) != null && AppSteps.hasText(planList(account), "Standard"));
            RecyclerView list = planList(account);
            list.findContainingItemView(AppSteps.findText(list, "Standard")).performClick();
            // Runs the work the plan click posted to the main looper, so the selection is in place
            // before the subscribe button is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            account.findViewById(R.id.primarySubscribeButton).performClick();

            idleUntil(() -> account.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof PaymentWebViewFragment
                    && webView(account.getSupportFragmentManager().findFragmentById(R.id.frame)) != null);
            WebView web = webView(account.getSupportFragmentManager().findFragmentById(R.id.frame));
            // Robolectric's web view fetches nothing, so the client's page-finished callback is
            // called by hand, with the session key passed as the URL; whatever the client loads
            // next is recorded as the last loaded URL.
            shadowOf(web).getWebViewClient().onPageFinished(web, ApiClient.getSessionKey());
            Uri billing = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertEquals(backend.getHostPort(), billing.getAuthority());
            assertEquals("/payments/billing", billing.getPath());
            assertFalse(UserManager2.instance.isSubscriber());
        }
    }

    /** The page's payment web view, once the billing flow has built it. */
    private static WebView webView(Fragment page) {
        ViewGroup frame = (ViewGroup) page.getView();
        // The null check sits in the loop condition: a fragment without a view runs no iterations
        // and falls through to null. Only direct children are searched.
        for (int i = 0; frame != null && i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof PaymentWebView) {
                return (WebView) frame.getChildAt(i);
            }
        }
        return null;
    }

    /** The plan list the account flow shows. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Null unless the frame holds the plan list fragment and that fragment's view exists.
        RecyclerView list = !(page instanceof SubscriptionPlanListFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.planList);
        // A list without an adapter is not ready yet; returning null keeps the caller's wait
        // going.
        return list == null || list.getAdapter() == null ? null : list;
    }
}
