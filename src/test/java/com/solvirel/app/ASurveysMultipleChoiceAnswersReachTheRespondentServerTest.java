package com.solvirel.app;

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
 * The in-app survey's multiple-choice point: after the single-choice point is answered the survey screen
 * shows its next point, a multiple-choice question; the user checks two of its options and submits: both answers
 * reach the respondent server with that point, and the survey, whose last point it was, closes.
 */
@RunWith(AppHostRunner.class)
public class ASurveysMultipleChoiceAnswersReachTheRespondentServerTest {

    @Test
    public void theCheckedAnswersAreSentAndTheSurveyCloses() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            // Added before the intro is skipped, so the survey the Home visit opens already has
            // this second point.
            backend.getSurveys().addMultipleChoicePoint();
            AppSteps.skipTheIntroToTheMainMenu();
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();
            AppSteps.findText(screen, "Every day").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            // Idling lets the screen replace the answered single-choice point with the
            // multiple-choice one before its question is looked for.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(AppSteps.hasText(screen, "What do you read or listen to?"));
            assertFalse(survey.isFinishing());
            // Two separate clicks, with no submit between them, so both options stay checked
            // together.
            AppSteps.findText(screen, "Books").performClick();
            AppSteps.findText(screen, "Podcasts").performClick();
            AppSteps.findText(screen, "Submit").performClick();

            AppSteps.idleUntil(() -> backend.getSurveys().received().stream()
                    .anyMatch(r -> r.startsWith("answered standin-survey-1 ") && r.contains("\"survey_point_id\":702")));
            String sent = backend.getSurveys().received().stream()
                    .filter(r -> r.contains("\"survey_point_id\":702")).findFirst().get();
            // The entry must carry both 7101 and 7103; a send holding only one of the checked
            // answers fails here.
            assertTrue(sent, sent.contains("\"questionAnswerId\":7101") && sent.contains("\"questionAnswerId\":7103"));
            // Id 7102 must be absent, so an option sent without being checked fails the test.
            assertFalse(sent, sent.contains("\"questionAnswerId\":7102"));
            // Checked after the answer arrived, so closing must follow the last point's answer.
            assertTrue(backend.getSurveys().received().toString(), survey.isFinishing());
        }
    }
}
