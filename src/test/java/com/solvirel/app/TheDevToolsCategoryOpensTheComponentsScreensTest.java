/*
 * Walks from the secret configuration screen into the dev features category list, then into the
 * "Developer tools and cool things" category. Each screen is built by hand from the intent that
 * the previous click started. In that category the test clicks the Components action's button and
 * checks two texts on the showcase: the text-size label and the collapsible layout's "1". It then
 * clicks the Compose Components button and checks that the hosted ComposeComponentsFragment's view
 * is a ComposeView.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.hosted;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;

import com.solvirel.app.components.ComponentsActivity;
import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import component.ComposeComponentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The dev features' "Developer tools and cool things" category opens its list: its Components button opens the
 * components showcase, all its components found and wired (the collapsible's badge, the slider's label), and its
 * Compose Components button the Compose showcase page.
 */
@RunWith(AppHostRunner.class)
public class TheDevToolsCategoryOpensTheComponentsScreensTest {

    @Test
    public void theComponentsButtonsOpenTheShowcases() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ConfigurationActivity configuration = openTheSecretSettings().get();
            configuration.findViewById(R.id.configDevSettings).performClick();
            // nextStarted takes the intent that the click started, named by its target class.
            // setup() then takes that activity through create, start and resume before its views
            // are read.
            Intent list = nextStarted(DevFeaturesCategoryListActivity.class.getName());
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class, list).setup().get();
            listRow(categories.findViewById(R.id.recyclerView), "Developer tools and cool things").performClick();
            Intent category = nextStarted(DevFeaturesCategoryActivity.class.getName());
            Activity tools = Robolectric.buildActivity(DevFeaturesCategoryActivity.class, category).setup().get();

            // An action row shows its title and its button with the same label, so button() picks
            // out the Button instead of clicking the row itself.
            button(listRow(tools.findViewById(R.id.recyclerView), "Components"), "Components").performClick();
            Intent components = nextStarted(ComponentsActivity.class.getName());
            Activity showcase = Robolectric.buildActivity(ComponentsActivity.class, components).setup().get();
            // Every component found and wired: the slider's label is set last.
            assertTrue(hasText(showcase.findViewById(R.id.textSize), "Text size: 18.0sp (1x)"));
            // The collapsible layout must contain a view reading "1", which the class comment
            // calls the collapsible's badge.
            assertTrue(hasText(showcase.findViewById(R.id.collapsibleLayout), "1"));

            // The same category screen is used again to start the second showcase.
            button(listRow(tools.findViewById(R.id.recyclerView), "Compose Components"), "Compose Components").performClick();
            Intent compose = nextStarted(SingleFragmentActivity.class.getName());
            SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, compose).setup().get();
            assertTrue(hosted(page, ComposeComponentsFragment.class).getView() instanceof ComposeView);

        }
    }

    /** The row's button that shows text (an action row shows its title above its button). */
    private static Button button(View row, String text) {
        // contentEquals compares the label character by character and needs an exact match, so a
        // search for "Components" skips a button reading "Compose Components".
        if (row instanceof Button && text.contentEquals(((Button) row).getText())) {
            return (Button) row;
        }
        // The search is depth-first in child order and returns the first matching Button. It
        // returns null when no Button in the row has that label.
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                Button found = button(((ViewGroup) row).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
