package com.solvirel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-app survey: the survey SDK, started with the app, loads the workspace from the survey server and
 * the app's homeScreenVisited event, which the served survey's trigger waits for, opens the SDK's survey screen; the
 * respondent server is told the survey was seen.
 */
@RunWith(AppHostRunner.class)
public class AnAppEventTriggersTheServedSurveyTest {

    @Test
    public void visitingHomeOpensTheSurveyItsTriggerWaitsFor() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            AppSteps.skipTheIntroToTheMainMenu();

            AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            assertTrue(backend.requests().toString(),
                    backend.requests().contains("GET /talsano/survey/workspaces/standin-workspace-key-0000000001"));
            // ... and the respondent server is told it was seen.
            AppSteps.idleUntil(() -> backend.getSurveys().received().stream().anyMatch(r -> r.startsWith("seen standin-survey-1 ")));
        }
    }
}
