package com.solvirel.app;

import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertTrue;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * A hero module (hero_content) among Home's modules: the Home tab shows its block, with its title, above the
 * carousels after it.
 */
@RunWith(AppHostRunner.class)
public class HomeShowsTheHeroModuleTheServerSendsTest {

    @Test
    public void theHeroModulesTitleShowsOnHome() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.addHomeModule("hero_content", "Stories for the Long Weekend");
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            List<String> texts = HomeShowsCatalogueCarouselsTest.waitForTexts(main, "Stories for the Long Weekend");
            assertTrue(texts.toString(), texts.contains("Stories for the Long Weekend"));
            assertTrue(texts.toString(), texts.contains("The Lighthouse Keeper's Almanac"));
        }
    }
}
