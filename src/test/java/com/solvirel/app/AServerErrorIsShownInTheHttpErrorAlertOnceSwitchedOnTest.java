package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.network.HttpErrorAlertActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * With the dev features' "HTTP error dialog" switched on (Logging category of the secret settings), a
 * request the server refuses (an unknown title's link: documents/info answers 404) is shown in HttpErrorAlertActivity
 * with its status, the server's message and the endpoint; "Disable for this session" stops the alerts.
 */
@RunWith(AppHostRunner.class)
public class AServerErrorIsShownInTheHttpErrorAlertOnceSwitchedOnTest {

    private static final String UNKNOWN_TITLE = "https://www.media-site.example/book/999999/no-such-title";

    @After
    public void switchTheDialogOffAgain() {
        // The dev features live for the process, which here is the JVM of the following tests.
        DevSettings.Features.INSTANCE.getShowHttpErrorDialog().reset();
    }

    @Test
    public void aRefusedRequestIsShownWithItsStatusMessageAndEndpoint() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            switchOnTheHttpErrorDialog();
            openTheLink(backend);

            HttpErrorAlertActivity alert = Robolectric.buildActivity(HttpErrorAlertActivity.class,
                    theAlertOf("/api/v2/documents/info")).setup().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Received HTTP Status 404", shadowOf(dialog).getTitle().toString());
            String message = shadowOf(dialog).getMessage().toString();
            assertTrue(message, message.startsWith("Error Message: No such document: 999999"));
            assertTrue(message, message.contains("Endpoint: /api/v2/documents/info"));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(alert.isFinishing());
        }
    }

    @Test
    public void disabledForTheSessionNoFurtherRefusalIsShown() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            switchOnTheHttpErrorDialog();
            openTheLink(backend);
            HttpErrorAlertActivity alert = Robolectric.buildActivity(HttpErrorAlertActivity.class,
                    nextStarted(HttpErrorAlertActivity.class.getName())).setup().get();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(alert.isFinishing());

            Application app = ApplicationProvider.getApplicationContext();
            while (shadowOf(app).getNextStartedActivity() != null) { }
            openTheLink(backend);
            long end = System.currentTimeMillis() + 2_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                assertNull(next.getStringExtra("HTTP_ALERT_EXTRA_ENDPOINT"));
            }
        }
    }

    /**
     * The alert the app starts for the request to endpoint, among the alerts it starts: the book page's related_modules
     * request is refused too and gets an alert of its own, which may start before or after this one.
     */
    private static Intent theAlertOf(String endpoint) throws InterruptedException {
        Intent alert = nextStarted(HttpErrorAlertActivity.class.getName());
        while (!endpoint.equals(alert.getStringExtra("HTTP_ALERT_EXTRA_ENDPOINT"))) {
            alert = nextStarted(HttpErrorAlertActivity.class.getName());
        }
        return alert;
    }

    /** Secret settings -> dev settings -> Logging -> the "HTTP error dialog" switch. */
    private static void switchOnTheHttpErrorDialog() throws InterruptedException {
        openTheSecretSettings().get().findViewById(R.id.configDevSettings).performClick();
        Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class,
                nextStarted(DevFeaturesCategoryListActivity.class.getName())).setup().get();
        listRow(categories.findViewById(R.id.recyclerView), "Logging").performClick();
        Activity logging = Robolectric.buildActivity(DevFeaturesCategoryActivity.class,
                nextStarted(DevFeaturesCategoryActivity.class.getName())).setup().get();
        ViewGroup row = (ViewGroup) listRow(logging.findViewById(R.id.recyclerView), "HTTP error dialog");
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof SwitchCompat) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The unknown title's link opened: the main menu, then the book page, which asks for the title's info. */
    private static void openTheLink(BackendStandIn backend) throws InterruptedException {
        long asked = backend.requests().stream().filter(r -> r.startsWith("GET /api/v2/documents/info")).count();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(UNKNOWN_TITLE))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup();
        idleUntil(() -> backend.requests().stream().filter(r -> r.startsWith("GET /api/v2/documents/info")).count() > asked);
    }
}
