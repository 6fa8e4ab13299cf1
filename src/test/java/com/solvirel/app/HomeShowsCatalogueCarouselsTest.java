package com.solvirel.app;

import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * After the start, the Home tab asks the backend for its tabs (home/structure) and the modules of the tab it opens on,
 * the overview (home/v2 of content type mixed), and shows them: the tabs, and a carousel per interest whose cards are
 * the catalogue's titles.
 */
@RunWith(AppHostRunner.class)
public class HomeShowsCatalogueCarouselsTest {

    @Test
    public void homeShowsItsTabsAndACarouselOfCatalogueTitlesAfterTheStart() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            List<String> texts = waitForTexts(main, "The Lighthouse Keeper's Almanac");
            // The tabs of home/structure over the first tab's (the overview's) carousels.
            assertTrue(texts.toString(), texts.contains("Books"));
            assertTrue(texts.toString(), texts.contains("Audiobooks"));
            assertTrue(texts.toString(), texts.contains("Fiction"));
            assertTrue(texts.toString(), texts.contains("The Lighthouse Keeper's Almanac"));
            assertTrue(texts.toString(), texts.contains("Tidewater: The Salt Road"));
            List<String> requests = backend.requests();
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /api/v2/home/structure")));
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /api/v2/home/v2?") && r.contains("&content_type=mixed&")));
        }
    }

    /**
     * The carousel kinds Home knows, as the server sends them: each module shows as its own row, under its title, with
     * its items (an interests carousel its titles' interests, the document carousels and a curated document their
     * best-read title first, quick reads the best-read article).
     */
    @Test
    public void homeShowsTheInterestsEditorialAndQuickReadsModulesTheServerSends() throws Exception {
        String[][] kinds = {
            {"interests_carousel_uniform", "Explore by Interest", "Science"},
            {"solvirel_selects", "Our Picks", "Night Shift Science"},
            {"saved_for_later", "Saved for Later", "Night Shift Science"},
            {"curated_document", "From the Editors", "Night Shift Science"},
            {"quick_reads", "Quick Reads", "The Last Ferry Captain"},
        };
        homeShowsEachModule(kinds);
    }

    /**
     * The larger carousel kinds, as the server sends them: a large interests carousel its titles' interests, a
     * collection carousel the catalogue's public lists, an editors' picks row its best-read title first (on the
     * older portrait cards).
     */
    @Test
    public void homeShowsTheLargeInterestsAndCollectionCarouselsTheServerSends() throws Exception {
        homeShowsEachModule(new String[][] {
            {"interests_carousel_large", "Find Your Next Read", "Science"},
            {"collection_carousel", "Lists to Follow", "The Tidewater Chronicles"},
            {"editors_picks", "Editors' Picks", "Night Shift Science"},
        });
    }

    /**
     * The other module kinds Home knows, as the server sends them: a featured document its editors' note, a picks row
     * for an interest and a mixed interests carousel like their kin, an issue its articles, an article module its
     * article, a title's editions, a deep link its button, a hero collection its curated list's interests, a curated
     * list carousel a card per curated list.
     */
    @Test
    public void homeShowsTheFeaturedIssueArticleEditionsLinkAndCollectionModulesTheServerSends() throws Exception {
        homeShowsEachModule(new String[][] {
            {"featured_document", "Featured Tonight", "Short episodes for night owls."},
            {"solvirel_selects_interest", "Picks in Science", "Night Shift Science"},
            {"interests_carousel_mixed", "Browse Interests", "Science"},
            {"issue_with_articles", "This Month's Issue", "The Last Ferry Captain"},
            // An article module shows its article, not its title.
            {"article", null, "The Last Ferry Captain"},
            {"crosslink_editions", "Read or Listen", "The Lighthouse Keeper's Almanac"},
            {"deep_link", "Open the Almanac", "Open the Almanac"},
            {"hero_curated_collection", "Stories by the Sea", "Fiction"},
            {"curated_list_carousel", "Lists from Our Editors", "Stories by the Sea"},
            // The interests of a title's page, without a title: its titles' interests.
            {"associated_interests", null, "Fiction"},
        });
    }

    /**
     * Each module of kinds (type, title or null for a module that shows none, one of its items' texts) the server sends
     * shows as its own row on Home.
     */
    private static void homeShowsEachModule(String[][] kinds) throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            for (String[] kind : kinds) {
                // A module that shows no title is still sent one (its type).
                backend.addHomeModule(kind[0], kind[1] == null ? kind[0] : kind[1]);
            }
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            // The title on the page Home shows: the Books tab's page, laid out beside it, holds the modules too.
            AppSteps.idleUntil(() -> AppSteps.hasText(shownPage(main), kinds[0][1]));
            View title = AppSteps.findText(shownPage(main), kinds[0][1]);
            RecyclerView home = null;
            for (View v = title; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) {
                    home = (RecyclerView) v.getParent();
                }
            }
            int position = -1;
            for (String[] kind : kinds) {
                // A module without a title shown is the row after the one before it (the server's order).
                View shown = kind[1] != null ? rowShowing(home, kind[1]) : rowAt(home, position + 1);
                position = shown == home ? position : home.getChildAdapterPosition(shown);
                List<String> row = new ArrayList<>();
                collect(shown, row);
                assertTrue(kind[0] + " " + row, (kind[1] == null || row.contains(kind[1])) && row.contains(kind[2]));
            }
        }
    }

    /** The page Home's pager shows (it lays its neighbours' pages out beside it, off screen), or null. */
    private static View shownPage(MainMenuActivity main) {
        ViewPager pager = main.findViewById(R.id.homeViewPager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the list at position, scrolled to. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list that shows text, scrolled to, or the list itself when none does. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View found = AppSteps.findText(list, text);
            if (found != null) {
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        return list;
    }

    /**
     * The texts the main menu shows once [text] is among them (or after 10 s): the app's requests are answered on
     * background threads, so the main looper runs between looks.
     */
    static List<String> waitForTexts(MainMenuActivity main, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
