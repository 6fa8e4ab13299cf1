package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.app.discover_modules.ModulesFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * An interest's page, opened from its Home carousel, heads the interest's titles with its section header: the
 * backend's interest page sends the header before the interest's carousel, and the page shows both in that order.
 */
@RunWith(AppHostRunner.class)
public class AnInterestsPageListsItsTitlesUnderItsSectionHeaderTest {

    @Test
    public void theFictionPageShowsTheFictionHeaderAboveTheFictionTitles() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            View home = main.getWindow().getDecorView();
            idleUntil(() -> find(home, R.id.carouselTitle, "Fiction") != null);
            ((View) find(home, R.id.carouselTitle, "Fiction").getParent()).findViewById(R.id.viewAllButton).performClick();

            ModulesActivity page = Robolectric.buildActivity(ModulesActivity.class,
                    nextStarted(ModulesActivity.class.getName())).setup().get();
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, R.id.titleView, "Fiction") != null && findText(root, "Tidewater: The Salt Road") != null);
            View header = find(root, R.id.titleView, "Fiction");
            RecyclerView modules = ((ModulesFragment) ModulesActivity.getFragment(page)).getRecyclerView();
            assertTrue("the header is not above the titles",
                    modules.getChildAdapterPosition(row(modules, header))
                            < modules.getChildAdapterPosition(row(modules, findText(root, "Tidewater: The Salt Road"))));
        }
    }

    /** The view under view with id that shows text, or null. */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of list that holds view (a carousel's card: the carousel's row). */
    private static View row(RecyclerView list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
