/*
 * Seeds a follow of publication 401 for the demo account, signs in, and opens the Saved tab's
 * second tab. It then checks two routes to the magazine's issues: tapping its row opens the
 * publisher page, and the row's CTA button opens the issue list. Finally, a tap on the listed
 * issue starts a single-fragment activity with issue 1401. following() re-finds the Following list
 * after each navigation and waits until it shows the magazine. laidOut forces a measure and layout
 * pass so the list binds rows that findText and hasText can see.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.presentation.library.LibraryFollowingFragment;
import com.solvirel.presentation.library.PublicationFragment;
import com.solvirel.presentation.library.PublicationIssueListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A user who follows a magazine opens the Saved tab's Following page: the magazine's row opens its publisher
 * page, which lists its issues; back on the Following page, the row's "View latest issues" lists them too, and a tap
 * on the listed issue opens that issue.
 */
@RunWith(AppHostRunner.class)
public class AFollowedMagazinesRowInSavedListsItsIssuesTest {

    @Test
    public void theRowAndItsButtonListTheMagazinesIssuesAndATapOnOneOpensIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Follows are keyed by type ("publication_user"), then by id, mapped to a Unix time in
            // seconds (millis / 1000). computeIfAbsent creates the inner map when the account has
            // no follows of that type yet.
            backend.account(BackendStandIn.DEMO_EMAIL).getFollows().computeIfAbsent("publication_user", k -> new HashMap<>())
                    .put(401, System.currentTimeMillis() / 1000);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            // getTabAt(1) returns null until a second tab exists, so the test waits for more than
            // one tab first.
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            main.getTabLayout().getTabAt(1).view.performClick();

            // findContainingItemView maps the matched text view back to its row, so the click goes
            // to the row itself.
            following(main).findContainingItemView(findText(following(main), "Harbor Monthly")).performClick();
            idleUntil(() -> shown(main) instanceof PublicationFragment);
            RecyclerView publisherPage = shown(main).getView().findViewById(R.id.moduleList);
            idleUntil(() -> laidOut(publisherPage) && hasText(publisherPage, "Harbor Monthly, March 2026"));

            // After going back, the list is fetched again through following() instead of being
            // reused, which waits for it to show the magazine once more.
            main.getOnBackPressedDispatcher().onBackPressed();
            // The CTA button is looked up inside the magazine's own row, so it acts on that
            // magazine.
            following(main).findContainingItemView(findText(following(main), "Harbor Monthly")).findViewById(R.id.ctaButton).performClick();
            idleUntil(() -> shown(main) instanceof PublicationIssueListFragment);
            RecyclerView issues = shown(main).getView().findViewById(R.id.moduleList);
            idleUntil(() -> laidOut(issues) && hasText(issues, "Harbor Monthly, March 2026"));

            // A tap on the listed issue opens that issue's page.
            issues.findContainingItemView(findText(issues, "Harbor Monthly, March 2026")).performClick();
            // The default of -1 makes a missing issue_id extra fail the comparison instead of
            // throwing.
            assertEquals(1401, nextStarted(SingleFragmentActivity.class.getName()).getIntExtra("issue_id", -1));
        }
    }

    /** The Saved tab's Following page's list, once it shows the followed magazine. */
    private static RecyclerView following(MainMenuActivity main) throws InterruptedException {
        // A one-element array lets the polling lambda hand out the list it finds, since a lambda
        // can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            if (!(shown(main) instanceof LibraryFragmentPager)) return false;
            // The loop keeps the last Following fragment that has a view. It stays null while that
            // page is still being built.
            for (Fragment f : ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments()) {
                if (f instanceof LibraryFollowingFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.moduleList);
                }
            }
            // laidOut always returns true. It sits in the chain only so the list is laid out
            // before hasText looks at its rows.
            return list[0] != null && laidOut(list[0]) && hasText(list[0], "Harbor Monthly");
        });
        return list[0];
    }

    private static boolean laidOut(RecyclerView list) {
        // A fixed 1080 by 1920 size gives the list room to bind the rows that the checks look for.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
