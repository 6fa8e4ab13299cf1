package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start: SolvirelApp is up, the splash sends a first launch to the app intro, and skipping the intro opens
 * the main menu on its Home tab.
 */
@RunWith(AppHostRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchGoesFromTheSplashThroughTheAppIntroToTheMainMenu() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idling runs the work the splash posted to the main looper, so its start of the intro
            // is recorded before getNextStartedActivity reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intro = shadowOf(splash).getNextStartedActivity();
            assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());

            AppIntroActivity appIntro = Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
            // No idle follows the click, so the main menu's start must be recorded during the
            // click itself.
            appIntro.findViewById(R.id.skipIntroButton).performClick();
            Intent menu = shadowOf(appIntro).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());

            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
            // Runs the work posted during setup, so the tabs' selected states are settled before
            // they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
            assertFalse(main.findViewById(R.id.labelSaved).isSelected());
        }
    }
}
