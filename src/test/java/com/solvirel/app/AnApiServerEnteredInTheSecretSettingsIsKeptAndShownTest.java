/*
 * Checks that the configuration screen's server label writes or removes "host_override" in the
 * "config" shared preferences, depending on the remember checkbox. The test keeps the label's
 * starting text and enters a remembered host, then checks the label and the preference. It then
 * enters the host parsed from the starting text without remember and expects the original label
 * and no entry. enterServer drives the dialog, and find locates its fields.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The secret settings' API server label: tapped, it asks for a host over a "remember" checkbox; a host entered with
 * remember checked is kept in the config settings the app reads at its start (host_override), and the screen, made
 * again, shows it; entered again without remember, it is dropped from them.
 */
@RunWith(AppHostRunner.class)
public class AnApiServerEnteredInTheSecretSettingsIsKeptAndShownTest {

    @Test
    public void aRememberedServerIsKeptAndShownAndAnUnrememberedOneIsNotKept() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<ConfigurationActivity> secret = openTheSecretSettings();
            // The starting label is kept so that the host it shows can be entered again later and
            // the label compared back.
            String standIn = ((TextView) secret.get().findViewById(R.id.configServer)).getText().toString();

            enterServer(secret.get(), "qa.host.example:8443", true);
            assertEquals("API server: qa.host.example:8443 (click to change)",
                    ((TextView) secret.get().findViewById(R.id.configServer)).getText().toString());
            assertEquals("qa.host.example:8443", secret.get().getSharedPreferences("config", Context.MODE_PRIVATE)
                    .getString("host_override", null));

            // Strips the label's fixed prefix and suffix, so "API server: h:1 (click to change)"
            // becomes "h:1".
            enterServer(secret.get(), standIn.replace("API server: ", "").replace(" (click to change)", ""), false);
            assertEquals(standIn, ((TextView) secret.get().findViewById(R.id.configServer)).getText().toString());
            // Checks that the key is absent altogether, not merely holding some other value.
            assertTrue(!secret.get().getSharedPreferences("config", Context.MODE_PRIVATE).contains("host_override"));
        }
    }

    /** Taps the server label, types [host], checks remember or not, and taps OK. */
    private static void enterServer(ConfigurationActivity screen, String host, boolean remember) {
        screen.findViewById(R.id.configServer).performClick();
        // Runs the click's posted work so that the dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        // Uses the first EditText in the dialog's view tree as the host field.
        find(form, EditText.class).setText(host);
        find(form, CheckBox.class).setChecked(remember);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK handler's posted work so that the label and preferences are updated before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the type, or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
