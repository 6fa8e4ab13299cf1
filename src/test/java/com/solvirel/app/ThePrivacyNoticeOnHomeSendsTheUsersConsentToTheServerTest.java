package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import component.ModalDrawerFragment;
import unnamed.HomeViewModel;

/**
 * A signed-in user whose server has a privacy policy notice pending sees it in a drawer over Home: accepting an
 * explicit notice opts the user in on the server and closes the drawer, and the next start asks the server again and
 * shows no notice; an opt-in the server refuses shows the opt-in error and closes the drawer. A device turned while
 * the notice shows sends no answer and shows the notice once, and the user's answer afterwards still reaches the server.
 */
@RunWith(AppHostRunner.class)
public class ThePrivacyNoticeOnHomeSendsTheUsersConsentToTheServerTest {

    @Before
    public void homeChecksThePrivacyPolicyOnThisStart() {
        // Home asks the server once per app process (a static flag); each test is a new start.
        HomeViewModel.setPrivacyPolicyChecked(false);
    }

    @Test
    public void acceptingAnExplicitNoticeOptsTheUserInAndItIsNotShownAgain() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.account(BackendStandIn.DEMO_EMAIL).setConsentPromptType("explicit");
            MainMenuActivity main = signInFromTheAppIntro();
            idleUntil(() -> notice(main) != null && notice(main).getView() != null);

            notice(main).requireView().findViewById(R.id.acceptCta).performClick();
            idleUntil(() -> count(backend, "POST /api/v2/privacy_policy_consent/opt_in") == 1);
            assertTrue(backend.account(BackendStandIn.DEMO_EMAIL).getConsentOptedIn());
            // The drawer closes.
            idleUntil(() -> notice(main) == null);

            // The next start: Home asks the server, which has the answer, and shows no notice.
            HomeViewModel.setPrivacyPolicyChecked(false);
            int asked = count(backend, "GET /api/v2/privacy_policy_consent");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            idleUntil(() -> count(backend, "GET /api/v2/privacy_policy_consent") > asked);
            // The server's answer reaches Home (posted back from the IO dispatcher): still no notice.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(notice(again));
        }
    }

    @Test
    public void anOptInTheServerRefusesShowsTheOptInError() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.account(BackendStandIn.DEMO_EMAIL).setConsentPromptType("explicit");
            MainMenuActivity main = signInFromTheAppIntro();
            idleUntil(() -> notice(main) != null && notice(main).getView() != null);
            // The user's session ended on the server meanwhile: it refuses the consent.
            backend.endSessions(BackendStandIn.DEMO_EMAIL);

            notice(main).requireView().findViewById(R.id.acceptCta).performClick();
            String error = main.getString(R.string.privacy_policy_notification_opt_in_error_body);
            idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                    && ((DialogFragment) f).getDialog() != null && hasText(((DialogFragment) f).getDialog().getWindow().getDecorView(), error)));
            idleUntil(() -> notice(main) == null);
            assertFalse(backend.account(BackendStandIn.DEMO_EMAIL).getConsentOptedIn());
        }
    }

    @Test
    public void turningTheDeviceWhileTheNoticeShowsSendsNoAnswerAndKeepsOneNotice() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.account(BackendStandIn.DEMO_EMAIL).setConsentPromptType("explicit");
            MainMenuActivity main = signInFromTheAppIntro();
            idleUntil(() -> notice(main) != null && notice(main).getView() != null);

            // The device turns before the user has pressed anything: the main menu is made anew from its saved state.
            ActivityController<MainMenuActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            MainMenuActivity turned = controller.get();
            // An answer would go out on the IO dispatcher: give it time to arrive.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, backend.requests().stream().filter(r -> r.startsWith("POST /api/v2/privacy_policy_consent")).count());
            assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ModalDrawerFragment)
                    .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                    .filter(f -> f instanceof PrivacyPolicyNotificationFragment).count());

            // The user's answer after the turn still reaches the server.
            idleUntil(() -> notice(turned) != null && notice(turned).getView() != null);
            notice(turned).requireView().findViewById(R.id.acceptCta).performClick();
            idleUntil(() -> count(backend, "POST /api/v2/privacy_policy_consent/opt_in") == 1);
            assertTrue(backend.account(BackendStandIn.DEMO_EMAIL).getConsentOptedIn());
        }
    }

    /** The privacy policy notice in the activity's modal drawer, or null. */
    private static Fragment notice(FragmentActivity activity) {
        Fragment drawer = activity.getSupportFragmentManager().findFragmentByTag("ModalDrawerDialog");
        if (!(drawer instanceof ModalDrawerFragment) || !drawer.isAdded()) {
            return null;
        }
        Fragment content = drawer.getChildFragmentManager().findFragmentByTag("DrawerContentFragment");
        return content instanceof PrivacyPolicyNotificationFragment ? content : null;
    }

    /** How many of the requests the stand-in got went to this method and path (whatever their query). */
    private static int count(BackendStandIn backend, String request) {
        return (int) backend.requests().stream().filter(r -> r.equals(request) || r.startsWith(request + "?")).count();
    }
}
