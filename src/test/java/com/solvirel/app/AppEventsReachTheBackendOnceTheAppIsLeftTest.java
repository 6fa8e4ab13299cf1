package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import unnamed.TimerRegistry;

import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Analytics from the start: the events the app logs while it is open are queued on the device, and once the user
 * leaves the app (its last screen stopped) the delivery work the session's end schedules sends them to the backend;
 * the session check (SessionCheckWorker) that finds the session ended hands them to a delivery of its own at once.
 */
@RunWith(AppHostRunner.class)
public class AppEventsReachTheBackendOnceTheAppIsLeftTest {

    @Test
    public void theSessionLoggedWhileTheAppWasOpenIsDeliveredAfterTheUserLeaves() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> main = openTheMainMenu();
            assertEquals("nothing is sent while the app is open", 0, backend.analyticsLogs().size());

            leave(main);
            runTheDueDeliveries(1);
            AppSteps.idleUntil(() -> !backend.analyticsLogs().isEmpty());
            // the app opened (the session's start) and the first screen the user saw (the intro's first slide)
            assertTrue(events(backend).toString(), events(backend).contains("APP_SESSION"));
            assertTrue(events(backend).toString(), events(backend).contains("APP_INTRO_SLIDE_VISIBLE"));
        }
    }

    @Test
    public void aDeliveryThatComesDueOnceTheUserIsBackSendsNothingUntilTheyLeaveAgain() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> main = openTheMainMenu();
            leave(main);
            main.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // the app counts the user back on its analytics threads (long before a delivery comes due on a device)
            AppSteps.idleUntil(TimerRegistry::isChunkActive);
            runTheDueDeliveries(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("nothing is sent while the app is open", 0, backend.analyticsLogs().size());

            leave(main);
            runTheDueDeliveries(2);
            AppSteps.idleUntil(() -> !backend.analyticsLogs().isEmpty());
            assertTrue(events(backend).toString(), events(backend).contains("APP_INTRO_SLIDE_VISIBLE"));
        }
    }

    @Test
    public void theSessionCheckAfterTheSessionHasEndedDeliversWithoutWaitingForTheScheduledDelivery() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> main = openTheMainMenu();
            leave(main);
            // The session's end schedules its delivery (left waiting here) and, two minutes on, the session check.
            AppSteps.idleUntil(() -> deliveries().size() == 1 && works("Scrana-SessionCheckWorker").size() == 1);
            List<WorkInfo> scheduled = deliveries();
            try {
                // More than the 35 s a session outlives its last screen have passed when the check runs.
                DateTimeUtils.setCurrentMillisOffset(120_000);
                WorkInfo check = works("Scrana-SessionCheckWorker").get(0);
                TestDriver driver = WorkManagerTestInitHelper.getTestDriver(ApplicationProvider.getApplicationContext());
                driver.setAllConstraintsMet(check.getId());
                driver.setInitialDelayMet(check.getId());
                // The check found the session ended: a delivery of its own, due at once on a network (and, as its
                // engine shuts down, one more a minute later, left waiting too).
                AppSteps.idleUntil(() -> deliveries().size() == 3);
                for (WorkInfo delivery : deliveries()) {
                    if (!delivery.getId().equals(scheduled.get(0).getId())) {
                        driver.setAllConstraintsMet(delivery.getId());
                    }
                }
                AppSteps.idleUntil(() -> !backend.analyticsLogs().isEmpty());
                assertTrue(events(backend).toString(), events(backend).contains("APP_SESSION"));
                assertEquals(WorkInfo.State.ENQUEUED, deliveries().stream()
                        .filter(d -> d.getId().equals(scheduled.get(0).getId())).findFirst().get().getState());
            } finally {
                DateTimeUtils.setCurrentMillisSystem();
            }
        }
    }

    /** Splash -> app intro -> main menu, each screen finished as the next one shows (as on a device). */
    private static ActivityController<MainMenuActivity> openTheMainMenu() {
        // the app's WorkManager (App Startup's) is driven by the test's: delays and constraints met on demand
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<AppIntroActivity> appIntro = Robolectric.buildActivity(AppIntroActivity.class, intro).setup();
        splash.pause().stop().destroy();
        appIntro.get().findViewById(R.id.skipIntroButton).performClick();
        Intent menu = shadowOf(appIntro.get()).getNextStartedActivity();
        ActivityController<MainMenuActivity> main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
        appIntro.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The user leaves the app: its last screen stops, and 700 ms later the process counts as stopped. */
    private static void leave(ActivityController<MainMenuActivity> main) {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits for the app to have scheduled its count'th log delivery (the session's end schedules one, a minute later
     * on a network), then lets the minute pass on a network: the scheduled deliveries run.
     */
    private static void runTheDueDeliveries(int count) throws InterruptedException {
        AppSteps.idleUntil(() -> deliveries().size() >= count);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(ApplicationProvider.getApplicationContext());
        for (WorkInfo delivery : deliveries()) {
            if (!delivery.getState().isFinished()) {
                driver.setAllConstraintsMet(delivery.getId());
                driver.setInitialDelayMet(delivery.getId());
            }
        }
    }

    /** The log deliveries the app has scheduled (ScranalyticsEngine's "Scrana-Delivery" work). */
    private static List<WorkInfo> deliveries() {
        return works("Scrana-Delivery");
    }

    /** The app's work of one tag. */
    private static List<WorkInfo> works(String tag) {
        try {
            return WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The names of the events the backend received, in order. */
    private static List<String> events(BackendStandIn backend) throws Exception {
        List<String> events = new ArrayList<>();
        for (String row : backend.analyticsLogs()) {
            events.add(new JSONArray(row).getString(5));
        }
        return events;
    }
}
