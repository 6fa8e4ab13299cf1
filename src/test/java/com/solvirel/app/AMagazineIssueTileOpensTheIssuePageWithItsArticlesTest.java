package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertTrue;

import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A magazine issue's tile on Home opens the issue's page (a module-list screen): the page asks the server for the
 * issue and lists its modules, the issue itself and its articles, down to its last article.
 */
@RunWith(AppHostRunner.class)
public class AMagazineIssueTileOpensTheIssuePageWithItsArticlesTest {

    @Test
    public void theIssuesPageListsTheIssueAndItsArticles() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            TabLayout tabs = main.getTabLayout();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Magazines".contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).view.performClick();
                }
            }
            tapTheTile(main, "Harbor Monthly, March 2026");

            SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            RecyclerView modules = page.findViewById(R.id.moduleList);
            idleUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 1);
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/articles/issue?") && r.contains("document_id=1401")));
            modules.measure(1080, 1920);
            modules.layout(0, 0, 1080, 1920);
            // The issue heads the page, its article under it.
            assertTrue(findText(modules.getChildAt(0), "Harbor Monthly, March 2026") != null);
            assertTrue(findText(modules, "The Last Ferry Captain") != null);
            // Its last article is listed too (issue 1401 has four; the list scrolled to its end).
            int rows = modules.getAdapter().getItemCount();
            modules.scrollToPosition(rows - 1);
            modules.measure(1080, 1920);
            modules.layout(0, 0, 1080, 1920);
            assertTrue("rows: " + rows, findText(modules, "A Winter Count of Gulls") != null);
        }
    }
}
