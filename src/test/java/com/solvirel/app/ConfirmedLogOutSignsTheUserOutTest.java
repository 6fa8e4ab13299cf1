/*
 * Covers the action on the account settings page in three cases: log-out confirmed, log-out
 * cancelled, and signed out. rowWithText scrolls the Account list until a row shows the given
 * text, and openTheAccountSettings clicks that row and returns the page's action button.
 * askToLogOut clicks the button and returns the confirmation found under the tag
 * LogoutConfirmationDialog. Outcomes are read from UserManager2.instance, the Home label's
 * selection and the fragment manager.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.solvirel.presentation.account.AccountFragment;
import com.solvirel.presentationia.account.LogoutConfirmationDialogPresenter;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AccountFlowPage;
import unnamed.UserManager2;

/**
 * Logging out: a user signed in from the Account tab opens its "Account settings" row (AccountFragment) and taps its
 * log-out action, confirms in the dialog (LogoutConfirmationDialogPresenter), is signed out and brought back Home, and
 * the Account page, opened again, offers sign-in instead of greeting the user. Cancelling the confirmation signs
 * nobody out. Signed out, the page's account action logs in (the account flow's login page) instead of logging out.
 */
@RunWith(AppHostRunner.class)
public class ConfirmedLogOutSignsTheUserOutTest {

    @Test
    public void confirmingTheLogOutSignsTheUserOutAndTheAccountPageOffersSignInAgain() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            DefaultFormDialog confirm = askToLogOut(main);
            // Going up from the button to its root view lets the title check search the whole
            // dialog, not only the button bar.
            View dialog = confirm.getDialog().findViewById(R.id.positiveButton).getRootView();
            assertTrue(hasText(dialog, main.getString(R.string.log_dialog_title)));
            Button logOut = confirm.getDialog().findViewById(R.id.positiveButton);
            assertEquals(main.getString(R.string.logout), logOut.getText().toString());
            logOut.performClick();

            // Sign-out completes asynchronously, so the test waits on the login state before
            // checking that the session is gone.
            idleUntil(() -> !UserManager2.instance.isLoggedIn());
            assertNull(UserManager2.instance.getSession());
            // The logout case brings back Home.
            idleUntil(() -> main.findViewById(R.id.labelHome).isSelected());
            main.findViewById(R.id.tabAccount).performClick();
            // The login button showing marks the rebuilt page as ready before the greeting check.
            idleUntil(() -> accountPageList(main) != null && main.findViewById(R.id.loginButton) != null);
            assertFalse(hasText(accountPageList(main), main.getString(R.string.settings_account_greeting, "Rae")));
        }
    }

    @Test
    public void cancellingTheConfirmationKeepsTheUserSignedIn() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            DefaultFormDialog confirm = askToLogOut(main);
            Button cancel = confirm.getDialog().findViewById(R.id.negativeButton);
            assertEquals(main.getString(R.string.Cancel), cancel.getText().toString());
            cancel.performClick();

            // Cancelling removes the dialog by its tag; after that the demo account must still be
            // signed in and the account settings page still shown.
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") == null);
            assertTrue(UserManager2.instance.isLoggedIn());
            assertEquals(BackendStandIn.DEMO_EMAIL, UserManager2.instance.getSession().getEmail());
            assertTrue(shown(main) instanceof AccountFragment);
        }
    }

    @Test
    public void signedOutTheAccountSettingsPageOffersLogInInsteadOfLogOut() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            installABrowser();
            MainMenuActivity main = openTheAccountTab().get();
            Button action = openTheAccountSettings(main);
            assertEquals(main.getString(R.string.log_in), action.getText().toString());
            action.performClick();

            ShadowActivity.IntentForResult flow = nextAccountFlow(main);
            // The -1 default matches no ordinal, so a missing landing page extra fails the check.
            assertEquals(AccountFlowPage.LOGIN.ordinal(), flow.intent.getIntExtra("landing_page", -1));
            assertNull(main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog"));
        }
    }

    /**
     * The user opens the Account tab's "Account settings" row and taps its log-out action: the confirmation shows
     * over the main menu.
     */
    private static DefaultFormDialog askToLogOut(MainMenuActivity main) throws InterruptedException {
        Button logOut = openTheAccountSettings(main);
        assertEquals(main.getString(R.string.logout), logOut.getText().toString());
        logOut.performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") != null);
        // The cast assumes the tagged fragment is a DefaultFormDialog; any other type fails with
        // ClassCastException.
        DefaultFormDialog confirm = (DefaultFormDialog) main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog");
        // The presenter's string is the failure message, so a wrong presenter type is named in the
        // report.
        assertTrue(String.valueOf(confirm.presenter), confirm.presenter instanceof LogoutConfirmationDialogPresenter);
        return confirm;
    }

    /** The Account tab's "Account settings" row tapped: the account settings page and its account action. */
    private static Button openTheAccountSettings(MainMenuActivity main) throws InterruptedException {
        View row = rowWithText(main, main.getString(R.string.settings_account_info));
        // Fails here, not on a null click, when no row shows the text.
        assertNotNull(row);
        row.performClick();
        // The page replaces the Account list asynchronously; its view must exist before the button
        // is looked up.
        idleUntil(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null);
        return shown(main).getView().findViewById(R.id.logout);
    }

    /** The account page's row showing text, scrolled into view. */
    private static View rowWithText(MainMenuActivity main, String text) {
        RecyclerView list = accountPageList(main);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Scrolls to each position in turn so the list binds it; rows off screen have no views
            // to search.
            list.scrollToPosition(position);
            // Scrolling only requests a layout. Measuring at exactly 1080 by 1920 and laying out
            // those bounds binds the visible rows now, so findText can see them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View found = findText(list, text);
            if (found != null) {
                // Climbs from the matched text view to the list's direct child, the row itself, so
                // the click reaches the row and not a label inside it; a TextView inside a
                // LinearLayout row takes one step.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // Reached only when no position showed the text.
        return null;
    }
}
