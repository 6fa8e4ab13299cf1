package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * A signed-in user opens the Saved tab's Lists page and creates a list with a name (the form keeps its
 * Create button disabled while the name is empty): the server keeps the list for the account, and the Lists page
 * opened again loads it ("Lists 1" in its count header). A blank name (spaces only) is refused the same way: nothing
 * reaches the server. The form opens from the page's "create a list" row, above the count header.
 * The page shows the new list as soon as it is created, beside the list the account already holds on the
 * server (each stored list keeps a row of its own).
 */
@RunWith(AppHostRunner.class)
public class CreatingAListFromTheSavedTabShowsItInListsTest {

    private static final String NAME = "Summer reading";
    private static final String HELD = "Winter poems";

    @Test
    public void aListCreatedOnTheListsPageIsKeptForTheAccountAndLoadedAgain() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.account(BackendStandIn.DEMO_EMAIL).addCollection(HELD, null, "public");
            MainMenuActivity main = signInAndOpenSaved();
            CollectionListFragment lists = openTheListsPage(main);
            idleUntil(() -> hasText(lists.getView(), HELD) && hasText(lists.getView(), listCount(main, 1)));
            DialogFragment form = openTheCreateForm(main, lists);
            Button create = form.requireView().findViewById(R.id.positiveButton);
            EditText name = form.requireView().findViewById(R.id.dialogInput);

            // The Create button stays disabled while the name is empty.
            assertFalse(create.isEnabled());
            name.setText(NAME);
            assertTrue(create.isEnabled());
            name.setText("");
            assertFalse(create.isEnabled());
            // A name of spaces only is refused too: a tap on the disabled Create leaves the form open.
            name.setText("   ");
            assertFalse(create.isEnabled());
            tap(create);
            assertTrue(form.isAdded());

            name.setText(NAME);
            tap(create);
            idleUntil(() -> backend.account(BackendStandIn.DEMO_EMAIL).getCollections().values().stream()
                    .anyMatch(c -> NAME.equals(c.getTitle())));
            // Only the named list reached the server.
            assertEquals(backend.requests().toString(), 1, backend.requests().stream().filter(r -> r.matches("POST /api/v2/collections/?(\\?.*)?")).count());
            // The page shows the new list at once, beside the held one, without Saved being opened again.
            idleUntil(() -> hasText(lists.getView(), NAME) && hasText(lists.getView(), listCount(main, 2)));
            assertTrue(hasText(lists.getView(), HELD));

            // The Saved tab opened again (Home, then Saved): its Lists page loads the account's lists from the server.
            main.findViewById(R.id.tabHome).performClick();
            idleUntil(() -> !(shown(main) instanceof LibraryFragmentPager));
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            CollectionListFragment again = openTheListsPage(main);
            idleUntil(() -> again.collections.stream().anyMatch(c -> NAME.equals(c.getTitle())));
            assertEquals(2, again.collections.size());
            idleUntil(() -> hasText(again.getView(), HELD) && hasText(again.getView(), listCount(main, 2)));
        }
    }

    @Test
    public void cancellingTheCreateFormCreatesNoList() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInAndOpenSaved();
            DialogFragment form = openTheCreateForm(main, openTheListsPage(main));
            ((EditText) form.requireView().findViewById(R.id.dialogInput)).setText(NAME);
            form.requireView().findViewById(R.id.negativeButton).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager") == null);
            assertTrue(backend.account(BackendStandIn.DEMO_EMAIL).getCollections().isEmpty());
        }
    }

    /** A finger's tap on the view (down, then up): unlike performClick, a disabled view ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The demo user signs in from the app intro, and taps the main menu's Saved tab. */
    private static MainMenuActivity signInAndOpenSaved() throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        main.findViewById(R.id.tabSaved).performClick();
        idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
        return main;
    }

    /** The Saved tab's "Lists" tab tapped: its page, once built. */
    private static CollectionListFragment openTheListsPage(MainMenuActivity main) throws InterruptedException {
        main.getTabLayout().getTabAt(2).view.performClick();
        idleUntil(() -> listsPage(main) != null && listsPage(main).getView() != null);
        return listsPage(main);
    }

    private static CollectionListFragment listsPage(MainMenuActivity main) {
        for (Fragment page : ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments()) {
            if (page instanceof CollectionListFragment) {
                return (CollectionListFragment) page;
            }
        }
        return null;
    }

    /** The Lists page's count header's text for count lists. */
    private static String listCount(MainMenuActivity main, int count) {
        return main.getResources().getQuantityString(R.plurals.lists, count, count);
    }

    /** A tap on the page's "create a list" row: the create-list form, once shown. */
    private static DialogFragment openTheCreateForm(MainMenuActivity main, CollectionListFragment lists)
            throws InterruptedException {
        String createRow = main.getString(R.string.create_new_list);
        idleUntil(() -> hasText(lists.getView(), createRow));
        tap(findText(lists.getView(), createRow));
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager") instanceof DialogFragment
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager")).getView() != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager");
    }
}
