package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;

import android.content.Intent;
import android.net.Uri;

import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A launch (after a first one past the intro) with a site link that names no document (the bestsellers page): the splash hands it to the main menu,
 * which opens it through the launch link's case once resumed: the Top charts tab.
 */
@RunWith(AppHostRunner.class)
public class ABestsellersLinkOpensTheTopChartsTest {

    @Test
    public void theBestsellersLinkOpensTheTopChartsTab() throws Exception {
        opensTheTopChartsTab("https://www.media-site.example/bestsellers");
    }

    /** A query parameter without a value, such as a bare flag, doesn't stop the link from opening. */
    @Test
    public void theBestsellersLinkWithAParameterWithoutAValueOpensTheTopChartsTab() throws Exception {
        opensTheTopChartsTab("https://www.media-site.example/bestsellers?utm_source=newsletter&fullscreen");
    }

    private static void opensTheTopChartsTab(String link) throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The app launched once, its intro skipped, and closed.
            skipTheIntroToTheMainMenu().pause().stop().destroy();
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class,
                    nextStarted(MainMenuActivity.class.getName())).setup().get();
            idleUntil(() -> shown(main) instanceof TopChartsFragment);
        }
    }
}
