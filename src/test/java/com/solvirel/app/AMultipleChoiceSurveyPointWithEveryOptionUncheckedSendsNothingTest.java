/*
 * Checks that a multiple-choice survey question won't submit once its only checked option is
 * unchecked, and that a later checked option is the single answer sent. The surveys backend is
 * pointed at the app's manifest metadata and given a multiple-choice point; reaching the main menu
 * then starts SurveyActivity. The first question is answered and sent, then Books is checked,
 * unchecked and submitted, which must leave the question showing. Finally Audiobooks is submitted,
 * and every message for point 702 is gathered so that its count and answer ids can be checked.
 */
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
 * The survey's multiple-choice question passes its validation only while an option is checked: an option checked
 * and unchecked again leaves it failing, so its submit is dropped (nothing is sent for it, the question stays); the
 * option checked afterwards is the one answer the respondent server gets for it.
 */
@RunWith(AppHostRunner.class)
public class AMultipleChoiceSurveyPointWithEveryOptionUncheckedSendsNothingTest {

    @Test
    public void submittingWithEveryOptionUncheckedKeepsTheQuestion() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The backend reads the app's manifest metaData, taken from Robolectric's mutable
            // package info.
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            backend.getSurveys().addMultipleChoicePoint();
            AppSteps.skipTheIntroToTheMainMenu();
            Intent intent = AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = survey.getWindow().getDecorView();
            AppSteps.findText(screen, "Now and then").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            // Waiting for an "answered " message makes sure the opening question was sent before
            // the multiple-choice one comes up.
            AppSteps.idleUntil(() -> backend.getSurveys().received().stream().anyMatch(r -> r.startsWith("answered ")));

            AppSteps.findText(screen, "Books").performClick();
            // The second tap unchecks Books, so no option is checked when Submit is tapped.
            AppSteps.findText(screen, "Books").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A dropped submit leaves the activity open with the question's text still shown.
            assertFalse(survey.isFinishing());
            assertTrue(AppSteps.hasText(screen, "What do you read or listen to?"));

            AppSteps.findText(screen, "Audiobooks").performClick();
            AppSteps.findText(screen, "Submit").performClick();
            AppSteps.idleUntil(() -> backend.getSurveys().received().stream().anyMatch(r -> r.contains("\"survey_point_id\":702")));
            // Every message for point 702 is joined with newlines, so the line count below is the
            // number of such messages.
            String sent = backend.getSurveys().received().stream()
                    .filter(r -> r.contains("\"survey_point_id\":702")).reduce((a, b) -> a + "\n" + b).get();
            assertEquals(sent, 1, sent.split("\n").length);
            // The one message must carry answer id 7102 and not 7101.
            assertTrue(sent, sent.contains("\"questionAnswerId\":7102") && !sent.contains("\"questionAnswerId\":7101"));
        }
    }
}
