package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.openTheSearchScreen;
import static com.solvirel.app.SearchQueryShowsTheMatchingTitlesTest.submit;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The server's top result is a section of the search's All tab: a search for "Lighthouse" lists the book
 * of that title under the section header "Top result", the row right after the header.
 */
@RunWith(AppHostRunner.class)
public class TheAllTabShowsTheTopResultUnderItsSectionHeaderTest {

    @Test
    public void theTopResultIsListedUnderItsSectionHeader() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            SearchActivity search = openTheSearchScreen();
            submit(search, "Lighthouse");
            idleUntil(() -> hasText(search.getWindow().getDecorView(), "The Lighthouse Keeper's Almanac"));
            RecyclerView all = search.getSearchFragment().pagerAdapter.pageAt(0).requireView().findViewById(R.id.moduleList);

            idleUntil(() -> sectionHeader(all, "Top result") != null);
            View header = sectionHeader(all, "Top result");
            assertTrue("section header not shown", header.isShown());
            int position = all.getChildAdapterPosition(header);
            View row = all.findViewHolderForAdapterPosition(position + 1).itemView;
            assertTrue("the top result is not under its header", hasText(row, "The Lighthouse Keeper's Almanac"));
        }
    }

    /** The row of list that is a section header reading title, or null. */
    private static View sectionHeader(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.sectionHeaderTitle);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
