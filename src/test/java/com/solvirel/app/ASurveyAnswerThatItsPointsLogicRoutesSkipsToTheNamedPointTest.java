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
 * The in-app survey's point logic: the single-choice point's logic leads "Now and then" to the free-text
 * point, so answered that way the survey skips the multiple-choice point that comes next in order: the free-text
 * question shows, and what reaches the respondent server is the two answered points, not the skipped one.
 */
@RunWith(AppHostRunner.class)
public class ASurveyAnswerThatItsPointsLogicRoutesSkipsToTheNamedPointTest {

    @Test
    public void theSurveyGoesOnAtThePointTheRuleNames() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            backend.getSurveys().addMultipleChoicePoint();
            backend.getSurveys().addTextPoint();
            // The skip rule is added once both points it can route between exist.
            backend.getSurveys().addSkipRule();
            AppSteps.skipTheIntroToTheMainMenu();
            // The survey is started by the app itself; nextStarted picks up the intent it issued
            // so Robolectric can build that activity.
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            // Lets the survey lay out its first point before any text is searched for.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();
            AppSteps.findText(screen, "Now and then").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            // Runs the submit on the main looper so the routed point is on screen for the checks
            // below.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(AppSteps.hasText(screen, "What would you like to read next?"));
            assertFalse(AppSteps.hasText(screen, "What do you read or listen to?"));
            ((EditText) screen.findViewById(com.talsano.surveys.R.id.micro_survey_point_text_answer)).setText("Sea stories");
            AppSteps.findText(screen, "Submit").performClick();

            // Waits until the answer to 703 arrives, so the whole received list is complete before
            // it is checked.
            AppSteps.idleUntil(() -> backend.getSurveys().received().stream()
                    .anyMatch(r -> r.startsWith("answered standin-survey-1 ") && r.contains("\"survey_point_id\":703")));
            String received = backend.getSurveys().received().toString();
            assertTrue(received, received.contains("\"survey_point_id\":701"));
            assertFalse(received, received.contains("\"survey_point_id\":702"));
            // Finishing after the text point shows the survey has no point left to show.
            assertTrue(received, survey.isFinishing());
        }
    }
}
