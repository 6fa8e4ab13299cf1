package com.solvirel.app;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-app survey's trigger: a survey the survey server ties to another app event (here the search's
 * searchResultsDisplayed) stays closed when the Home visit's event comes, though its workspace is loaded.
 */
@RunWith(AppHostRunner.class)
public class ASurveyForAnotherEventIsNotOpenedOnHomeTest {

    @Test
    public void theHomeVisitOpensNoSurveyWaitingForASearch() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            backend.getSurveys().setTrigger("searchResultsDisplayed", 1);
            AppSteps.skipTheIntroToTheMainMenu();

            AppSteps.idleUntil(() -> backend.requests().contains("GET /talsano/survey/workspaces/standin-workspace-key-0000000001"));
            // The loaded workspace is matched against the last event off the main thread: give it time to post.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals("com.talsano.surveys.SurveyActivity",
                        started.getComponent() == null ? started.getAction() : started.getComponent().getClassName());
            }
        }
    }
}
