/*
 * Seeds follows of podcast 1301 and publication 401, signs in, and opens the Saved tab's Following
 * page, waiting until both rows show. A tap on the podcast row must start the book page for doc
 * 1301 with the referrer "saved_following". A tap on the row's CTA button must then show the
 * episode list page. That page is checked two ways: through episodes(), which reads the page's
 * view-model modules directly, and through its laid-out list.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.library.LibraryFollowingFragment;
import com.solvirel.presentation.modules.PodcastEpisodeListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import unnamed.ModuleEntity;
import unnamed.PodcastEpisodeListItemModuleEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A user who follows a podcast and a magazine opens the Saved tab's Following page and taps the podcast row's
 * "View podcast episodes": that podcast's all-episodes page lists its episodes (each row acts on its own item).
 * A tap on the podcast's row opens its book page.
 */
@RunWith(AppHostRunner.class)
public class AFollowedPodcastsRowInSavedOpensItsEpisodesTest {

    @Test
    public void viewPodcastEpisodesListsThePodcastsEpisodes() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Follows are keyed by type, then by id, mapped to a time in seconds. computeIfAbsent
            // creates each type's map when it is missing. The magazine is followed too, so the
            // podcast row is picked out among other rows.
            backend.account(BackendStandIn.DEMO_EMAIL).getFollows().computeIfAbsent("podcast", k -> new HashMap<>())
                    .put(1301, System.currentTimeMillis() / 1000);
            backend.account(BackendStandIn.DEMO_EMAIL).getFollows().computeIfAbsent("publication_user", k -> new HashMap<>())
                    .put(401, System.currentTimeMillis() / 1000);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            LibraryFragmentPager pager = (LibraryFragmentPager) shown(main);
            // getTabAt(1) is null until a second tab exists.
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            main.getTabLayout().getTabAt(1).view.performClick();
            // A one-element array lets the polling lambda pass out the list it finds, since
            // lambdas capture only effectively final locals.
            RecyclerView[] following = new RecyclerView[1];
            idleUntil(() -> {
                for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                    if (f instanceof LibraryFollowingFragment && f.getView() != null) {
                        following[0] = f.getView().findViewById(R.id.moduleList);
                    }
                }
                // Both titles must appear before the test goes on, so both follows have loaded and
                // the tap hits a settled list. laidOut is in the chain only to force a layout
                // first.
                return following[0] != null && laidOut(following[0]) && hasText(following[0], "Night Shift Science")
                        && hasText(following[0], "Harbor Monthly");
            });

            // findContainingItemView turns the matched title view into its row, so later clicks
            // hit that row and its own button.
            View row = following[0].findContainingItemView(AppSteps.findText(following[0], "Night Shift Science"));
            // A tap on the row opens the podcast's book page, with the Following page as its referrer.
            row.performClick();
            // Starting the book page only records its intent here, because the activity is never
            // built from it. The main menu stays in front, so the same row can be tapped again
            // below.
            Intent bookPage = nextStarted(BookPageActivity.class.getName());
            // A default of -1 makes a missing doc_id extra fail the comparison instead of
            // throwing.
            assertEquals(1301, bookPage.getIntExtra("doc_id", -1));
            assertEquals("saved_following", bookPage.getStringExtra("referrer"));
            row.findViewById(R.id.ctaButton).performClick();
            idleUntil(() -> shown(main) instanceof PodcastEpisodeListFragment);
            PodcastEpisodeListFragment page = (PodcastEpisodeListFragment) shown(main);
            // The page's modules: its episodes, newest first; its list shows their rows.
            idleUntil(() -> episodes(page).equals(Arrays.asList("Tides and the Moon", "The Chemistry of Coffee", "Why Owls Hunt at Night")));
            RecyclerView list = page.getView().findViewById(R.id.moduleList);
            // The list is laid out on each poll so its rows bind before hasText checks the first
            // and last titles.
            idleUntil(() -> laidOut(list) && hasText(list, "Tides and the Moon") && hasText(list, "Why Owls Hunt at Night"));
        }
    }

    /** The titles of the episodes page's episode modules. */
    private static List<String> episodes(PodcastEpisodeListFragment page) {
        List<String> titles = new ArrayList<>();
        // The modules' value is null before the first load. It is treated as empty, so the poll
        // gets an empty list instead of throwing.
        List<ModuleEntity> modules = page.getViewModel().getModules().getValue();
        for (ModuleEntity module : modules == null ? Collections.<ModuleEntity>emptyList() : modules) {
            // Only episode item modules are counted. Other module kinds on the page are skipped,
            // so they never break the exact-order check.
            if (module instanceof PodcastEpisodeListItemModuleEntity) {
                titles.add(((PodcastEpisodeListItemModuleEntity) module).getDocument().getTitle());
            }
        }
        return titles;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so it binds rows for the text checks.
     * It always returns true so it fits inside an && chain.
     */
    private static boolean laidOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
