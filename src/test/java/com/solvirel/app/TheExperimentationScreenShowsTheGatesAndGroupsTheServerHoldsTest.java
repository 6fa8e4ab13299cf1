/*
 * Checks that the experimentation screen shows gate and group values that come from the backend,
 * not the client's defaults. The test sets a gate and an experiment group on the backend before
 * the app starts. It then opens the secret settings and waits for the Statsig initialize call and
 * the SDK's own ready state. Only after that does it walk through the dev features to the
 * experimentation screen, so the values shown must come from the server's answer.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.dev.experimentation.ExperimentationDevActivity;
import com.solvirel.standin.backend.BackendStandIn;
import com.statsig.androidsdk.Statsig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start loads the server's gates and experiments (Statsig, started from the splash), and the dev
 * features' experimentation screen shows each gate and the user's group as the server holds them, not their
 * defaults (series autoplay closed, the control group).
 */
@RunWith(AppHostRunner.class)
public class TheExperimentationScreenShowsTheGatesAndGroupsTheServerHoldsTest {

    @Test
    public void theScreenShowsTheServersGatesAndGroups() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Both values are set before anything starts, so the initialize request made from the
            // splash already carries them.
            backend.getStatsig().setGate("android_series_autoplay", true);
            backend.getStatsig().setGroup("subscriber_onboarding", "Content Personalization Modal");
            ConfigurationActivity configuration = openTheSecretSettings().get();
            // Without this wait the screen could open before Statsig holds the server's values and
            // show only defaults; the condition needs both the request and the SDK's own state.
            idleUntil(() -> backend.requests().contains("POST /statsig/v1/initialize") && Statsig.isInitialized());
            configuration.findViewById(R.id.configDevSettings).performClick();
            Intent list = nextStarted(DevFeaturesCategoryListActivity.class.getName());
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class, list).setup().get();

            // Rows are matched by their visible label, so renaming the category in the app breaks
            // this lookup.
            listRow(categories.findViewById(R.id.recyclerView), "Experimentation").performClick();
            Intent experimentation = nextStarted(ExperimentationDevActivity.class.getName());
            Activity screen = Robolectric.buildActivity(ExperimentationDevActivity.class, experimentation).setup().get();
            View content = screen.getWindow().getDecorView();
            // The lines are matched as exact name: value text, so any change to that format breaks
            // these checks.
            idleUntil(() -> find(content, "android_series_autoplay: true", false) != null);
            // This test never sets this gate, so its true can only come from what the backend
            // already holds.
            idleUntil(() -> find(content, "android_end_of_preview_cue: true", false) != null);
            idleUntil(() -> find(content, "subscriber_onboarding: Content Personalization Modal", false) != null);
        }
    }
}
