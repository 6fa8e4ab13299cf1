package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The notification opt-in (API 33+): the first launch asks nothing; on the second launch Home asks for
 * POST_NOTIFICATIONS. Allowed, the app sets up its notification channels; refused, it sets up none and doesn't ask
 * again.
 */
@RunWith(AppHostRunner.class)
public class OnTheSecondLaunchTheAppAsksToPostNotificationsAndSetsUpItsChannelsOnlyIfAllowedTest {

    @Test
    public void allowedTheAppSetsUpItsChannels() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            answerTheSecondLaunchsRequest(true);
            NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
            idleUntil(() -> manager.getNotificationChannels().size() == 6);
        }
    }

    @Test
    public void refusedTheAppSetsUpNoChannel() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            answerTheSecondLaunchsRequest(false);
            NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
            assertEquals(0, manager.getNotificationChannels().size());
        }
    }

    @Test
    public void refusedTheAppDoesNotAskAgainAtTheNextLaunch() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            answerTheSecondLaunchsRequest(false);
            MainMenuActivity third = launchAgain();
            idleUntil(() -> third.findViewById(R.id.labelHome).isSelected());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(third).getLastRequestedPermission());
        }
    }

    /** Two launches; the second's Home asks for the permission, and the user answers as the system does. */
    private static void answerTheSecondLaunchsRequest(boolean allow) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MainMenuActivity first = skipTheIntroToTheMainMenu().get();
        assertNull(shadowOf(first).getLastRequestedPermission());
        first.finish();

        MainMenuActivity main = launchAgain();
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));

        if (allow) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        main.finish();
    }

    /** The app launched again after the intro was seen: the splash opens the main menu. */
    private static MainMenuActivity launchAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }
}
