package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;
import com.talsano.surveys.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The survey's single-choice question passes its validation only once an answer is chosen: submitted before, it is
 * dropped (nothing is sent, the question stays); the answer chosen afterwards is the only one the respondent server
 * gets.
 */
@RunWith(AppHostRunner.class)
public class ASurveySubmittedWithoutAChosenAnswerSendsNothingTest {

    @Test
    public void submittingWithNoAnswerKeepsTheQuestion() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            AppSteps.skipTheIntroToTheMainMenu();
            // Robolectric only records a started activity, so the survey screen is built here from
            // the intent the Home visit sent.
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();

            AppSteps.findText(screen, "Submit").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks together show the empty submit was dropped rather than moving on or
            // closing.
            assertFalse(survey.isFinishing());
            assertTrue(AppSteps.hasText(screen, "How often do you read?"));

            AppSteps.findText(screen, "Every day").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            AppSteps.idleUntil(() -> backend.getSurveys().received().stream().anyMatch(r -> r.startsWith("answered ")));
            // Counting the answered entries, rather than only finding one, shows the first submit
            // sent nothing; the full log is the failure message.
            assertEquals(backend.getSurveys().received().toString(), 1,
                    backend.getSurveys().received().stream().filter(r -> r.startsWith("answered ")).count());
            assertTrue(backend.getSurveys().received().stream().anyMatch(r -> r.contains("\"questionAnswerId\":7001")));
        }
    }
}
