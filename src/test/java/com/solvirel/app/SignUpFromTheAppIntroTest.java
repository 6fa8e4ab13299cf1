package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.signUpThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
 * Signing up from the app intro: its create-account button opens the account flow on the sign-up, the Auth0 SDK opens
 * the stand-in's sign-up page in the browser, the new user posts name, email and password, the browser hands the
 * callback back to the SDK, users/oauth_login answers new_user with the session, and the intro gives way to the main menu.
 */
@RunWith(AppHostRunner.class)
public class SignUpFromTheAppIntroTest {

    @Test
    public void aNewUserSignsUpFromTheAppIntroAndTheMainMenuShows() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            AppIntroActivity appIntro = startAtTheAppIntro();
            appIntro.findViewById(R.id.createAccountButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            assertEquals(AccountFlowActivity.class.getName(), flow.intent.getComponent().getClassName());
            assertEquals(22, flow.requestCode);

            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            String answer = signUpThroughTheBrowser("Noor", "noor@example.org", "a-new-passw0rd");
            assertTrue(answer, answer.startsWith("302"));
            idleUntil(account::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
            assertTrue(UserManager2.instance.isLoggedIn());
            assertEquals("noor@example.org", UserManager2.instance.getSession().getEmail());
            assertEquals("noor@example.org", UserManager2.instance.getAccountInfo().getEmail());

            shadowOf(appIntro).receiveResult(flow.intent, Activity.RESULT_OK, null);
            Intent menu = shadowOf(appIntro).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
        }
    }
}
