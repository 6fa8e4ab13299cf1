package com.solvirel.app;

import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * A home module of a type the app has no handler for (a newer server's) is left out (ModuleDiscoverer), and the
 * modules after it are shown as usual.
 */
@RunWith(AppHostRunner.class)
public class HomeSkipsModulesOfUnknownTypeTest {

    @Test
    public void aModuleOfAnUnknownTypeIsLeftOutAndTheOthersShow() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.addHomeModule("reading_challenge_shelf", "Your Reading Challenge");
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            List<String> texts = HomeShowsCatalogueCarouselsTest.waitForTexts(main, "The Lighthouse Keeper's Almanac");
            assertTrue(texts.toString(), texts.contains("Fiction"));
            assertTrue(texts.toString(), texts.contains("The Lighthouse Keeper's Almanac"));
            assertFalse(texts.toString(), texts.contains("Your Reading Challenge"));
        }
    }
}
