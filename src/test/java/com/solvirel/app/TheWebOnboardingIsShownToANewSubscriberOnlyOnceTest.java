package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvirel.app.account.WebViewOnboardingFragment;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.HomeViewModel;

/**
 * A new subscriber in the server's "Content Personalization Modal" group of the subscriber onboarding is shown the
 * web onboarding over Home once: it is marked seen and the subscriber onboarding unfinished, so the next start
 * resumes that onboarding instead of opening the web one again, and Home goes on to its other checks.
 */
@RunWith(AppHostRunner.class)
public class TheWebOnboardingIsShownToANewSubscriberOnlyOnceTest {

    @Before
    public void homeChecksOnThisStart() {
        // Home runs its onboarding and privacy checks once per app process (static flags); each test is a new start.
        HomeViewModel.setMixedShown(false);
        HomeViewModel.setPrivacyPolicyChecked(false);
    }

    @Test
    public void theNextStartDoesNotOpenTheWebOnboardingAgain() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.getStatsig().setGroup("subscriber_onboarding", "Content Personalization Modal");
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            idleUntil(() -> shown(main) instanceof WebViewOnboardingFragment);

            // The next start: Home's checks run again, and go on past the onboarding one to the privacy check.
            HomeViewModel.setMixedShown(false);
            HomeViewModel.setPrivacyPolicyChecked(false);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            idleUntil(HomeViewModel::isPrivacyPolicyChecked);
            assertFalse(shown(again) instanceof WebViewOnboardingFragment);
        }
    }
}
