package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.PaymentWebView;
import com.solvirel.presentation.account.UpdatePaymentWebViewFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserManager2;

/**
 * Dunning: a subscriber on a legacy Google Play plan whose last payment failed is asked to update it (the
 * book page's download opens the dunning dialog); its Update opens the update-payment page, whose web view signs in
 * and then loads the stand-in's account page. Nothing is paid: the membership stays in dunning.
 */
@RunWith(AppHostRunner.class)
public class ASubscriberWhosePaymentFailedUpdatesItFromTheDunningDialogTest {

    @Test
    public void updateInTheDunningDialogOpensTheUpdatePaymentPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPaymentFailed(BackendStandIn.DEMO_EMAIL, true);
            backend.setLegacyGooglePlayPlan(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            idleUntil(UserManager2.instance::isDunning);

            tapTheTile(main, "The Lighthouse Keeper's Almanac");
            ActivityController<BookPageActivity> pageShown = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup();
            BookPageActivity page = pageShown.get();
            idleUntil(() -> page.findViewById(R.id.bookPageDownloadButton) != null);
            page.findViewById(R.id.bookPageDownloadButton).performClick();
            Intent asked = nextStarted(UpdatePaymentDialogActivity.class.getName());
            pageShown.pause();
            ActivityController<UpdatePaymentDialogActivity> dunning = Robolectric.buildActivity(UpdatePaymentDialogActivity.class, asked).setup();
            // Turned while it asks: the one dialog it shows stays, and still answers.
            dunning.recreate();
            assertEquals(1, dunning.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> "UpdatePaymentDialog".equals(f.getTag())).count());
            DialogFragment dialog = (DialogFragment) dunning.get().getSupportFragmentManager().findFragmentByTag("UpdatePaymentDialog");
            dialog.getDialog().findViewById(R.id.positiveButton).performClick();
            // The dialog closes and the book page is in front again.
            dunning.pause().stop().destroy();
            pageShown.resume();

            idleUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof UpdatePaymentWebViewFragment);
            Fragment update = page.getSupportFragmentManager().findFragmentById(R.id.main_content);
            WebView web = webView(update);
            // Signed in, the web view goes on to the stand-in's account page.
            shadowOf(web).getWebViewClient().onPageFinished(web, update.requireArguments().getString("auth_url"));
            Uri account = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertEquals(backend.getHostPort(), account.getAuthority());
            assertEquals("/your-account", account.getPath());
            assertTrue(UserManager2.instance.isDunning());
        }
    }

    private static WebView webView(Fragment page) {
        android.view.ViewGroup frame = (android.view.ViewGroup) page.getView();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof PaymentWebView) {
                return (WebView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("No payment web view");
    }
}
