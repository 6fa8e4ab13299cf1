package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.notifications.FcmTokenUpdateService;
import com.solvirel.app.notifications.SolvirelFcmListenerService;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.firebase.StandInTokenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/**
 * The device's push token reaches the server: when Firebase hands the app a new token (onNewToken, through the
 * app's messaging service), the app schedules its token job, and the job registers the token with the backend.
 */
@RunWith(AppHostRunner.class)
public class ANewPushTokenReachesTheServerTest {

    @Test
    public void aNewTokenFromFirebaseIsRegisteredWithTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.skipTheIntroToTheMainMenu();
            String token = aNewTokenIsHandedToTheApp();
            // the app's token job
            assertTrue(AppSteps.runThePendingJob(201) instanceof FcmTokenUpdateService);
            AppSteps.idleUntil(() -> backend.pushTokens().contains(token));
            assertEquals(1, backend.pushTokens().size());
            // with the push kinds the app may post
            assertEquals(Arrays.asList("account_updates", "announcements", "new_recommendations", "download", "available_titles"),
                    backend.pushTokenPreferences(token));
        }
    }

    @Test
    public void withTheAppsNotificationsSwitchedOffTheTokenIsRegisteredForNoKind() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.skipTheIntroToTheMainMenu();
            // the user switches the app's notifications off in the system settings
            Application app = ApplicationProvider.getApplicationContext();
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            String token = aNewTokenIsHandedToTheApp();
            AppSteps.runThePendingJob(201);
            AppSteps.idleUntil(() -> backend.pushTokens().contains(token));
            assertEquals(Collections.emptyList(), backend.pushTokenPreferences(token));
        }
    }

    /** Play services hands out a new token for the device and Firebase hands it to the app (onNewToken). */
    private static String aNewTokenIsHandedToTheApp() {
        StandInTokenService tokens = AppSteps.startFirebase();
        bindTheMessagingService();
        return tokens.refresh();
    }

    /**
     * Firebase delivers a new token by binding the app's service for its messaging event (an app targeting API 26+
     * isn't started in the background): Android binds the service the package declares for it.
     */
    private static void bindTheMessagingService() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo listener = app.getPackageManager().resolveService(event, 0);
        assertEquals(SolvirelFcmListenerService.class.getName(), listener.serviceInfo.name);
        Service service = Robolectric.setupService(SolvirelFcmListenerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event,
                new ComponentName(app, SolvirelFcmListenerService.class), service.onBind(event));
    }
}
