package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AccountFlowPage;

/**
 * The bottom bar's Account tab: from the main menu (reached as AppStartTest reaches it), a tap on Account shows the
 * account page in the main content with the Account label selected; signed out, the page holds its sign-in entry and
 * the settings rows, and its log-in button opens the account flow on the login page.
 */
@RunWith(AppHostRunner.class)
public class AccountTabShowsAccountPageTest {

    @Test
    public void accountTabShowsTheSignedOutAccountPage() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            MainMenuActivity main = openTheAccountTab().get();

            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            assertTrue(String.valueOf(page), page instanceof SettingsTopFragment);
            assertEquals(main.getString(R.string.Account), String.valueOf(main.getToolbar().getTitle()));
            assertTrue(main.findViewById(R.id.labelAccount).isSelected());
            assertFalse(main.findViewById(R.id.labelHome).isSelected());
            // Signed out: the sign-in entry, then the settings rows (the account settings row among them).
            assertNotNull(main.findViewById(R.id.loginButton));
            assertTrue(hasText(accountPageList(main), main.getString(R.string.settings_account_info)));
        }
    }

    @Test
    public void theSignedOutPagesLogInOpensTheAccountFlowOnItsLoginPage() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            MainMenuActivity main = openTheAccountTab().get();

            main.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = nextAccountFlow(main);
            assertEquals(12, flow.requestCode);
            assertEquals(AccountFlowPage.LOGIN.ordinal(), flow.intent.getIntExtra("landing_page", -1));
        }
    }

    @Test
    public void signedInFromTheAccountPageTheAccountPageGreetsTheUserInsteadOfOfferingSignIn() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Back from the sign-in, the page it was started from greets the user without being opened anew.
            MainMenuActivity main = signInFromTheAccountTab();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(main) instanceof SettingsTopFragment);

            String greeting = main.getString(R.string.settings_account_greeting, "Rae");
            idleUntil(() -> hasText(accountPageList(main), greeting));
            assertTrue(main.findViewById(R.id.labelAccount).isSelected());
            assertNull(main.findViewById(R.id.loginButton));
        }
    }
}
