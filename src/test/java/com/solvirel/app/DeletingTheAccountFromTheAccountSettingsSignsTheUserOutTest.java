/*
 * Tests account deletion from the Account tab's settings page. Each test gets a fresh backend,
 * sets up the demo account first where needed (a running subscription or a refused deletion), and
 * signs in through signInFromTheAccountTab. openTheDeleteSheet calls tapDeleteAccount, then waits
 * until deleteSheet finds the DeleteAccountFragment inside the modal drawer. The assertions read
 * sign-in state from UserManager2.instance, dialogs from the fragment manager by tag, and server
 * traffic from the backend's request log.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAccountTab;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.solvirel.presentation.account.AccountFragment;
import com.solvirel.presentation.account.DeleteAccountFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import component.ModalDrawerFragment;
import unnamed.UserManager2;

/**
 * Deleting the account: a user signed in from the Account tab opens its "Account settings" row (AccountFragment), taps
 * the footer's delete account, ticks both boxes of the delete sheet (DeleteAccountFragment in the modal drawer) and
 * deletes: the server is asked to delete the account, the sheet closes, and the user is signed out and brought back
 * Home. A deletion the server refuses ends in the app's failure alert, the user still signed in. Closing the sheet
 * deletes nothing. A member whose subscription still runs is told to end it first (the delete-account tap's alert)
 * and keeps the account.
 */
@RunWith(AppHostRunner.class)
public class DeletingTheAccountFromTheAccountSettingsSignsTheUserOutTest {

    @Test
    public void confirmingTheDeleteSheetDeletesTheAccountAndSignsTheUserOut() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            DeleteAccountFragment sheet = openTheDeleteSheet(main);
            View deleteButton = sheet.getView().findViewById(R.id.delete_button);
            // The button needs both boxes ticked: it is disabled with none ticked here, still
            // disabled with one, and enabled with two.
            assertFalse(deleteButton.isEnabled());
            ((CheckBox) sheet.getView().findViewById(R.id.delete_checkbox_one)).setChecked(true);
            assertFalse(deleteButton.isEnabled());
            ((CheckBox) sheet.getView().findViewById(R.id.delete_checkbox_two)).setChecked(true);
            assertTrue(deleteButton.isEnabled());
            // performClick is enough here because the button is already enabled.
            deleteButton.performClick();

            // The sign-out follows the server's reply, so the test polls for it rather than
            // checking at once.
            idleUntil(() -> !UserManager2.instance.isLoggedIn());
            assertNull(UserManager2.instance.getSession());
            // Request lines begin with the HTTP method, so this matches only a DELETE to the
            // delete-account path.
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("DELETE ") && r.contains("users/delete_account")));
            // The Home label being selected shows that the main menu went back to its Home tab.
            idleUntil(() -> main.findViewById(R.id.labelHome).isSelected());
            // The sheet counts as closed once the drawer is gone or no longer added.
            idleUntil(() -> deleteSheet(main) == null);
        }
    }

    @Test
    public void aRunningSubscriptionMustEndBeforeTheAccountIsDeleted() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The account is marked as a subscriber before sign-in, so the app sees a running
            // subscription.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAccountTab();
            // Only the tap is made, not openTheDeleteSheet, because the sheet is expected never to
            // open.
            tapDeleteAccount(main);

            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
            DefaultFormDialog alert = (DefaultFormDialog) main.getSupportFragmentManager().findFragmentByTag("AlertDialog");
            // The root view of the positive button's window holds the whole dialog, so its title
            // text can be searched.
            View dialog = alert.getDialog().findViewById(R.id.positiveButton).getRootView();
            assertTrue(hasText(dialog, main.getString(R.string.delete_account_subscription_error_title)));
            assertNull(deleteSheet(main));
            assertTrue(UserManager2.instance.isLoggedIn());
            // No deletion request reached the server: the alert stopped the flow in the app.
            assertFalse(backend.requests().stream().anyMatch(r -> r.contains("users/delete_account")));
        }
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheUserSignedInAndSaysSo() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The backend is set to refuse this account's deletion, so the request fails on the
            // server side.
            backend.setDeletionRefused(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAccountTab();
            DeleteAccountFragment sheet = openTheDeleteSheet(main);
            ((CheckBox) sheet.getView().findViewById(R.id.delete_checkbox_one)).setChecked(true);
            ((CheckBox) sheet.getView().findViewById(R.id.delete_checkbox_two)).setChecked(true);
            sheet.getView().findViewById(R.id.delete_button).performClick();

            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
            DefaultFormDialog alert = (DefaultFormDialog) main.getSupportFragmentManager().findFragmentByTag("AlertDialog");
            View dialog = alert.getDialog().findViewById(R.id.positiveButton).getRootView();
            assertTrue(hasText(dialog, main.getString(R.string.delete_account_failed_error_title)));
            // The request was sent, which shows the failure came from the server's answer and not
            // from the app skipping the call.
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("DELETE ") && r.contains("users/delete_account")));
            assertTrue(UserManager2.instance.isLoggedIn());
            assertNotNull(UserManager2.instance.getSession());
        }
    }

    @Test
    public void closingTheDeleteSheetKeepsTheAccount() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            DeleteAccountFragment sheet = openTheDeleteSheet(main);
            ((CheckBox) sheet.getView().findViewById(R.id.delete_checkbox_one)).setChecked(true);
            sheet.getView().findViewById(R.id.closeButton).performClick();

            idleUntil(() -> deleteSheet(main) == null);
            assertTrue(UserManager2.instance.isLoggedIn());
            assertFalse(backend.requests().stream().anyMatch(r -> r.contains("users/delete_account")));
            // The user is left on the account settings page the sheet was opened from.
            assertTrue(shown(main) instanceof AccountFragment);
        }
    }

    /** The "Account settings" row tapped, then the page's delete account: the delete sheet in the modal drawer. */
    private static DeleteAccountFragment openTheDeleteSheet(MainMenuActivity main) throws InterruptedException {
        tapDeleteAccount(main);
        // Both checks are needed: the fragment can be added before its view is created, and
        // getView stays null until then.
        idleUntil(() -> deleteSheet(main) != null && deleteSheet(main).getView() != null);
        return deleteSheet(main);
    }

    /** The Account tab's "Account settings" row tapped, then the page's delete account. */
    private static void tapDeleteAccount(MainMenuActivity main) throws InterruptedException {
        // listRow finds the row in the account page's list by its label text.
        listRow(accountPageList(main), main.getString(R.string.settings_account_info)).performClick();
        idleUntil(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null);
        View deleteAccount = findText(shown(main).getView(), main.getString(R.string.settings_delete_account));
        // Fails with a clear assertion if the row is missing, rather than with a
        // NullPointerException on the click.
        assertNotNull(deleteAccount);
        deleteAccount.performClick();
    }

    private static DeleteAccountFragment deleteSheet(MainMenuActivity main) {
        Fragment drawer = main.getSupportFragmentManager().findFragmentByTag("ModalDrawerDialog");
        // The instanceof check also covers a null lookup; a drawer that has been dismissed but is
        // still found by tag is ignored through isAdded.
        if (!(drawer instanceof ModalDrawerFragment) || !drawer.isAdded()) {
            return null;
        }
        // The drawer's content is cast to the delete sheet, so any other content here would throw
        // ClassCastException.
        return (DeleteAccountFragment) drawer.getChildFragmentManager().findFragmentByTag("DrawerContentFragment");
    }
}
