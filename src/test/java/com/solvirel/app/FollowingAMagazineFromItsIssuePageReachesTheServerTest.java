/*
 * Signs in, switches to the Magazines tab and opens an issue tile, then toggles follow on the
 * issue page's module list. Each wait checks both the backend's follows for publication 401 and
 * the button text. laidOut forces a layout pass before each text check so that rebound rows are
 * seen.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.AppSteps.tapTheTile;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A signed-in user opens a magazine issue's page from Home and taps "Follow magazine" on its hero: the server follows
 * the issue's publication and the button reads "Unfollow"; a second tap unfollows it.
 */
@RunWith(AppHostRunner.class)
public class FollowingAMagazineFromItsIssuePageReachesTheServerTest {

    @Test
    public void followOnAnIssuesHeroFollowsItsPublicationAndASecondTapUnfollows() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAppIntro();
            // Tabs arrive after sign-in; more than one means the Magazines tab can exist before
            // the loop below searches for it.
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            TabLayout tabs = main.getTabLayout();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Magazines".contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).view.performClick();
                }
            }
            tapTheTile(main, "Harbor Monthly, March 2026");
            SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            RecyclerView modules = page.findViewById(R.id.moduleList);
            idleUntil(() -> laidOut(modules) && hasText(modules, "Follow magazine"));

            findText(modules, "Follow magazine").performClick();
            // Both must hold: the backend can record the follow before the row is bound again with
            // "Unfollow".
            idleUntil(() -> followed(backend) && laidOut(modules) && hasText(modules, "Unfollow"));

            findText(modules, "Unfollow").performClick();
            idleUntil(() -> !followed(backend) && laidOut(modules) && hasText(modules, "Follow magazine"));
        }
    }

    /**
     * A missing "publication_user" entry falls back to an empty map, so the check gives false
     * rather than failing.
     */
    private static boolean followed(BackendStandIn backend) {
        return backend.account(BackendStandIn.DEMO_EMAIL).getFollows()
                .getOrDefault("publication_user", Collections.emptyMap()).containsKey(401);
    }

    private static boolean laidOut(RecyclerView list) {
        // Always returns true and is used inside && only for this side effect: measuring and
        // laying out at 1080×1920 makes the RecyclerView bind its rows before hasText searches
        // them.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
