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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.home.HomeFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
            MainMenuActivity third = launchAgain().get();
            idleUntil(() -> third.findViewById(R.id.labelHome).isSelected());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(third).getLastRequestedPermission());
        }
    }

    /**
     * Two launches, each closed as the system does (a finished screen is destroyed: its Home, which loads after the
     * screen starts, must not ask in the next launch's place); the second's Home asks for the permission, and the user
     * answers as the system does.
     */
    private static void answerTheSecondLaunchsRequest(boolean allow) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<MainMenuActivity> firstLaunch = skipTheIntroToTheMainMenu();
        MainMenuActivity first = firstLaunch.get();
        idleUntil(() -> homeShown(first.getSupportFragmentManager()));
        assertNull(shadowOf(first).getLastRequestedPermission());
        first.finish();
        firstLaunch.pause().stop().destroy();

        ActivityController<MainMenuActivity> secondLaunch = launchAgain();
        MainMenuActivity main = secondLaunch.get();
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
        secondLaunch.pause().stop().destroy();
    }

    /** Whether the main menu's Home page (a page of its Home tab's pager) has its view. */
    private static boolean homeShown(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getView() != null || homeShown(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /** The app launched again after the intro was seen: the splash opens the main menu. */
    private static ActivityController<MainMenuActivity> launchAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }
}
