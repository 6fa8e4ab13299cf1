package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.ui.dialogs.ListPickerDialog;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The Account tab's language row opens the language picker (each language named in its own language, the one in use
 * selected); a language chosen and confirmed restarts the app from its splash, which then runs in that language (its
 * Account tab names it); the picker cancelled keeps the language and the screen.
 */
@RunWith(AppHostRunner.class)
public class ChoosingALanguageRestartsTheAppInItTest {

    @Test
    public void spanishChosenInTheLanguagePickerRestartsTheAppInSpanish() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheAccountTab().get();
            Application app = ApplicationProvider.getApplicationContext();
            // Pops every intent Robolectric recorded during start-up; without this, the restart
            // lookup below and the null check in the cancel test could see launches from before
            // the picker.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            // The starting point must be English, or the Spanish check later proves nothing.
            assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

            listRow(accountPageList(main), main.getString(R.string.settings_language_preference)).performClick();
            // The picker opens asynchronously; waiting for the Spanish entry as well as the dialog
            // ensures its list is filled before it is read.
            framesUntil(() -> picker(main) != null && find(picker(main).getView(), "Español", true) != null);
            View list = picker(main).getView();
            assertNotNull(find(list, main.getString(R.string.language_picker_title), false));
            assertNotNull(find(list, "English", true));
            click(find(list, "Español", true));
            click(find(list, main.getString(R.string.OK), true));

            Intent restart = nextStarted(SplashActivity.class.getName());
            // Masking the flags gives a nonzero value only when CLEAR_TOP is set on the restart
            // intent.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(main.isFinishing());
            // Robolectric starts nothing on its own: the splash is built from the captured intent
            // and set up, and only after that is the configuration expected to read Spanish.
            Robolectric.buildActivity(SplashActivity.class, restart).setup();
            assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            // The main menu again: its Account tab names the language in use (in its own words, as Java names it).
            MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup().get();
            again.findViewById(R.id.tabAccount).performClick();
            // The new menu fills its Account list later; waiting for items avoids reading an empty
            // adapter.
            idleUntil(() -> accountPageList(again) != null && accountPageList(again).getAdapter().getItemCount() > 0);
            View row = listRow(accountPageList(again), again.getString(R.string.settings_language_preference));
            assertNotNull(findText(row, "español"));
        }
    }

    @Test
    public void cancellingThePickerKeepsTheLanguageAndRestartsNothing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheAccountTab().get();
            Application app = ApplicationProvider.getApplicationContext();
            while (shadowOf(app).getNextStartedActivity() != null) { }

            listRow(accountPageList(main), main.getString(R.string.settings_language_preference)).performClick();
            framesUntil(() -> picker(main) != null && find(picker(main).getView(), "Español", true) != null);
            View list = picker(main).getView();
            click(find(list, "Español", true));
            click(find(list, main.getString(R.string.Cancel), true));
            // Waits until picker reports null, meaning the dialog is gone, before checking that
            // nothing restarted.
            framesUntil(() -> picker(main) == null);

            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(main.isFinishing());
            assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    /** The list picker dialog the main menu shows, or null. */
    private static Fragment picker(MainMenuActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A picker without a view is not shown yet or already torn down; skipping it lets
            // callers use getView() without a null check.
            if (fragment instanceof ListPickerDialog && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
