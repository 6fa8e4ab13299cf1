package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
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
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * A signed-in user opens a book's page from a link at launch and taps its save icon: the server's library
 * keeps the title, and the bottom bar's Saved tab lists its row; the row's save icon, once the user confirms, removes
 * it from the server's library, and the Saved tab opened again no longer lists it.
 */
@RunWith(AppHostRunner.class)
public class SavingABookFromItsPageAddsItToSavedTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void aTitleSavedFromItsPageIsListedInSavedAndItsRowRemovesIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = saveTheBookFromItsPageAndOpenSaved(backend);
            RecyclerView list = titlesList(main);
            idleUntil(() -> hasText(list, TITLE));

            // The row's save icon removes the title, once the user confirms it.
            tapTheRowsSaveIcon(main, list).requireView().findViewById(R.id.positiveButton).performClick();
            idleUntil(() -> !backend.account(BackendStandIn.DEMO_EMAIL).getLibrary().contains(1001));

            // The Saved tab opened again no longer lists it.
            RecyclerView again = reopenSaved(main);
            String noTitles = main.getResources().getQuantityString(R.plurals.titles, 0, 0);
            idleUntil(() -> hasText(again, noTitles));
            assertFalse(hasText(again, TITLE));
        }
    }

    @Test
    public void cancellingTheRowsRemovalKeepsTheTitleSaved() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = saveTheBookFromItsPageAndOpenSaved(backend);
            RecyclerView list = titlesList(main);
            idleUntil(() -> hasText(list, TITLE));

            DialogFragment confirm = tapTheRowsSaveIcon(main, list);
            confirm.requireView().findViewById(R.id.negativeButton).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UnsaveConfirmationDialog") == null);

            RecyclerView again = reopenSaved(main);
            idleUntil(() -> hasText(again, TITLE));
            assertTrue(backend.account(BackendStandIn.DEMO_EMAIL).getLibrary().contains(1001));
        }
    }

    @Test
    public void tappingTheSavedRowOpensItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = saveTheBookFromItsPageAndOpenSaved(backend);
            RecyclerView list = titlesList(main);
            idleUntil(() -> hasText(list, TITLE));

            list.findContainingItemView(findText(list, TITLE)).findViewById(R.id.thumbnail).performClick();
            Intent opened = nextStarted(BookPageActivity.class.getName());
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, opened).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        }
    }

    /**
     * The demo user signs in from the app intro, opens the book link at launch and taps the book page's save icon (the
     * server's library keeps the title), then goes back to the main menu and taps its Saved tab.
     */
    private static MainMenuActivity saveTheBookFromItsPageAndOpenSaved(BackendStandIn backend) throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        assertTrue(UserManager2.instance.isLoggedIn());

        // The user opens a book link: the app starts on it and the main menu opens the book page.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainMenuActivity> mainMenu =
                Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        MainMenuActivity main = mainMenu.get();
        Intent book = nextStarted(BookPageActivity.class.getName());
        mainMenu.pause();
        ActivityController<BookPageActivity> bookPage = Robolectric.buildActivity(BookPageActivity.class, book).setup();
        mainMenu.stop();
        BookPageActivity page = bookPage.get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));

        page.findViewById(R.id.bookPageSaveIcon).performClick();
        idleUntil(() -> backend.account(BackendStandIn.DEMO_EMAIL).getLibrary().contains(1001));

        page.onBackPressed();
        bookPage.pause();
        mainMenu.restart().resume();
        bookPage.stop().destroy();
        main.findViewById(R.id.tabSaved).performClick();
        idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
        return main;
    }

    /** The list of the Saved tab's titles page. */
    private static RecyclerView titlesList(MainMenuActivity main) {
        LibraryTabFragment titles = (LibraryTabFragment)
                ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
        return titles.getView().findViewById(R.id.moduleList);
    }

    /** The title's row's save icon tapped: the unsave confirmation it opens. */
    private static DialogFragment tapTheRowsSaveIcon(MainMenuActivity main, RecyclerView list) throws InterruptedException {
        View row = list.findContainingItemView(findText(list, TITLE));
        row.findViewById(R.id.saveActionIcon).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UnsaveConfirmationDialog") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UnsaveConfirmationDialog");
    }

    /** The user goes to Home and back to Saved: the titles page is built again, from the device's library. */
    private static RecyclerView reopenSaved(MainMenuActivity main) throws InterruptedException {
        main.findViewById(R.id.tabHome).performClick();
        idleUntil(() -> !(shown(main) instanceof LibraryFragmentPager));
        main.findViewById(R.id.tabSaved).performClick();
        idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
        return titlesList(main);
    }
}
