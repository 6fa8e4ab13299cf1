package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * The in-app survey's seen rule: once the served survey has opened, coming back to Home (the trigger's
 * event again, and its count still met) opens it no more and tells the respondent server nothing new.
 */
@RunWith(AppHostRunner.class)
public class ASeenSurveyIsNotOpenedAgainTest {

    @Test
    public void comingBackToHomeAfterTheSurveyOpensNoSecondSurvey() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            backend.getSurveys().pointApp(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData);
            ActivityController<MainMenuActivity> menu = AppSteps.skipTheIntroToTheMainMenu();
            AppSteps.nextStarted("com.talsano.surveys.SurveyActivity");
            AppSteps.idleUntil(() -> !backend.getSurveys().received().isEmpty());

            // The app left and opened again: Home starts again and sends homeScreenVisited.
            menu.pause().stop();
            menu.start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals("com.talsano.surveys.SurveyActivity",
                        started.getComponent() == null ? started.getAction() : started.getComponent().getClassName());
            }
            assertEquals(1, backend.getSurveys().received().size());
        }
    }
}
