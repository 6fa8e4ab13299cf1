/*
 * Drives the app against a backend from AppHostRunner.startBackend. It adds one Home list section,
 * signs in, and waits until the Home window shows both the section name and the View all footer.
 * It then clicks the footer, builds the list page from the next started activity's intent, and
 * waits until its CollectionViewFragment view shows five titles.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.hosted;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;

import android.view.View;

import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * On Home, a list section (a publisher's best-read titles) ends in a "View all" footer, which opens the
 * publisher's whole list on its list page. A tall screen, so Home lays the footer out.
 */
@RunWith(AppHostRunner.class)
@Config(qualifiers = "h2000dp")
public class ViewAllUnderAHomeSectionOpensTheWholeListTest {

    @Test
    public void viewAllOpensTheListPageWithEveryTitleOfTheList() throws Exception {
        // Try-with-resources closes the backend when the test ends, whether it passes or throws.
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.addHomeListSection("Northlight Press");
            MainMenuActivity main = signInFromTheAppIntro();
            View home = main.getWindow().getDecorView();
            idleUntil(() -> hasText(home, "Northlight Press") && hasText(home, "View all"));

            findText(home, "View all").performClick();

            // Robolectric records a started activity instead of launching it, so the test builds
            // the SingleFragmentActivity itself from that intent; setup() takes it through create,
            // start and resume.
            SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            View list = hosted(page, CollectionViewFragment.class).requireView();
            idleUntil(() -> hasText(list, "The Lighthouse Keeper's Almanac") && hasText(list, "Tidewater: The Salt Road")
                    && hasText(list, "Tidewater: The Flood Year") && hasText(list, "Rivers Without Maps")
                    && hasText(list, "Small Engines of Thought"));
        }
    }
}
