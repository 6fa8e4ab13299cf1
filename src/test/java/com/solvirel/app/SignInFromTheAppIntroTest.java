package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * Signing in from the app intro: its login button opens the account flow on the Auth0 login, the browser posts the
 * stand-in's login page and comes back through the Auth0 SDK's redirect, users/oauth_login gives the session, the
 * flow ends and the intro gives way to the main menu. A wrong password signs nobody in: the user closes the refusing
 * page and the app's general error dialog ends the flow, back on the intro.
 */
@RunWith(AppHostRunner.class)
public class SignInFromTheAppIntroTest {

    @Test
    public void theDemoAccountSignsInFromTheAppIntroAndTheMainMenuShows() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            AppIntroActivity appIntro = startAtTheAppIntro();
            appIntro.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            assertEquals(AccountFlowActivity.class.getName(), flow.intent.getComponent().getClassName());
            assertEquals(22, flow.requestCode);

            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            String answer = signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            assertTrue(answer, answer.startsWith("302"));
            idleUntil(account::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
            assertTrue(UserManager2.instance.isLoggedIn());
            assertEquals(BackendStandIn.DEMO_EMAIL, UserManager2.instance.getSession().getEmail());
            assertEquals(BackendStandIn.DEMO_EMAIL, UserManager2.instance.getAccountInfo().getEmail());

            shadowOf(appIntro).receiveResult(flow.intent, Activity.RESULT_OK, null);
            Intent menu = shadowOf(appIntro).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
        }
    }

    @Test
    public void aWrongPasswordSignsNobodyInAndTheAppsErrorDialogEndsTheFlow() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            AppIntroActivity appIntro = startAtTheAppIntro();
            appIntro.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();

            String answer = signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, "not-the-password");
            assertTrue(answer, answer.startsWith("403") && answer.contains("Wrong email or password."));
            // The user closes the refusing page: the sign-in ends as canceled, and the app says so in its error dialog.
            idleUntil(() -> account.getSupportFragmentManager().findFragmentByTag("AccountFlowActivity") instanceof DialogFragment);
            assertFalse(UserManager2.instance.isLoggedIn());
            DialogFragment dialog = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("AccountFlowActivity");
            View shown = dialog.getDialog().getWindow().getDecorView();
            assertTrue(hasText(shown, account.getString(R.string.general_error_dialog_header)));
            assertTrue(hasText(shown, account.getString(R.string.try_again_unknown_cause)));

            shown.findViewById(R.id.positiveButton).performClick();
            idleUntil(account::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(account).getResultCode());
            shadowOf(appIntro).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
            // Nobody signed in: the intro stays.
            assertFalse(appIntro.isFinishing());
        }
    }
}
