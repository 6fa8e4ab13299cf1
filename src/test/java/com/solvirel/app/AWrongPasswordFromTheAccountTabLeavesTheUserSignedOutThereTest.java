/*
 * Drives a sign-in with a wrong password, started from the Account tab, through the account flow
 * and back to the main menu. The log-in click starts the flow for a result, and the test captures
 * that intent. It builds the flow activity from the intent, submits the wrong password and
 * confirms the error dialog. It then hands the canceled result back to the menu itself. The
 * lifecycle calls mirror how Android moves between the two screens.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * The Account page's log-in with a wrong password: the user closes the refusing Auth0 page, the account flow's error
 * dialog ends the flow canceled, and the main menu is back on the Account page, still offering to log in.
 */
@RunWith(AppHostRunner.class)
public class AWrongPasswordFromTheAccountTabLeavesTheUserSignedOutThereTest {

    @Test
    public void theCanceledFlowReturnsToTheAccountPageSignedOut() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            ActivityController<MainMenuActivity> menu = openTheAccountTab();
            MainMenuActivity main = menu.get();
            main.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = nextAccountFlow(main);
            // The menu is paused and stopped before the flow screen is set up, as it would be when
            // a new activity covers it.
            menu.pause().stop();
            ActivityController<AccountFlowActivity> flowScreen = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup();
            AccountFlowActivity account = flowScreen.get();

            String answer = signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, "not-the-password");
            // Passing the answer as the message shows the whole response if it does not start with
            // a 403 status.
            assertTrue(answer, answer.startsWith("403"));
            // The error dialog is added to the fragment manager asynchronously, so the test waits
            // for that tag to hold a DialogFragment.
            idleUntil(() -> account.getSupportFragmentManager().findFragmentByTag("AccountFlowActivity") instanceof DialogFragment);
            DialogFragment dialog = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("AccountFlowActivity");
            dialog.getDialog().findViewById(R.id.positiveButton).performClick();
            idleUntil(account::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(account).getResultCode());

            flowScreen.pause();
            // The flow's result is not delivered to the menu on its own, so the test hands
            // RESULT_CANCELED to the menu for the same intent.
            shadowOf(main).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
            menu.restart().resume();
            flowScreen.stop().destroy();
            // Drains the work posted by the result and the resume so that the checks below see the
            // settled page.
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(UserManager2.instance.isLoggedIn());
            assertTrue(main.findViewById(R.id.labelAccount).isSelected());
            assertNotNull(accountPageList(main));
            assertNotNull(main.findViewById(R.id.loginButton));
        }
    }
}
