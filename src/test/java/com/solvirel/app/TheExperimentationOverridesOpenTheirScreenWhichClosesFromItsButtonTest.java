/*
 * Opens the experimentation screen through the dev features and checks that it shows its title and
 * closes from its own button. The route runs from the secret settings' dev settings entry to the
 * category list, then through its Experimentation row to the experimentation screen. Robolectric
 * only records the activities the app starts, so the test builds each screen itself from the
 * intent recorded for its class. Each step waits for the screen before it, so the steps must run
 * in this order.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.dev.experimentation.ExperimentationDevActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The dev features' Experimentation category (its one action, the experimentation overrides) opens the
 * experimentation screen: it shows its title, and its close button closes it.
 */
@RunWith(AppHostRunner.class)
public class TheExperimentationOverridesOpenTheirScreenWhichClosesFromItsButtonTest {

    @Test
    public void theExperimentationScreenShowsItsTitleAndClosesFromItsButton() throws InterruptedException {
        // The try-with-resources closes the backend when the test ends, including when an
        // assertion fails.
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ConfigurationActivity configuration = openTheSecretSettings().get();
            // This click only records an intent for the category list; nothing opens until the
            // test builds it below.
            configuration.findViewById(R.id.configDevSettings).performClick();
            Intent list = nextStarted(DevFeaturesCategoryListActivity.class.getName());
            // setup() takes the activity through create, start and resume, so its list is
            // populated before a row is looked up.
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class, list).setup().get();

            listRow(categories.findViewById(R.id.recyclerView), "Experimentation").performClick();
            Intent experimentation = nextStarted(ExperimentationDevActivity.class.getName());
            Activity screen = Robolectric.buildActivity(ExperimentationDevActivity.class, experimentation).setup().get();
            // Searching from the decor view covers every view in the window, not just the content
            // root.
            View content = screen.getWindow().getDecorView();
            // The title may appear only after later main-thread work, so this waits for it instead
            // of checking once.
            idleUntil(() -> find(content, screen.getString(R.string.experimentation_dev_title), false) != null);
            click(find(content, screen.getString(R.string.experimentation_dev_close), true));
            // The close button's effect shows as isFinishing; Robolectric does not go on to
            // destroy the activity by itself.
            idleUntil(screen::isFinishing);
        }
    }
}
