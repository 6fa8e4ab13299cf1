/*
 * Checks "view all" on two Home carousels. Each test finds a carousel by its title view with
 * findCarouselTitle, then clicks the viewAllButton held in that title's parent. The first test
 * builds the started ModulesActivity, polls until its titles appear, and checks that the backend
 * was asked for interest 301. The second test follows publication 401 before sign-in and checks
 * the following list screen.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.app.magazines.following_list.FollowingListFragment;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * On Home, a carousel's "view all" opens the full list of that module: the overview's "Fiction" carousel opens the
 * modules screen of its interest, which asks the backend for that interest's page and shows its titles; the row of the
 * magazines a user follows opens the list of them ("All following").
 */
@RunWith(AppHostRunner.class)
public class HomeCarouselViewAllOpensItsListTest {

    @Test
    public void viewAllOnAHomeCarouselOpensTheModulesScreenOfItsTitles() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            // Waits until Home shows a catalogue title, so the carousels are bound before the
            // search.
            HomeShowsCatalogueCarouselsTest.waitForTexts(main, "The Lighthouse Keeper's Almanac");
            View title = findCarouselTitle(main.getWindow().getDecorView(), "Fiction");
            assertNotNull("no Fiction carousel", title);
            ((View) title.getParent()).findViewById(R.id.viewAllButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // A null here means the click started no activity.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("view all opened nothing", next);
            assertEquals(ModulesActivity.class.getName(), next.getComponent().getClassName());
            ModulesActivity modules = Robolectric.buildActivity(ModulesActivity.class, next).setup().get();
            List<String> texts = new ArrayList<>();
            // Polls at most 100 times, about 100 ms apart, and stops early once the second title
            // appears. Texts are collected afresh each pass so that stale entries drop out.
            for (int i = 0; i < 100 && !texts.contains("Tidewater: The Salt Road"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                texts.clear();
                HomeShowsCatalogueCarouselsTest.collect(modules.getWindow().getDecorView(), texts);
            }
            assertTrue(texts.toString(), texts.contains("The Lighthouse Keeper's Almanac"));
            assertTrue(texts.toString(), texts.contains("Tidewater: The Salt Road"));
            // interest_id=301 ties the request to the Fiction carousel's interest.
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/discover/interest?") && r.contains("interest_id=301")));
        }
    }

    @Test
    public void allFollowingOnTheFollowedMagazinesRowOpensTheFollowingList() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Following before sign-in lets the "Magazines you follow" row exist when Home first
            // loads.
            backend.follow(BackendStandIn.DEMO_EMAIL, "publication_user", 401);
            MainMenuActivity main = AppSteps.signInFromTheAppIntro();
            // The row is looked up afresh each time: the home page may bind its rows again meanwhile, and a row it let
            // go of may still show its texts.
            idleUntil(() -> {
                View title = findCarouselTitle(main.getWindow().getDecorView(), "Magazines you follow");
                // The grandparent spans the whole row, including its items, whereas the parent
                // only holds the header.
                return title != null && hasText((View) title.getParent().getParent(), "Harbor Monthly, March 2026");
            });
            // Looked up again, because the row seen inside the wait may since have been replaced.
            View header = (View) findCarouselTitle(main.getWindow().getDecorView(), "Magazines you follow").getParent();
            header.findViewById(R.id.viewAllButton).performClick();

            SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class,
                    AppSteps.nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            View list = AppSteps.hosted(page, FollowingListFragment.class).getView();
            // Both the publication's name and its issue must show in the list.
            idleUntil(() -> hasText(list, "Harbor Monthly") && hasText(list, "Harbor Monthly, March 2026"));
        }
    }

    /**
     * Searches depth first and returns the first match. A view matches only if its text is equal
     * and its id is carouselTitle, so an item with the same text is skipped; returns null when
     * nothing matches.
     */
    private static View findCarouselTitle(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getId() == R.id.carouselTitle) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findCarouselTitle(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
