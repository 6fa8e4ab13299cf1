package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A launch (after a first one past the intro) with a site link to a page of the browse screens: the splash hands it
 * to the main menu, whose launch link's case opens the interest's page, the curated list's page, once it has
 * fetched the document and found it an issue, the magazine issue's page, or Home on the tab of the kind the link names.
 */
@RunWith(AppHostRunner.class)
public class LinksToBrowsePagesOpenThemAtLaunchTest {

    /** The main menu of a launch with link. */
    private static MainMenuActivity mainMenuLaunchedWith(String link) throws Exception {
        skipTheIntroToTheMainMenu().pause().stop().destroy();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup().get();
    }

    /** The modules page the main menu opens for link waits until it shows text. */
    private static void modulesPageOf(String link, String text) throws Exception {
        mainMenuLaunchedWith(link);
        View page = Robolectric.buildActivity(ModulesActivity.class, nextStarted(ModulesActivity.class.getName()))
                .setup().get().getWindow().getDecorView();
        idleUntil(() -> findText(page, text) != null);
    }

    @Test
    public void anInterestLinkOpensTheInterestsPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            modulesPageOf("https://www.media-site.example/interest/301/fiction", "Tidewater: The Salt Road");
        }
    }

    @Test
    public void aCuratedListLinkOpensTheListsPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            modulesPageOf("https://www.media-site.example/curated-lists/601/stories-by-the-sea", "Stories by the Sea");
        }
    }

    @Test
    public void aMagazineIssueLinkOpensTheIssuesPageInTheMainMenu() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = mainMenuLaunchedWith("https://www.media-site.example/issue/1401/harbor-monthly");
            idleUntil(() -> shown(main) instanceof HeroIssueWithArticleListFragment && shown(main).getView() != null);
            RecyclerView modules = shown(main).getView().findViewById(R.id.moduleList);
            idleUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 1);
            modules.measure(1080, 1920);
            modules.layout(0, 0, 1080, 1920);
            assertNotNull(findText(modules, "The Last Ferry Captain"));
        }
    }

    @Test
    public void anAudiobooksLinkOpensHomesAudiobooksTab() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = mainMenuLaunchedWith("https://www.media-site.example/audiobooks");
            idleUntil(() -> main.getTabLayout().getSelectedTabPosition() >= 0 && "Audiobooks".contentEquals(
                    main.getTabLayout().getTabAt(main.getTabLayout().getSelectedTabPosition()).getText()));
        }
    }
}
