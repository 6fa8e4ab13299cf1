package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.EmailVerificationDeeplinkInterceptorActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountFlowPage;
import unnamed.AppScreen;

/**
 * The email verification link as Android starts it. With no screen of the app open, the interceptor opens the account
 * flow on its sign-in page (from a deep link) and steps aside two seconds later; over an open screen it steps aside at
 * once and that screen, back on top, opens the sign-in page.
 */
@RunWith(AppHostRunner.class)
public class TheEmailVerificationLinkOpensTheSignInPageTest {

    private static final Intent LINK = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media-site.example/email-verified"));

    private static void assertTheSignInPageFromADeepLink(Intent flow) {
        assertEquals(AccountFlowPage.LOGIN, AccountFlowPage.values()[flow.getIntExtra("landing_page", -1)]);
        assertEquals(AppScreen.DEEPLINK, AppScreen.values()[flow.getIntExtra("flow_source", -1)]);
    }

    @Test
    public void theLinkWithNoScreenOpenLeadsToTheSignInPageAndTheInterceptorCloses() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<EmailVerificationDeeplinkInterceptorActivity> interceptor =
                    Robolectric.buildActivity(EmailVerificationDeeplinkInterceptorActivity.class, LINK).setup();

            assertTheSignInPageFromADeepLink(AppSteps.nextStarted(AccountFlowActivity.class.getName()));
            assertFalse(interceptor.get().isFinishing());
            // The two seconds start once the link's case, which runs off the main thread, is done.
            AppSteps.framesUntil(() -> interceptor.get().isFinishing());
        }
    }

    @Test
    public void theLinkOverTheMainMenuClosesAtOnceAndTheMainMenuOpensTheSignInPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = AppSteps.skipTheIntroToTheMainMenu();
            menu.pause();
            ActivityController<EmailVerificationDeeplinkInterceptorActivity> interceptor =
                    Robolectric.buildActivity(EmailVerificationDeeplinkInterceptorActivity.class, LINK).setup();
            assertTrue(interceptor.get().isFinishing());

            interceptor.pause();
            menu.resume();
            interceptor.stop().destroy();
            assertTheSignInPageFromADeepLink(AppSteps.nextStarted(AccountFlowActivity.class.getName()));
        }
    }
}
