/*
 * Drives a signed-in user through following a magazine on its issue page and unfollowing it from
 * the Saved tab's Following list, checking the backend's follow records after each tap.
 * signInToTheMainMenu hands back the main menu's controller, so the test can pause the menu while
 * the issue page runs and resume it once that page is destroyed. followed reads the demo account's
 * "publication_user" follows for id 401. laidOut forces a measure and layout so rows exist as
 * views before their text is searched. followingList waits until the Following fragment has a
 * view.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.presentation.library.LibraryFollowingFragment;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A signed-in user opens a magazine issue's page from Home and taps "Follow magazine" on its hero: the server follows
 * the issue's publication and the button reads "Unfollow". The Saved tab's Following page then lists the magazine; the
 * row's follow icon unfollows it on the server and the row leaves the list.
 */
@RunWith(AppHostRunner.class)
public class AMagazineFollowedFromItsIssuePageIsListedInSavedsFollowingTest {

    @Test
    public void theFollowedMagazineIsListedInSavedAndItsRowUnfollowsIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = signInToTheMainMenu();
            MainMenuActivity main = menu.get();
            // The tab layout fills in after the menu loads, so the Magazines tab is searched for
            // only once there is more than one tab.
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            TabLayout tabs = main.getTabLayout();
            // Every tab whose text matches "Magazines" is clicked; if none matches, nothing is
            // clicked and the tile is looked for on whatever tab is shown.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Magazines".contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).view.performClick();
                }
            }
            tapTheTile(main, "Harbor Monthly, March 2026");
            // The tile only records an intent to start the issue page, so the test builds that
            // activity from the intent.
            ActivityController<SingleFragmentActivity> issuePage = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup();
            SingleFragmentActivity page = issuePage.get();
            RecyclerView modules = page.findViewById(R.id.moduleList);
            // laidOut always returns true; it sits in the condition only to lay out the list
            // before hasText searches its rows.
            idleUntil(() -> laidOut(modules) && hasText(modules, "Follow magazine"));

            findText(modules, "Follow magazine").performClick();
            // Waits for both the server's follow record and the button's new label, since the
            // button can change before or after the request lands.
            idleUntil(() -> followed(backend) && laidOut(modules) && hasText(modules, "Unfollow"));

            // Back to the main menu, then its Saved tab's Following page.
            menu.pause();
            // The menu is paused before the issue page is torn down and resumed only after it is
            // destroyed.
            issuePage.pause().stop().destroy();
            menu.resume();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            // Tab index 1 of the Saved pager is taken to be Following.
            main.getTabLayout().getTabAt(1).view.performClick();
            RecyclerView following = followingList(main);
            idleUntil(() -> laidOut(following) && hasText(following, "Harbor Monthly"));

            // The follow icon is found inside the row that holds the magazine's title, not
            // anywhere in the list.
            following.findContainingItemView(findText(following, "Harbor Monthly")).findViewById(R.id.followIcon).performClick();
            // Both the server's record and the row must be gone.
            idleUntil(() -> !followed(backend) && laidOut(following) && !hasText(following, "Harbor Monthly"));
        }
    }

    /** AppSteps.signInFromTheAppIntro, keeping the main menu's controller (the issue page is closed over it). */
    private static ActivityController<MainMenuActivity> signInToTheMainMenu() throws Exception {
        AppSteps.installABrowser();
        AppIntroActivity appIntro = AppSteps.startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        // The login button starts the account flow for a result, which the test builds itself.
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        AppSteps.signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        // Hands RESULT_OK back to the app intro, which then starts the main menu.
        shadowOf(appIntro).receiveResult(flow.intent, android.app.Activity.RESULT_OK, null);
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class,
                shadowOf(appIntro).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static boolean followed(BackendStandIn backend) {
        // A missing "publication_user" entry reads as an empty map, so an account with no follows
        // of that kind counts as not following.
        return backend.account(BackendStandIn.DEMO_EMAIL).getFollows()
                .getOrDefault("publication_user", Collections.emptyMap()).containsKey(401);
    }

    /** The Saved tab's Following page's list, once the page is made. */
    private static RecyclerView followingList(MainMenuActivity main) throws InterruptedException {
        // A one-element array lets the lambda store the found list, since a captured local must be
        // effectively final.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            // The cast relies on the earlier wait that the shown fragment is a
            // LibraryFragmentPager.
            for (Fragment f : ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments()) {
                // The fragment can exist before its view is made; until getView returns a view it
                // is skipped.
                if (f instanceof LibraryFollowingFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.moduleList);
                }
            }
            // Returning false keeps idleUntil idling the looper and retrying.
            return list[0] != null;
        });
        return list[0];
    }

    private static boolean laidOut(RecyclerView list) {
        // Measuring and laying out at a fixed phone-sized box makes the RecyclerView create and
        // bind row views for findText and hasText.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
