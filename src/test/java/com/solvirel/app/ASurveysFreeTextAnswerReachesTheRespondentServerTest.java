package com.solvirel.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;
import com.talsano.surveys.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The in-app survey's free-text point: after the single-choice point is answered the survey screen shows
 * its next point, a free-text question; the user types an answer and submits: the text reaches the respondent server
 * with that point, and the survey, whose last point it was, closes.
 */
@RunWith(AppHostRunner.class)
public class ASurveysFreeTextAnswerReachesTheRespondentServerTest {

    @Test
    public void theTypedAnswerIsSentAndTheSurveyCloses() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            // Added before the intro is skipped, so the survey the Home visit opens already has
            // the second point.
            backend.getSurveys().addTextPoint();
            AppSteps.skipTheIntroToTheMainMenu();
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();
            AppSteps.findText(screen, "Every day").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            // Idling lets the screen move on to its next point before that point's question is
            // looked for.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(AppSteps.hasText(screen, "What would you like to read next?"));
            assertFalse(survey.isFinishing());
            ((EditText) screen.findViewById(com.talsano.surveys.R.id.micro_survey_point_text_answer)).setText("More sea stories");
            AppSteps.findText(screen, "Submit").performClick();

            AppSteps.idleUntil(() -> backend.getSurveys().received().stream()
                    .anyMatch(r -> r.startsWith("answered standin-survey-1 ") && r.contains("\"survey_point_id\":703")));
            // The get() cannot fail here, because the poll above already waited for an entry
            // naming point 703.
            String sent = backend.getSurveys().received().stream()
                    .filter(r -> r.contains("\"survey_point_id\":703")).findFirst().get();
            assertTrue(sent, sent.contains("\"content\":\"More sea stories\""));
            // Checked only after the answer arrived, so the screen must close on the last point's
            // answer.
            assertTrue(backend.getSurveys().received().toString(), survey.isFinishing());
        }
    }
}
