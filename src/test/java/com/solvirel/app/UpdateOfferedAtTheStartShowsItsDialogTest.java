package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.solvirel.app.support.SupportActivity;
import com.solvirel.app.update.BroadcastDialogActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A newer build offered by the server (app/upgrade): the main menu's update check (CheckForUpdatesTask) opens the
 * broadcast dialog (BroadcastDialogActivity) with the server's title, message and buttons; its update button opens
 * the store page (a support article: the app's support screen, showing it), its later button only closes it. Once the update is installed, the app's upgrade receiver drops the
 * offer the check stored.
 */
@RunWith(AppHostRunner.class)
public class UpdateOfferedAtTheStartShowsItsDialogTest {

    /**
     * The offer's link in most tests; the first test expects it back unchanged as the data of the
     * view intent the update button starts.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solvirel.app.reader0";

    @Test
    public void theUpdateButtonOpensTheStorePage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Seeding with the store link makes the update button start a plain view intent.
            DefaultFormDialog dialog = startWithAnUpdateOffered(backend, STORE);
            dialog.positiveButton.performClick();
            Intent store = nextStarted(Intent.ACTION_VIEW);
            assertEquals(STORE, store.getDataString());
        }
    }

    @Test
    public void aSupportPagesButtonOpensItInTheSupportScreen() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // An article link instead of the store one: the update button then starts the app's
            // support screen, passing the link in DIRECT_ENTRY_URL, not as a view intent.
            String article = "https://support.example/hc/articles/210129326";
            startWithAnUpdateOffered(backend, article).positiveButton.performClick();
            Intent support = nextStarted(SupportActivity.class.getName());
            assertEquals(article, support.getStringExtra("DIRECT_ENTRY_URL"));
            // Robolectric does not launch started activities, so the support screen is built by
            // hand from the captured intent.
            SupportActivity screen = Robolectric.buildActivity(SupportActivity.class, support).setup().get();
            // The web fragment and its WebView exist only after setup and pending main-looper
            // work, so the test polls before reading them.
            idleUntil(() -> screen.webFragment != null && screen.webFragment.webView != null);
            // The shadow's last loaded URL proves the article was actually loaded, not only passed
            // along in the intent.
            assertEquals(article, shadowOf(screen.webFragment.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void laterOnlyClosesTheDialog() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            DefaultFormDialog dialog = startWithAnUpdateOffered(backend, STORE);
            // The host is taken before the click: once dismissed, the dialog may be detached, and
            // requireActivity throws on a detached fragment.
            BroadcastDialogActivity host = (BroadcastDialogActivity) dialog.requireActivity();
            dialog.negativeButton.performClick();
            idleUntil(host::isFinishing);
            // No further activity started means Later did nothing beyond closing the dialog.
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        }
    }

    @Test
    public void installingTheUpdateDropsTheStoredOffer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            startWithAnUpdateOffered(backend, STORE);
            Application app = ApplicationProvider.getApplicationContext();
            // The preferences file where the update check keeps the offer. Asserting the key is
            // there first shows that its later absence comes from the receiver.
            SharedPreferences prefs = app.getSharedPreferences("solvirel_preferences", Context.MODE_PRIVATE);
            assertTrue(prefs.contains("update_last_info"));
            // The new build installed over this one: Android tells the app's declared receiver.
            app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
            // Runs the main looper so the broadcast reaches the receiver before the keys are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prefs.contains("update_last_info"));
            // The stored version code is dropped along with the offer itself.
            assertFalse(prefs.contains("update_last_info_version_code"));
        }
    }

    /** The app started with an update offered: the broadcast dialog it opens, shown with the server's texts. */
    private static DefaultFormDialog startWithAnUpdateOffered(BackendStandIn backend, String url) throws Exception {
        // Set before the app starts, because the check that reads it runs on the way to the main
        // menu.
        backend.setUpdateAvailable("A new Solvirel", "This version reads aloud faster.", url);
        // The activity it returns is not needed: the dialog is reached through the broadcast
        // activity's started intent.
        skipTheIntroToTheMainMenu();
        Intent broadcast = nextStarted(BroadcastDialogActivity.class.getName());
        // Confirms the dialog came from a real call to app/upgrade and not from stale state.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/app/upgrade")));
        ActivityController<BroadcastDialogActivity> screen = Robolectric.buildActivity(BroadcastDialogActivity.class, broadcast).setup();
        // Idling lets the fragment transaction that shows the dialog finish before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DefaultFormDialog dialog = (DefaultFormDialog) screen.get().getSupportFragmentManager().findFragmentByTag("DefaultFormDialog");
        // The dialog's texts are in its own window, not in the activity's view tree, so the search
        // starts from the dialog window's decor view.
        View shown = dialog.getDialog().getWindow().getDecorView();
        assertTrue(hasText(shown, "A new Solvirel"));
        assertTrue(hasText(shown, "This version reads aloud faster."));
        // Button labels come from the app, since the backend is seeded only with a title, message
        // and link.
        assertEquals("Update", dialog.positiveButton.getText().toString());
        assertEquals("Later", dialog.negativeButton.getText().toString());
        return dialog;
    }
}
