package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.dev.experimentation.ExperimentationDevActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The dev tools of a store build: the open source licenses row of the Account tab tapped seven times opens the secret
 * configuration screen, whose dev settings button lists the dev feature categories (the experimentation one, a single
 * action, opens its screen); the API category shows its features, and choosing an API version there makes the app's
 * next requests carry it.
 */
@RunWith(AppHostRunner.class)
public class ChoosingAnApiVersionInTheDevFeaturesChangesTheAppsRequestsTest {

    @Test
    public void anApiVersionChosenInTheDevFeaturesGoesWithTheAppsRequests() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ConfigurationActivity configuration = openTheSecretSettings().get();
            configuration.findViewById(R.id.configDevSettings).performClick();

            Intent list = nextStarted(DevFeaturesCategoryListActivity.class.getName());
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class, list).setup().get();
            // A category of one action runs it: Experimentation opens the experimentation overrides.
            listRow(categories.findViewById(R.id.recyclerView), "Experimentation").performClick();
            nextStarted(ExperimentationDevActivity.class.getName());
            listRow(categories.findViewById(R.id.recyclerView), "API and Networking").performClick();

            Intent category = nextStarted(DevFeaturesCategoryActivity.class.getName());
            Activity api = Robolectric.buildActivity(DevFeaturesCategoryActivity.class, category).setup().get();
            RecyclerView features = api.findViewById(R.id.recyclerView);
            View apiVersion = listRow(features, "Change the API version");
            ((RadioButton) findText(apiVersion, "95")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) findText(listRow(features, "Change the API version"), "95")).isChecked());

            // The app started again (on the Account tab it was left on), its Home's Podcasts tab opened: the tab's
            // modules are asked for with the chosen version.
            MainMenuActivity again = skipTheIntroToTheMainMenu().get();
            again.findViewById(R.id.tabHome).performClick();
            HomeShowsCatalogueCarouselsTest.waitForTexts(again, "Tidewater: The Salt Road");
            TabLayout tabs = again.getTabLayout();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Podcasts".contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).view.performClick();
                }
            }
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("&content_type=podcast&")));
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .filter(r -> r.contains("&content_type=podcast&")).allMatch(r -> r.contains("&client_version=95&")));

            // Back to the default version, as the app starts without the dev features.
            ((RadioButton) findText(listRow(features, "Change the API version"), "92")).performClick();
        }
    }
}
