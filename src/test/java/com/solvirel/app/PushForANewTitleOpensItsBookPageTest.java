package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.app.notifications.SolvirelFcmListenerService;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.NotificationChannelType;

/**
 * A push for a title newly available (Firebase hands the app's listener the server's message): the app posts it on
 * its available titles channel, and tapping it opens the main menu, which opens that title's book page. A kind the
 * listener has no builder for goes through the notification generator (its tap opens the splash, which hands the push
 * to the main menu); a kind the app doesn't know is not shown.
 */
@RunWith(AppHostRunner.class)
public class PushForANewTitleOpensItsBookPageTest {

    /**
     * The user allows the app's notifications in the system settings (a device refuses the permission to an app whose
     * manifest doesn't ask for it) and launches the app a second time: its Home page sets up the notification channels.
     */
    private static void allowNotificationsAndLaunchAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The first launch, which the user then closes.
        skipTheIntroToTheMainMenu().pause().stop().destroy();
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        idleUntil(() -> manager.getNotificationChannels().size() == 6);
    }

    @Test
    public void aNewTitlePushIsPostedAndItsTapOpensTheTitlesBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            allowNotificationsAndLaunchAgain();
            NotificationManager manager = app.getSystemService(NotificationManager.class);

            // What the server sends for one newly available book: the kind, its texts, the book in "data".
            Map<String, String> data = new HashMap<>();
            data.put("type", "available_titles");
            data.put("title", "New for you");
            data.put("message", "A title you follow is here");
            data.put("data", "{\"children\":[{\"title\":\"Now available\",\"message\":\"The Lighthouse Keeper's Almanac\","
                    + "\"doc_id\":1001,\"doc_title\":\"The Lighthouse Keeper's Almanac\",\"doc_type\":\"book\"}]}");
            receive(data);

            // Posted once its cover has loaded, or without it when the cover takes too long.
            Notification posted = theOnePosted(manager);
            assertEquals(NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID.getId(), posted.getChannelId());
            assertNotNull("No such channel", manager.getNotificationChannel(posted.getChannelId()));
            assertEquals("Now available", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
            assertEquals("The Lighthouse Keeper's Almanac",
                    posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

            // The user taps it.
            posted.contentIntent.send();
            Intent opened = nextStarted(MainMenuActivity.class.getName());
            assertTrue(opened.hasExtra("notification_data"));
            Robolectric.buildActivity(MainMenuActivity.class, opened).setup();
            Intent book = nextStarted(BookPageActivity.class.getName());
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> "The Lighthouse Keeper's Almanac".contentEquals(
                    ((TextView) page.findViewById(R.id.documentTitle)).getText()));
        }
    }

    /** Firebase hands the app's messaging service a message with the server's data (the service made as Android does). */
    private static void receive(Map<String, String> data) {
        Application app = ApplicationProvider.getApplicationContext();
        // Firebase hands messages to the app's service for its messaging event.
        ResolveInfo listener = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertNotNull("No service for Firebase's messages", listener);
        assertEquals(SolvirelFcmListenerService.class.getName(), listener.serviceInfo.name);
        SolvirelFcmListenerService service = Robolectric.setupService(SolvirelFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .setMessageId("m-" + data.get("type")).setData(data).build());
    }

    /** The one notification the app posted, waiting for its background work (a cover, a coroutine). */
    private static Notification theOnePosted(NotificationManager manager) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aTopChartsPushIsPostedAndItsTapOpensTheTopChartsTab() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            allowNotificationsAndLaunchAgain();
            NotificationManager manager = app.getSystemService(NotificationManager.class);

            // A kind the app has no builder of its own for: the notification generator posts it.
            Map<String, String> data = new HashMap<>();
            data.put("type", "top_charts");
            data.put("title", "This week's top charts");
            data.put("message", "See what everyone is reading");
            receive(data);

            Notification posted = theOnePosted(manager);
            assertEquals(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID.getId(), posted.getChannelId());
            assertNotNull("No such channel", manager.getNotificationChannel(posted.getChannelId()));
            assertEquals("This week's top charts", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
            assertEquals("See what everyone is reading", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

            // The user taps it: the splash hands the push to the main menu, which opens the Top charts tab.
            posted.contentIntent.send();
            Intent splashed = nextStarted(SplashActivity.class.getName());
            assertTrue(splashed.hasExtra("notification_data"));
            Robolectric.buildActivity(SplashActivity.class, splashed).setup();
            Intent opened = nextStarted(MainMenuActivity.class.getName());
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, opened).setup().get();
            idleUntil(() -> shown(main) instanceof TopChartsFragment);
        }
    }

    @Test
    public void aPushOfAKindTheAppDoesntKnowPostsNothing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            allowNotificationsAndLaunchAgain();
            NotificationManager manager = app.getSystemService(NotificationManager.class);

            Map<String, String> data = new HashMap<>();
            data.put("type", "weekly_quiz");
            data.put("title", "Quiz time");
            data.put("message", "Answer three questions");
            receive(data);

            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        }
    }
}
