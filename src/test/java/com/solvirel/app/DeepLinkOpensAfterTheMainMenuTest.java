package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A launch with a site link (the kinds UrlUtils parses): the splash keeps the link instead of routing to the app intro,
 * hands it to the main menu once the splash has resumed, and the main menu opens the link's book page. A link the app
 * can't parse leaves the user on the main menu, except on a first launch, where any link that names no document opens
 * the app intro (the launch link's case checks for the intro before it parses the link); an AppsFlyer OneLink is left to the SDK and the launch routes as one
 * without a link.
 */
@RunWith(AppHostRunner.class)
public class DeepLinkOpensAfterTheMainMenuTest {

    /**
     * Launches the app with the link and returns the screens the main menu starts once it has resumed on its Home tab.
     */
    private static List<Intent> screensStartedFromTheMainMenuAfterLaunchingWith(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());

        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.labelHome).isSelected());
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) started.add(next);
        return started;
    }

    @Test
    public void aBookLinkOpensTheBookOnceTheMainMenuHasResumed() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            List<Intent> started = screensStartedFromTheMainMenuAfterLaunchingWith(
                    "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac");
            assertEquals(1, started.size());
            assertEquals(BookPageActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals(1001, started.get(0).getIntExtra("doc_id", -1));
        }
    }

    @Test
    public void aBookLinkWhoseReferrerHoldsABarePercentSignStillOpensTheBook() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // A campaign's referrer "utm_content=50%off", encoded once: its "%" starts no escape.
            List<Intent> started = screensStartedFromTheMainMenuAfterLaunchingWith(
                    "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac?referrer=utm_content%3D50%25off");
            assertEquals(1, started.size());
            assertEquals(1001, started.get(0).getIntExtra("doc_id", -1));
        }
    }

    @Test
    public void aLinkTheAppCantParseLeavesTheUserOnTheMainMenu() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The app launched once, its intro skipped, and closed.
            AppSteps.skipTheIntroToTheMainMenu().pause().stop().destroy();
            List<Intent> started = screensStartedFromTheMainMenuAfterLaunchingWith("https://www.media-site.example/no-such-page/77");
            // No screen: the second launch's request to post notifications is the system's.
            assertTrue(started.toString(), started.stream().allMatch(intent -> intent.getComponent() == null));
        }
    }

    @Test
    public void aFirstLaunchWithALinkThatNamesNoDocumentOpensTheAppIntroFromTheMainMenu() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            List<Intent> started = screensStartedFromTheMainMenuAfterLaunchingWith("https://www.media-site.example/no-such-page/77");
            Intent intro = started.isEmpty() ? AppSteps.nextStarted(AppIntroActivity.class.getName()) : started.get(0);
            assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());
            assertEquals(0, intro.getIntExtra("app_intro_state", -1));
        }
    }

    @Test
    public void anAppsFlyerOneLinkIsNotKeptAndAFirstLaunchGoesToTheAppIntro() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://solvirel.onelink.me/x1Yz/book1001"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intro = shadowOf(splash).getNextStartedActivity();
            assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }
}
