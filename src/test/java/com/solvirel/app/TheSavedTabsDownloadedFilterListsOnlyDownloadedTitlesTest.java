package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Saved tab's titles page has a filter row: its "Downloaded" pill narrows the list to the downloaded titles (a
 * title only saved drops out), and a second tap shows every saved title again; Saved opened on the downloads (the app
 * brought back offline) starts with that filter on.
 */
@RunWith(AppHostRunner.class)
public class TheSavedTabsDownloadedFilterListsOnlyDownloadedTitlesTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void theDownloadedPillLeavesOutASavedTitleThatIsNotDownloaded() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = theUserSavesTheBookFromItsPage(backend);
            MainMenuActivity main = menu.get();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            RecyclerView list = titlesList(main);
            String oneTitle = main.getResources().getQuantityString(R.plurals.titles, 1, 1);
            idleUntil(() -> hasText(list, TITLE) && hasText(list, oneTitle));

            // The filter row's Downloaded pill: the title, saved but not downloaded, is no longer listed.
            String downloaded = main.getString(R.string.DownloadedList);
            tap(list, downloaded);
            String noTitles = main.getResources().getQuantityString(R.plurals.titles, 0, 0);
            idleUntil(() -> hasText(list, noTitles));
            assertFalse(hasText(list, TITLE));

            // Tapped again, the filter is off: the title is back.
            tap(list, downloaded);
            idleUntil(() -> hasText(list, TITLE) && hasText(list, oneTitle));
        }
    }

    @Test
    public void broughtBackOfflineSavedOpensWithTheDownloadedFilterOn() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = theUserSavesTheBookFromItsPage(backend);
            MainMenuActivity main = menu.get();

            // The connection drops; the user brings the app back: Saved opens on the downloads, which leave the title out.
            ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            menu.newIntent(new Intent(main, MainMenuActivity.class));
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            RecyclerView list = titlesList(main);
            String noTitles = main.getResources().getQuantityString(R.plurals.titles, 0, 0);
            idleUntil(() -> hasText(list, main.getString(R.string.DownloadedList)) && hasText(list, noTitles));
            assertFalse(hasText(list, TITLE));
        }
    }

    /**
     * The demo user signs in from the app intro, saves the book from its page (opened from its link) and goes back to
     * the main menu the link opened.
     */
    private static ActivityController<MainMenuActivity> theUserSavesTheBookFromItsPage(BackendStandIn backend) throws Exception {
        signInFromTheAppIntro();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainMenuActivity> menu =
                Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        MainMenuActivity main = menu.get();
        menu.pause();
        ActivityController<BookPageActivity> book =
                Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup();
        menu.stop();
        BookPageActivity page = book.get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        page.findViewById(R.id.bookPageSaveIcon).performClick();
        idleUntil(() -> backend.account(BackendStandIn.DEMO_EMAIL).getLibrary().contains(1001));
        page.onBackPressed();
        book.pause();
        menu.restart().resume();
        book.stop().destroy();
        return menu;
    }

    /** The list of the Saved tab's titles page. */
    private static RecyclerView titlesList(MainMenuActivity main) {
        LibraryTabFragment titles = (LibraryTabFragment)
                ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
        return titles.getView().findViewById(R.id.moduleList);
    }

    /** Once the list shows the pill's label, the pill (the clickable view around it) is tapped. */
    private static void tap(RecyclerView list, String label) throws InterruptedException {
        idleUntil(() -> hasText(list, label));
        View pill = findText(list, label);
        while (!pill.isClickable()) {
            pill = (View) pill.getParent();
        }
        pill.performClick();
    }
}
