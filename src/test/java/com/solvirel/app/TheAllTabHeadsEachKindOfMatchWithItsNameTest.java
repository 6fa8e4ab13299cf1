package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.submit;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/**
 * The search's All tab groups a query's matches by kind, each group under its heading: a search for
 * "Lighthouse" finds the book and the audiobook of that title, so the Books group holds the book and the Audiobooks
 * group the audiobook, each headed with its name.
 */
@RunWith(AppHostRunner.class)
public class TheAllTabHeadsEachKindOfMatchWithItsNameTest {

    @Test
    public void theMatchesOfEachKindAreListedUnderTheirHeading() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Lighthouse");
            idleUntil(() -> hasText(search.getWindow().getDecorView(), "The Lighthouse Keeper's Almanac"));
            RecyclerView all = search.getSearchFragment().pagerAdapter.pageAt(0).requireView().findViewById(R.id.moduleList);

            for (String kind : new String[] {"Books", "Audiobooks"}) {
                View heading = scrolledTo(all, kind);
                assertNotNull("no " + kind + " heading", heading);
                assertTrue(kind + " heading not shown", heading.isShown());
                // The group under the heading: the carousel row that holds it, with the matching title.
                View group = heading;
                while (group.getParent() != all) {
                    group = (View) group.getParent();
                }
                View row = group;
                idleUntil(() -> hasText(row, "The Lighthouse Keeper's Almanac"));
            }
            assertNull("a heading for a kind without matches", scrolledTo(all, "Podcasts"));
        }
    }

    /** The results list scrolled, row by row, to the carousel title that reads text: that title, or null. */
    private static View scrolledTo(RecyclerView list, String text) throws InterruptedException {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View found = heading(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The carousel title under view that reads text, or null. */
    private static View heading(View view, String text) {
        if (view.getId() == R.id.carouselTitle && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = heading(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
