package com.solvirel.app;

import static com.solvirel.app.AppSteps.allowNotificationsAndLaunchAgain;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.receivePush;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.theOnePostedNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app offers its top charts through the server's "top_charts" push: tapping it opens the main menu on the Top
 * charts tab, which asks the server for the charts (discover/recommended_documents) and lists the titles by rank;
 * tapping a ranked title opens its book page.
 */
@RunWith(AppHostRunner.class)
public class TopChartsPushOpensTheRankedTitlesTest {

    @Test
    public void theTopChartsListsTheBestReadTitlesByRankAndATapOpensTheBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheTopChartsFromTheirPush();

            // The catalogue's books and audiobooks, the most read first, each under its rank.
            assertEquals(Arrays.asList("1. The Lighthouse Keeper's Almanac", "2. Tidewater: The Salt Road",
                    "3. Tidewater: The Flood Year", "4. Rivers Without Maps", "5. The Lighthouse Keeper's Almanac",
                    "6. Small Engines of Thought", "7. Rivers Without Maps"), ranked(main));
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/discover/recommended_documents?")));

            // Tapping the first opens its book page.
            RecyclerView list = shown(main).requireView().findViewById(R.id.moduleList);
            View first = null;
            for (int i = 0; i < list.getChildCount() && first == null; i++) {
                first = list.getChildAt(i).findViewById(R.id.topChartsDocumentTitle) == null ? null : list.getChildAt(i);
            }
            assertNotNull(first);
            first.performClick();
            Intent book = nextStarted(BookPageActivity.class.getName());
            assertEquals(1001, book.getIntExtra("doc_id", -1));
            BookPageActivity bookPage = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> "The Lighthouse Keeper's Almanac".contentEquals(
                    ((TextView) bookPage.findViewById(R.id.documentTitle)).getText()));
        }
    }

    @Test
    public void choosingACategoryInTheFiltersShowsOnlyItsTitlesByRank() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheTopChartsFromTheirPush();
            View page = shown(main).requireView();

            // The user taps the Categories filter, picks Travel in the drawer it opens and shows the results.
            tap(page.findViewById(R.id.moduleList), "Categories");
            tap(page.findViewById(R.id.drawer), "Travel");
            page.findViewById(R.id.cta).performClick();
            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/discover/recommended_documents?")
                    && r.contains("interest_ids")) && ranked(main).size() == 2);

            assertEquals(Arrays.asList("1. Rivers Without Maps", "2. Rivers Without Maps"), ranked(main));
            // The reloaded filter row still shows Categories as chosen.
            View categories = AppSteps.findText(page.findViewById(R.id.moduleList), "Categories");
            assertEquals(View.VISIBLE, ((View) categories.getParent()).findViewById(R.id.pillButtonX).getVisibility());
        }
    }

    @Test
    public void filtersNoTitleMatchesShowTheEmptyStateInsteadOfRanks() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheTopChartsFromTheirPush();
            View page = shown(main).requireView();

            // Audiobooks only (two ranked), then Science as well: the catalogue has no Science audiobook.
            tap(page.findViewById(R.id.moduleList), "Formats");
            tap(page.findViewById(R.id.drawer), "Audiobooks");
            page.findViewById(R.id.cta).performClick();
            idleUntil(() -> ranked(main).size() == 2);
            tap(page.findViewById(R.id.moduleList), "Categories");
            tap(page.findViewById(R.id.drawer), "Science");
            page.findViewById(R.id.cta).performClick();
            // The page shows its content state while it loads too, so the wait is also for the ask with both choices.
            idleUntil(() -> page.findViewById(R.id.contentState).getVisibility() == View.VISIBLE && ranked(main).isEmpty()
                    && backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/discover/recommended_documents?")
                    && r.contains("interest_ids")));
            // Asked with both choices: the Audiobooks one stays chosen when Science is added.
            List<String> asked = new ArrayList<>();
            backend.requests().stream().filter(r -> r.startsWith("GET /api/v2/discover/recommended_documents?")).forEach(asked::add);
            assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.contains("content_types%5B%5D=audiobook") && r.contains("interest_ids%5B%5D=303")));
        }
    }

    /** Taps the view under root that shows text (or the first of its parents that takes taps: a pill, a check box). */
    private static void tap(View root, String text) {
        View view = AppSteps.findText(root, text);
        assertNotNull(text + " not shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app launched once and closed; the user allows notifications and launches it again; the server's "top_charts"
     * push comes and the user taps it: the splash hands it to the main menu, which opens the Top charts tab. Returns
     * the main menu once the charts show.
     */
    private static MainMenuActivity openTheTopChartsFromTheirPush() throws Exception {
        allowNotificationsAndLaunchAgain();
        Map<String, String> data = new HashMap<>();
        data.put("type", "top_charts");
        data.put("title", "This week's top charts");
        data.put("message", "See what everyone is reading");
        receivePush(data);
        Notification posted = theOnePostedNotification();

        posted.contentIntent.send();
        Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class.getName())).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class,
                nextStarted(MainMenuActivity.class.getName())).setup().get();
        idleUntil(() -> shown(main) instanceof TopChartsFragment && !ranked(main).isEmpty());
        return main;
    }

    /** The rows of the shown top charts list, as "rank title", scrolling down it. */
    private static List<String> ranked(MainMenuActivity main) {
        List<String> rows = new ArrayList<>();
        View page = shown(main) == null ? null : shown(main).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.moduleList);
        if (list == null || list.getAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView rank = row == null ? null : row.itemView.findViewById(R.id.topChartsDocumentPosition);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.topChartsDocumentTitle);
            if (rank != null && title != null) {
                rows.add(rank.getText() + " " + title.getText());
            }
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }
}
