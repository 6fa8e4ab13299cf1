package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.EmailPromptDialogFragment;
import com.solvirel.app.account.HelpCenterActivity;
import com.solvirel.app.account.HelpCenterFragment;
import com.solvirel.app.account.SettingsPrivacyFragment;
import com.solvirel.app.account.ZendeskWebViewFragment;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.LicenseInfoDialogFragment;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The Account tab's settings rows (signed out), each tapped as a user taps it: FAQs and support opens the help
 * centre, whose links show their texts, whose privacy policy and terms open in the browser and whose knowledge base opens the Zendesk help page;
 * notification settings opens the system's notification settings of this app; open source licenses shows the
 * licenses dialog with the app's page of its libraries; privacy opens the privacy settings with their switch; the build row shows the app's version.
 * Report an issue, signed out (no session, so no email), asks for an email before contacting support.
 */
@RunWith(AppHostRunner.class)
public class AccountPageRowsOpenTheirScreensTest {

    @Test
    public void theAccountPagesRowsOpenTheirScreens() throws InterruptedException, IOException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = openTheAccountTab();
            // The main menu's update dialog and the like: not the rows' screens.
            while (shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) { }
            MainMenuActivity main = menu.get();
            Application app = ApplicationProvider.getApplicationContext();
            // The build row: the app and its version.
            assertNotNull(rowWithText(main, main.getString(R.string.app_name) + " " + BuildConfig.getVersionName()));

            // FAQs and support: the help centre, then its knowledge base: the Zendesk help page in the help centre.
            Intent help = tapRowAndWaitForAScreen(main, R.string.settings_faqs_and_support);
            assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
            assertFalse(help.getBooleanExtra(HelpCenterFragment.ARG_CONTACT_US, true));
            menu.pause().stop();
            ActivityController<HelpCenterActivity> helpScreen = Robolectric.buildActivity(HelpCenterActivity.class, help).setup();
            HelpCenterActivity helpCentre = helpScreen.get();
            assertTrue(helpCentre.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HelpCenterFragment);
            // Its links show their texts: knowledge base, terms and privacy policy.
            assertEquals(helpCentre.getString(R.string.zendesk_faq), linkText(helpCentre, R.id.knowledgeBase));
            assertEquals(helpCentre.getString(R.string.SubscribeTermsAndConditionsLinkText), linkText(helpCentre, R.id.termsOfService));
            assertEquals(helpCentre.getString(R.string.SubscribePrivacyStatementLinkText), linkText(helpCentre, R.id.privacyPolicy));
            // Its privacy policy: the policy's page in the browser.
            helpCentre.findViewById(R.id.privacyPolicy).performClick();
            Intent policy = nextStarted(Intent.ACTION_VIEW);
            assertEquals(Intent.ACTION_VIEW, policy.getAction());
            assertEquals("https", policy.getData().getScheme());
            assertTrue(policy.getData().getPath().contains("privacy"));
            // Its terms: the terms' page in the browser.
            helpCentre.findViewById(R.id.termsOfService).performClick();
            Intent terms = nextStarted(Intent.ACTION_VIEW);
            assertEquals(IntentNavDestination.TermsAndConditions.INSTANCE.getBundle().getString("url"), terms.getDataString());
            helpCentre.findViewById(R.id.knowledgeBase).performClick();
            idleUntil(() -> helpCentre.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ZendeskWebViewFragment);
            helpScreen.pause();
            menu.restart().resume();
            helpScreen.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(app).getNextStartedActivity() != null) { }

            // Notification settings: the system's notification settings of this app.
            Intent notifications = tapRowAndWaitForAScreen(main, R.string.notification_settings);
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
            assertEquals(app.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            // Open source licenses: the licenses dialog over the page.
            tapRow(main, R.string.settings_open_source_licenses);
            idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof LicenseInfoDialogFragment && ((LicenseInfoDialogFragment) f).getDialog() != null
                            && ((LicenseInfoDialogFragment) f).getDialog().isShowing()));
            LicenseInfoDialogFragment licenses = (LicenseInfoDialogFragment) main.getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof LicenseInfoDialogFragment).findFirst().get();
            // Its page: one of the app's assets, naming the libraries.
            String page = shadowOf(webView(licenses.getDialog().getWindow().getDecorView())).getLastLoadedUrl();
            try (InputStream asset = app.getAssets().open(page.substring("file:///android_asset/".length()))) {
                assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("androidx.activity:activity"));
            }
            licenses.dismiss();

            // Privacy: the privacy settings in the main content, with their tracking switch.
            tapRow(main, R.string.privacy);
            idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SettingsPrivacyFragment);
            Fragment privacy = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            idleUntil(() -> privacy.getView() != null && findText(privacy.getView(), main.getString(R.string.privacy_allow_facebook_tracking)) != null);
        }
    }

    @Test
    public void reportingAnIssueSignedOutAsksForAnEmailFirst() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = openTheAccountTab();
            // The main menu's update dialog and the like: not the rows' screens.
            while (shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) { }
            Intent contact = tapRowAndWaitForAScreen(menu.get(), R.string.settings_report_an_issue);
            assertEquals(HelpCenterActivity.class.getName(), contact.getComponent().getClassName());
            assertTrue(contact.getBooleanExtra(HelpCenterFragment.ARG_CONTACT_US, false));
            menu.pause().stop();
            FragmentActivity helpCentre = Robolectric.buildActivity(HelpCenterActivity.class, contact).setup().get();
            idleUntil(() -> findDialog(helpCentre) != null);
            EmailPromptDialogFragment prompt = findDialog(helpCentre);
            assertEquals(helpCentre.getString(R.string.email_needed),
                    ((TextView) prompt.requireView().findViewById(R.id.emailPromptTitle)).getText().toString());
        }
    }

    /** Taps the row and returns the next screen started (skipping the main menu's update dialog). */
    private static Intent tapRowAndWaitForAScreen(MainMenuActivity main, int title) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        tapRow(main, title);
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            } else if (next.getComponent() == null
                    || !next.getComponent().getClassName().endsWith("BroadcastDialogActivity")) {
                return next;
            }
        }
        throw new AssertionError("Nothing opened for " + main.getString(title));
    }

    private static void tapRow(MainMenuActivity main, int title) {
        View row = rowWithText(main, main.getString(title));
        assertNotNull(main.getString(title), row);
        row.performClick();
    }

    /** The page's row showing [text], scrolled into view. */
    private static View rowWithText(MainMenuActivity main, String text) {
        RecyclerView list = accountPageList(main);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View found = findText(list, text);
            if (found != null) {
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        return null;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EmailPromptDialogFragment findDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EmailPromptDialogFragment && fragment.getView() != null) {
                return (EmailPromptDialogFragment) fragment;
            }
        }
        return null;
    }

    /** A help centre link's shown text: a TextView laid out and visible, else null. */
    private static String linkText(FragmentActivity screen, int id) {
        View link = screen.findViewById(id);
        return link instanceof TextView && link.getVisibility() == View.VISIBLE ? ((TextView) link).getText().toString() : null;
    }
}
