package com.solvirel.app;

import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.solvirel.app.home.HomeFragment;
import com.solvirel.app.home.HomeFragmentPager;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * A Home tab of one content type (of home/structure) asks for its own modules (home/v2 with that content_type) and
 * its page shows titles of that kind only; a podcast's card then loads the series (documents/info, stored in the
 * documents database and read back) for its episode line.
 */
@RunWith(AppHostRunner.class)
public class HomeContentTabShowsItsKindTest {

    @Test
    public void thePodcastsTabShowsThePodcastAndNoBooks() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            HomeShowsCatalogueCarouselsTest.waitForTexts(main, "Tidewater: The Salt Road");
            TabLayout tabs = main.getTabLayout();
            TabLayout.Tab podcasts = null;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Podcasts".contentEquals(tabs.getTabAt(i).getText())) {
                    podcasts = tabs.getTabAt(i);
                }
            }
            podcasts.view.performClick();
            List<String> texts = pageTexts(main, "podcast", "Night Shift Science");
            assertEquals(podcasts.getPosition(), tabs.getSelectedTabPosition());
            // Science holds the podcast and not the book of that interest.
            assertTrue(texts.toString(), texts.contains("Science"));
            assertTrue(texts.toString(), texts.contains("Night Shift Science"));
            assertFalse(texts.toString(), texts.contains("Small Engines of Thought"));
            // The podcast's card loads the series with its details (its episode line): the app stays up through it.
            for (int i = 0; i < 100 && backend.requests().stream().noneMatch(r -> r.contains("document_ids=1301")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(backend.requests().stream().anyMatch(r -> r.contains("document_ids=1301")));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/home/v2?") && r.contains("&content_type=podcast&")));
        }
    }

    /**
     * The texts of the Home page of [contentType] (the pager keeps its neighbours' pages too) once [text] is among
     * them, or after 10 s.
     */
    private static List<String> pageTexts(MainMenuActivity main, String contentType, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            for (Fragment pager : main.getSupportFragmentManager().getFragments()) {
                if (pager instanceof HomeFragmentPager) {
                    for (Fragment page : pager.getChildFragmentManager().getFragments()) {
                        if (page instanceof HomeFragment && page.getView() != null
                                && contentType.equals(((HomeFragment) page).getContentType().getName())) {
                            HomeShowsCatalogueCarouselsTest.collect(page.getView(), texts);
                        }
                    }
                }
            }
        }
        return texts;
    }
}
