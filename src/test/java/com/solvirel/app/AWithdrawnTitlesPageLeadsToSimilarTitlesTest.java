package com.solvirel.app;

import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.BookPageContentAdapter;
import unnamed.BookPageItemType;

/**
 * The book page's see-similar action (SeeRelatedTitlesAction): a title withdrawn from the catalogue (access
 * level 0) can't be read, so its page's primary button offers similar titles instead; its tap scrolls the page down to
 * the first of the titles related to it.
 */
@RunWith(AppHostRunner.class)
public class AWithdrawnTitlesPageLeadsToSimilarTitlesTest {

    @Test
    public void thePrimaryButtonScrollsToTheRelatedTitles() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setWithdrawn(1001, true);
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            AppSteps.tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            RecyclerView list = page.bookPageFragment.recyclerView;
            BookPageContentAdapter rows = (BookPageContentAdapter) list.getAdapter();
            idleUntil(() -> rows.loading && rows.items.contains(BookPageItemType.MODULE));
            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.unavailable_title_see_similar).contentEquals(primary.getText()));
            int firstRelated = rows.items.indexOf(BookPageItemType.MODULE);
            assertNull(list.findViewHolderForAdapterPosition(firstRelated));

            primary.performClick();
            framesUntil(() -> list.findViewHolderForAdapterPosition(firstRelated) != null);
        }
    }
}
