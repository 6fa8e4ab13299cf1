package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.EmailPromptDialogFragment;
import com.solvirel.app.account.HelpCenterActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

import zendesk.support.requestlist.RequestListActivity;

/**
 * Changing the account's email: a user signed in with an address the app cannot use taps the Account tab's "Report
 * an issue"; the help centre asks for an email first (EmailPromptDialogFragment). A well-formed one is posted to
 * users/update_email, the server's account takes it, the session shows it and the support requests open; a malformed
 * one is refused with the app's "Invalid email" and nothing is posted; one the server refuses (another account has
 * it) shows the server's message and changes nothing.
 */
@RunWith(AppHostRunner.class)
public class UpdatingTheEmailFromTheSupportPromptTest {

    /**
     * The address signed in with; with it, Report an issue leads to the email prompt rather than
     * straight to support.
     */
    private static final String UNUSABLE = "lee@localhost";
    /**
     * An address no seeded account holds, so the server accepts it.
     */
    private static final String NEW_EMAIL = "lee@solvirel.test";

    @Test
    public void aValidEmailReachesTheServerAndTheAccount() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            EmailPromptDialogFragment prompt = openTheEmailPrompt(backend);
            prompt.emailEditText.setText(NEW_EMAIL);
            // Submit through the prompt's own button, which starts validation and the post.
            prompt.requireView().findViewById(R.id.facebookEmailSubmitButton).performClick();

            // Success is shown by the support request list being started next.
            Intent support = nextStarted(RequestListActivity.class.getName());
            assertNotNull(support);
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST /api/v2/users/update_email")));
            // The change is checked on both sides: the server's account moved to the new address
            // (the old one is gone), and the session shows it.
            assertNotNull(backend.account(NEW_EMAIL));
            assertNull(backend.account(UNUSABLE));
            assertEquals(NEW_EMAIL, UserManager2.instance.getSession().getEmail());
        }
    }

    @Test
    public void aMalformedEmailIsRefusedAndNothingIsPosted() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            EmailPromptDialogFragment prompt = openTheEmailPrompt(backend);
            // Taken before submitting, since the prompt may be dismissed and requireActivity fails
            // once it is detached.
            FragmentActivity helpCentre = prompt.requireActivity();
            prompt.emailEditText.setText("lee at solvirel");
            prompt.requireView().findViewById(R.id.facebookEmailSubmitButton).performClick();

            // Resolved from the app's resources, so the check follows the app's own wording.
            String invalid = helpCentre.getString(R.string.invalid_email);
            idleUntil(() -> refusal(helpCentre, invalid) != null);
            // A malformed address is refused before any request, so no update_email post is
            // logged.
            assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /api/v2/users/update_email")));
            assertNotNull(backend.account(UNUSABLE));
            assertEquals(UNUSABLE, UserManager2.instance.getSession().getEmail());
        }
    }

    @Test
    public void anAddressAnotherAccountHasIsRefusedWithTheServersMessage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            EmailPromptDialogFragment prompt = openTheEmailPrompt(backend);
            FragmentActivity helpCentre = prompt.requireActivity();
            // The demo account already holds this address, so the server refuses the change.
            prompt.emailEditText.setText(BackendStandIn.DEMO_EMAIL);
            prompt.requireView().findViewById(R.id.facebookEmailSubmitButton).performClick();

            // This text comes from the server's refusal, not from the app's resources.
            idleUntil(() -> refusal(helpCentre, "That email address is already in use.") != null);
            assertNotNull(backend.account(UNUSABLE));
            assertEquals(UNUSABLE, UserManager2.instance.getSession().getEmail());
            // Nothing, such as the request list, is started after a refusal.
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
    }

    /** Signs the user with the unusable address in from the Account tab and taps "Report an issue". */
    private static EmailPromptDialogFragment openTheEmailPrompt(BackendStandIn backend) throws Exception {
        backend.addAccount(UNUSABLE, "lee-pass-1", "Lee Local");
        // Signing in goes through the browser, so one must be installed before the account flow
        // starts.
        installABrowser();
        ActivityController<MainMenuActivity> menu = openTheAccountTab();
        MainMenuActivity main = menu.get();
        main.findViewById(R.id.loginButton).performClick();
        // The login button starts the account flow for a result; this captures that intent, and
        // the menu is then stopped as if covered.
        ShadowActivity.IntentForResult flow = nextAccountFlow(main);
        menu.pause().stop();
        ActivityController<AccountFlowActivity> flowScreen = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup();
        signInThroughTheBrowser(UNUSABLE, "lee-pass-1");
        idleUntil(flowScreen.get()::isFinishing);
        flowScreen.pause();
        // Robolectric does not pass results between activities built by hand, so the flow's OK
        // result is handed to the menu directly. The menu is then restarted and resumed as on
        // return.
        shadowOf(main).receiveResult(flow.intent, Activity.RESULT_OK, null);
        menu.restart().resume();
        flowScreen.stop().destroy();
        // Sign-in must have succeeded with the unusable address, or the prompt would not appear.
        assertEquals(UNUSABLE, UserManager2.instance.getSession().getEmail());

        Application app = ApplicationProvider.getApplicationContext();
        // Each getNextStartedActivity call removes one intent, so this empty loop drains the
        // queue. Later checks then see only activities started after it.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        idleUntil(() -> accountPageList(main) != null && rowWithText(main, main.getString(R.string.settings_report_an_issue)) != null);
        rowWithText(main, main.getString(R.string.settings_report_an_issue)).performClick();
        Intent contact = nextStarted(HelpCenterActivity.class.getName());
        menu.pause().stop();
        FragmentActivity helpCentre = Robolectric.buildActivity(HelpCenterActivity.class, contact).setup().get();
        // The prompt is shown asynchronously after the help centre starts.
        idleUntil(() -> prompt(helpCentre) != null);
        return prompt(helpCentre);
    }

    /**
     * Returns the prompt only once its view exists, so callers can use requireView and its text
     * field directly.
     */
    private static EmailPromptDialogFragment prompt(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EmailPromptDialogFragment && fragment.getView() != null) {
                return (EmailPromptDialogFragment) fragment;
            }
        }
        return null;
    }

    /** The dialog over the activity that shows text, or null. */
    private static DialogFragment refusal(FragmentActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The prompt is excluded, and so are dialogs not yet created, so only another dialog
            // showing the text counts as the refusal.
            if (fragment instanceof DialogFragment && !(fragment instanceof EmailPromptDialogFragment)
                    && ((DialogFragment) fragment).getDialog() != null
                    && hasText(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The account page's row showing text, scrolled into view. */
    private static View rowWithText(MainMenuActivity main, String text) {
        // Scrolls to each position in turn and lays the list out at an exact 1080 by 1920, so rows
        // at that position are bound before the text is searched. For a row at position 7,
        // positions 0 to 7 are tried. Returns null if no row shows the text.
        RecyclerView list = accountPageList(main);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View found = findText(list, text);
            if (found != null) {
                // Climbs from the matching text view to the list's direct child, so the click
                // lands on the whole row.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        return null;
    }
}
