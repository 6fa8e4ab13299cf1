/*
 * Follows the secret configuration screen into the dev features categories, then into the
 * "Developer tools and cool things" category. Each screen is built by hand from the intent that
 * the previous click started. The test clicks the button in the Scratch Paper row and builds the
 * SingleFragmentActivity that click started. Its frame must hold ScratchPaperFragment with its
 * first button shown, and that button is clicked. Choosing the home menu item must then finish the
 * page.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The dev settings' "Scratch Paper" action (in the category "Developer tools and cool things", reached from the secret
 * configuration screen) opens the scratch paper page: a single-fragment page holding ScratchPaperFragment
 * and its button; its up arrow closes it.
 */
@RunWith(AppHostRunner.class)
public class TheDevToolsScratchPaperActionOpensTheScratchPaperPageTest {

    @Test
    public void theScratchPaperActionOpensItsPage() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The secret settings screen is the entry point; its dev settings entry starts the
            // category list.
            ConfigurationActivity configuration = openTheSecretSettings().get();
            configuration.findViewById(R.id.configDevSettings).performClick();

            Intent list = nextStarted(DevFeaturesCategoryListActivity.class.getName());
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class, list).setup().get();
            listRow(categories.findViewById(R.id.recyclerView), "Developer tools and cool things").performClick();

            Intent category = nextStarted(DevFeaturesCategoryActivity.class.getName());
            Activity tools = Robolectric.buildActivity(DevFeaturesCategoryActivity.class, category).setup().get();
            // An action's row: its title above its button.
            ViewGroup row = (ViewGroup) listRow(tools.findViewById(R.id.recyclerView), "Scratch Paper");
            // The button is taken as the row's last child, after the title. If the row put its
            // children in another order, this click would land on the title instead.
            row.getChildAt(row.getChildCount() - 1).performClick();

            Intent page = nextStarted(SingleFragmentActivity.class.getName());
            SingleFragmentActivity scratch = Robolectric.buildActivity(SingleFragmentActivity.class, page).setup().get();
            // Draining the main looper runs any fragment transaction still queued before the frame
            // is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = scratch.getSupportFragmentManager().findFragmentById(R.id.frame);
            // The failure message is the fragment's toString, or "null" when the frame is empty,
            // so a failure shows what the frame held.
            assertTrue(String.valueOf(shown), shown instanceof ScratchPaperFragment);
            View button = scratch.findViewById(R.id.scratchPaperButtonOne);
            assertNotNull(button);
            assertTrue(button.isShown());
            // The click has no check of its effect afterwards; it only has to run without
            // throwing.
            button.performClick();

            // The page's up arrow closes it, back to the dev settings.
            Shadows.shadowOf(scratch).clickMenuItem(android.R.id.home);
            // isFinishing shows that the up arrow's handler closed the page rather than changing
            // what the page shows.
            assertTrue(scratch.isFinishing());
        }
    }
}
