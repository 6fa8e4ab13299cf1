package com.solvirel.app;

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
 * The in-app survey: the Home visit opens the survey screen, which shows the survey's first point (a
 * single-choice question); the user picks an answer and submits it: the answer reaches the respondent server and
 * the survey, whose only point it was, closes.
 */
@RunWith(AppHostRunner.class)
public class ASurveysSingleChoiceAnswerReachesTheRespondentServerTest {

    @Test
    public void thePickedAnswerIsSentAndTheSurveyCloses() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            AppSteps.skipTheIntroToTheMainMenu();
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");

            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();
            assertTrue(AppSteps.hasText(screen, "How often do you read?"));
            AppSteps.findText(screen, "Now and then").performClick();
            AppSteps.findText(screen, "Submit").performClick();

            AppSteps.idleUntil(() -> backend.getSurveys().received().stream()
                    .anyMatch(r -> r.startsWith("answered standin-survey-1 ") && r.contains("\"questionAnswerId\":7002")));
            assertTrue(backend.getSurveys().received().toString(), survey.isFinishing());
        }
    }
}
