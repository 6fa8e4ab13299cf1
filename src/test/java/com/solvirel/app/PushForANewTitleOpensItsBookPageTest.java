/*
 * Drives the app's push handling end to end under Robolectric. Each test starts a backend through
 * AppHostRunner, grants notification permission and relaunches, then passes a server-style data
 * map to receivePush and inspects what the NotificationManager shadow holds. A tap is simulated by
 * sending the posted notification's content intent, then building, in order, each activity that
 * nextStarted reports, so control is followed from notification to splash or main menu to the
 * final screen. Waits use idleUntil or loops that sleep as well as advance the main looper, so
 * work on other threads gets time to finish.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.allowNotificationsAndLaunchAgain;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.receivePush;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.theOnePostedNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.NotificationChannelType;

/**
 * A push for a title newly available (Firebase hands the app's listener the server's message): the app posts it on
 * its available titles channel, and tapping it opens the main menu, which opens that title's book page. A kind the
 * listener has no builder for goes through the notification generator (its tap opens the splash, which hands the push
 * to the main menu); a push for several titles is bundled, its summary opening Saved; an interest push opens the interest's page; a kind the app doesn't know is not shown.
 */
@RunWith(AppHostRunner.class)
public class PushForANewTitleOpensItsBookPageTest {

    @Test
    public void aNewTitlePushIsPostedAndItsTapOpensTheTitlesBookPage() throws Exception {
        // Try-with-resources closes the backend when the test ends, including when an assertion
        // fails.
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            allowNotificationsAndLaunchAgain();
            NotificationManager manager = app.getSystemService(NotificationManager.class);

            // What the server sends for one newly available book: the kind, its texts, the book in "data".
            Map<String, String> data = new HashMap<>();
            // The type key selects how the push is handled: available_titles here, and top_charts,
            // recommended_interest and an unrecognised weekly_quiz in the other tests.
            data.put("type", "available_titles");
            data.put("title", "New for you");
            data.put("message", "A title you follow is here");
            // The data value is itself a JSON string; its single child supplies the shown title
            // and text, which is why the assertions below expect "Now available" and the book name
            // rather than the outer title and message.
            data.put("data", "{\"children\":[{\"title\":\"Now available\",\"message\":\"The Lighthouse Keeper's Almanac\","
                    + "\"doc_id\":1001,\"doc_title\":\"The Lighthouse Keeper's Almanac\",\"doc_type\":\"book\"}]}");
            receivePush(data);

            // Posted once its cover has loaded, or without it when the cover takes too long.
            Notification posted = theOnePostedNotification();
            // The expected channel id comes from the app's own enum through getId, so the test
            // follows that constant rather than a copied string.
            assertEquals(NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID.getId(), posted.getChannelId());
            // Checks that the channel the notification names was registered with the manager, not
            // merely referenced by id.
            assertNotNull("No such channel", manager.getNotificationChannel(posted.getChannelId()));
            assertEquals("Now available", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
            assertEquals("The Lighthouse Keeper's Almanac",
                    posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

            // The user taps it.
            posted.contentIntent.send();
            // nextStarted returns the intent the app started for the named class; the
            // notification_data extra is how the push reaches MainMenuActivity.
            Intent opened = nextStarted(MainMenuActivity.class.getName());
            assertTrue(opened.hasExtra("notification_data"));
            // Robolectric records started intents without launching them, so the main menu is
            // built by hand, and only its setup starts the book page intent fetched next.
            Robolectric.buildActivity(MainMenuActivity.class, opened).setup();
            Intent book = nextStarted(BookPageActivity.class.getName());
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            // Polled rather than asserted once, since the title text is filled in after setup
            // returns.
            idleUntil(() -> "The Lighthouse Keeper's Almanac".contentEquals(
                    ((TextView) page.findViewById(R.id.documentTitle)).getText()));
        }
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
            receivePush(data);

            Notification posted = theOnePostedNotification();
            // Kinds posted by the generator land on the recommendations channel; with no data
            // field sent, the outer title and message are shown as they are.
            assertEquals(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID.getId(), posted.getChannelId());
            assertNotNull("No such channel", manager.getNotificationChannel(posted.getChannelId()));
            assertEquals("This week's top charts", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
            assertEquals("See what everyone is reading", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

            // The user taps it: the splash hands the push to the main menu, which opens the Top charts tab.
            posted.contentIntent.send();
            // Unlike the available-titles tap, this intent targets SplashActivity, which must be
            // built before the main menu intent exists.
            Intent splashed = nextStarted(SplashActivity.class.getName());
            assertTrue(splashed.hasExtra("notification_data"));
            Robolectric.buildActivity(SplashActivity.class, splashed).setup();
            Intent opened = nextStarted(MainMenuActivity.class.getName());
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, opened).setup().get();
            // The tab switch happens after setup, so the shown fragment is polled.
            idleUntil(() -> shown(main) instanceof TopChartsFragment);
        }
    }

    @Test
    public void aRecommendedInterestPushOpensTheInterestsPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            allowNotificationsAndLaunchAgain();
            Map<String, String> data = new HashMap<>();
            data.put("type", "recommended_interest");
            data.put("title", "Picked for you");
            data.put("message", "More Fiction to read");
            // interest_ids and interest_names are parallel arrays; id 301 is what the request
            // check at the end of this test looks for.
            data.put("data", "{\"interest_ids\":[301],\"interest_names\":[\"Fiction\"]}");
            receivePush(data);

            Notification posted = theOnePostedNotification();
            assertEquals(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID.getId(), posted.getChannelId());
            posted.contentIntent.send();
            Intent opened = nextStarted(MainMenuActivity.class.getName());
            Robolectric.buildActivity(MainMenuActivity.class, opened).setup();
            // The decor view is taken so findText searches the activity's whole window.
            View page = Robolectric.buildActivity(ModulesActivity.class, nextStarted(ModulesActivity.class.getName()))
                    .setup().get().getWindow().getDecorView();
            // This title is expected only in the backend's answer for the interest, so its
            // appearance shows the page loaded that interest's content.
            idleUntil(() -> findText(page, "Tidewater: The Salt Road") != null);
            // backend.requests() holds each request as a method-and-path line; this proves the
            // interest id from the push reached the discover query.
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/discover/interest?") && r.contains("interest_id=301")));
        }
    }

    @Test
    public void aPushForSeveralNewTitlesIsBundledAndItsSummaryOpensSaved() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            allowNotificationsAndLaunchAgain();
            Map<String, String> data = new HashMap<>();
            data.put("type", "available_titles");
            data.put("title", "New for you");
            data.put("message", "Two titles you follow are here");
            // Two children with doc_id 1001 and 1004 and no doc_title, so each child notification
            // uses its message as text.
            data.put("data", "{\"children\":[{\"title\":\"Now available\",\"message\":\"The Lighthouse Keeper's Almanac\","
                    + "\"doc_id\":1001,\"doc_type\":\"book\"},{\"title\":\"Now available\",\"message\":\"Rivers Without Maps\","
                    + "\"doc_id\":1004,\"doc_type\":\"book\"}]}");
            receivePush(data);

            // The bundle's summary, then each title in its group.
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            // (a cover that takes too long gives way after 8 s)
            for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().size() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Three notifications: one group summary plus one per child, so two children give 3.
            assertEquals(3, shadowOf(manager).getAllNotifications().size());
            // The summary is picked by the FLAG_GROUP_SUMMARY bit, since the order of
            // getAllNotifications is not relied on; its text is the push's outer message.
            Notification summary = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0).findFirst().get();
            assertEquals("Two titles you follow are here", summary.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

            summary.contentIntent.send();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class,
                    nextStarted(MainMenuActivity.class.getName())).setup().get();
            // LibraryFragmentPager is the Saved screen the summary's tap is expected to open.
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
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
            receivePush(data);

            // With nothing to wait for, the loop always runs all 20 rounds, about 1 s real and 10
            // s of looper time, so a late post would still be seen before asserting none.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        }
    }
}
