package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.firebase.StandInTokenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Notification settings (Android 8+): the Account tab's row opens the system's notification settings of the app, where
 * the user blocks the new recommendations; on the app's next launch it finds the channel blocked and registers its
 * push token again with the kinds it still may post, that one left out.
 */
@RunWith(AppHostRunner.class)
public class ABlockedNotificationKindIsNoLongerAskedOfTheServerTest {

    @Test
    public void newRecommendationsBlockedInTheSystemSettingsAreLeftOutOfThePushKinds() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.allowNotificationsAndLaunchAgain();
            StandInTokenService tokens = AppSteps.startFirebase();
            MainMenuActivity main = openTheAccountTab().get();
            Application app = ApplicationProvider.getApplicationContext();
            while (shadowOf(app).getNextStartedActivity() != null) { }
            listRow(accountPageList(main), main.getString(R.string.notification_settings)).performClick();
            Intent settings = nextStarted(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            NotificationChannel recommendations = manager.getNotificationChannel("solvirel.notif.new_recommendations");
            assertNotNull(recommendations);
            // The user turns the kind off there (the system keeps the channel, blocked).
            recommendations.setImportance(NotificationManager.IMPORTANCE_NONE);

            // The next launch.
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            AppSteps.runThePendingJob(201);
            AppSteps.idleUntil(() -> backend.pushTokens().contains(tokens.getToken()));
            assertEquals(Arrays.asList("account_updates", "announcements", "download", "available_titles"),
                    backend.pushTokenPreferences(tokens.getToken()));
        }
    }
}
