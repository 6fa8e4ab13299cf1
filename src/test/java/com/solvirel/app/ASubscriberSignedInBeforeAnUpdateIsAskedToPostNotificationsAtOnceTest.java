package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The notification opt-in of a subscriber who was signed in before the app counted its launches (an update from a
 * version without the count): the first counted launch marks the opt-in pending and Home asks for POST_NOTIFICATIONS
 * at once, not only on the second launch. The user allows it; the app sets up its notification channels at once,
 * though the Home page that asked is rebuilt with the subscriber's tabs before the answer comes.
 */
@RunWith(AppHostRunner.class)
public class ASubscriberSignedInBeforeAnUpdateIsAskedToPostNotificationsAtOnceTest {

    @Test
    public void allowedTheAppSetsUpItsChannels() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.aSubscriberSignsIn(backend);
            Application app = ApplicationProvider.getApplicationContext();
            // The version before the update kept no launch count.
            app.getSharedPreferences("notification_permission_preference", Context.MODE_PRIVATE).edit().clear().commit();
            while (shadowOf(app).getNextStartedActivity() != null) { }

            MainMenuActivity main = launch();
            idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});

            NotificationManager manager = app.getSystemService(NotificationManager.class);
            idleUntil(() -> manager.getNotificationChannels().size() == 6);
        }
    }

    /** The app launched by its icon: the splash opens the main menu of the signed-in user. */
    private static MainMenuActivity launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup().get();
    }
}
