/*
 * Marks the demo account as on legacy plans, signs in, and taps the Account tab's view-all-plans
 * button. It then builds the account flow from the intent that tap started. In that flow, it waits
 * for the subscribe modal in the R.id.frame container, taps its submit button, and waits for the
 * payment page's PaymentWebView. Because the web view is driven by hand, the test fires
 * onPageFinished itself and then reads the last URL the view loaded. That URL must point at the
 * backend's host and port and the /payments/billing path, and the user must still not be a
 * subscriber.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.ApiClient;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.PaymentWebView;
import com.solvirel.presentation.account.PaymentWebViewFragment;
import com.solvirel.presentation.account.SubscribeModalFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * Legacy plans: a signed-in non-subscriber outside the current plan line (no plans_eligibility) gets the
 * subscribe modal instead of the plan list; its subscribe button opens the payment page, whose web view signs in and
 * loads the stand-in's billing page. Nothing is paid there: the user stays a non-subscriber.
 */
@RunWith(AppHostRunner.class)
public class ALegacyPlansAccountSubscribesThroughTheSubscribeModalsPaymentPageTest {

    @Test
    public void theSubscribeModalsButtonOpensTheBillingPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setLegacyPlans(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            // The button is looked up only once the Account tab has built it, so the click below
            // never hits null.
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            // nextAccountFlow reports the account flow the button started. Its intent is used to
            // build the activity the app asked for.
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, nextAccountFlow(main).intent).setup().get();
            // Both checks are needed: the modal must be the current page and must have a view
            // before its submit button is looked up.
            idleUntil(() -> shown(account) instanceof SubscribeModalFragment && shown(account).getView() != null);
            shown(account).getView().findViewById(R.id.submitButton).performClick();

            // The web view is added to the page after the fragment appears, so the test waits for
            // the view itself and not just the fragment.
            idleUntil(() -> shown(account) instanceof PaymentWebViewFragment && webView(shown(account)) != null);
            WebView web = webView(shown(account));
            // The shadow web view neither loads pages nor calls its client, so the page-finished
            // callback is invoked here with the session key as its URL argument. Whatever the
            // client loads in response becomes the last loaded URL read next.
            shadowOf(web).getWebViewClient().onPageFinished(web, ApiClient.getSessionKey());
            Uri billing = Uri.parse(shadowOf(web).getLastLoadedUrl());
            // getAuthority yields host:port, so both the host and the port must match the
            // backend's.
            assertEquals(backend.getHostPort(), billing.getAuthority());
            assertEquals("/payments/billing", billing.getPath());
            // No payment is made, so the signed-in user must still be reported as a
            // non-subscriber.
            assertFalse(UserManager2.instance.isSubscriber());
        }
    }

    private static Fragment shown(AccountFlowActivity account) {
        // R.id.frame holds the account flow's current page. It returns null when no fragment is
        // attached there.
        return account.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The page's payment web view, once the billing flow has built it. */
    private static WebView webView(Fragment page) {
        // The cast assumes the page's root view is a ViewGroup. A page whose view is not yet built
        // gives null, which the loop guard handles.
        ViewGroup frame = (ViewGroup) page.getView();
        // Only direct children of the root are scanned. A PaymentWebView nested deeper would not
        // be found.
        for (int i = 0; frame != null && i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof PaymentWebView) {
                return (WebView) frame.getChildAt(i);
            }
        }
        // null until the billing flow adds the web view, which keeps idleUntil polling.
        return null;
    }
}
