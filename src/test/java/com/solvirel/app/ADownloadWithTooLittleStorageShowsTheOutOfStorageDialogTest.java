/*
 * Checks that tapping Download on a title's page, when the device's /data partition reports no
 * free blocks, shows the out-of-storage dialog, and that the dialog's positive button opens the
 * internal storage settings. The flow goes screen by screen. Each activity is built from the
 * intent its predecessor started, fetched with nextStarted, and idleUntil polls until the awaited
 * state appears before each tap.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DownloadBookpageButton;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Downloads: a subscriber taps Download on a title's page on a device without room for its file; the
 * out-of-storage dialog shows instead of the download, and its button opens the device's storage settings.
 */
@RunWith(AppHostRunner.class)
public class ADownloadWithTooLittleStorageShowsTheOutOfStorageDialogTest {

    private static final String TITLE = "Field Guide to Urban Birds";

    @Test
    public void theDialogShowsAndItsButtonOpensTheStorageSettings() throws Exception {
        // Try-with-resources closes the backend when the test ends, whether it passes or fails.
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // A full device: no block free.
            ShadowStatFs.registerStats("/data", 100_000, 0, 0);
            // The demo account is made a subscriber (true) before sign-in, since the scenario
            // needs a subscriber.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            signInFromTheAppIntro();
            // The title's link arrives as a VIEW intent. Idling the main looper lets the splash
            // screen's queued work run, so it starts the main menu.
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/document/1101/field-guide-to-urban-birds"))).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            // Waiting until the page shows the title means the document has loaded before its
            // buttons are read.
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
            DownloadBookpageButton download = page.findViewById(R.id.bookPageDownloadButton);
            // The button's label must read the download action before the tap, so the click
            // reaches the button in that state.
            idleUntil(() -> page.getString(R.string.book_page_action_download).equals(download.getText()));

            download.performClick();
            // The dialog is found by its fragment tag. Waiting here keeps the cast below from
            // getting null.
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("OutOfStorageUtils") != null);
            DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("OutOfStorageUtils");
            // requireView throws if the dialog has no view, so this line also checks that the
            // dialog was actually shown.
            assertTrue(AppSteps.hasText(dialog.requireView(), page.getString(R.string.out_of_storage_dialog_title)));
            dialog.requireView().findViewById(R.id.positiveButton).performClick();
            // Asks nextStarted for the internal storage settings action, which is the screen the
            // positive button is expected to open.
            nextStarted(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        }
    }
}
