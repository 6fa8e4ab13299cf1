/*
 * Six tests of the list feature. Each one starts a backend and seeds the demo account's lists
 * through StandInAccount and StandInCollection. It then drives the UI and asserts on the backend's
 * own state (document ids, titles, the collection map, the request log) as well as on screens.
 * openTheBookLink follows the link from splash to main menu to book page, and addToListDialog
 * finds the add-to-list dialog among the book page's fragments. The first test runs the main menu
 * and book page lifecycles by hand so it can go back from the book page to the main menu.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hosted;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheListsPageOfTheList;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.AddToCollectionDialogFragment;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.library.EditMyUserListFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.backend.StandInAccount;
import com.solvirel.standin.backend.StandInCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * A signed-in user with a list taps a book page's "add to list" and picks the list in the dialog: the server's
 * list keeps the title, and the list, tapped on the Saved tab's Lists page, opens its page listing it. The list page's
 * owner's menu renames it in the list settings (a blank name is refused: Save disabled, the field shows the error, a
 * tap sends nothing) and deletes it (an empty
 * list at once, one with titles once the user confirms; a list the server no longer has shows an error). A user without lists creates one from "add to list" holding
 * the title; a visitor's "add to list" asks them to sign in first.
 */
@RunWith(AppHostRunner.class)
public class AListKeepsABookAddedFromItsPageAndIsRenamedOrDeletedFromItsPageTest {

    private static final String NAME = "Summer reading";
    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void theListPickedOnABookPageKeepsTheTitleAndItsPageListsIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The list exists on the server before sign-in. It has no documents yet, and "public"
            // is passed as its third argument.
            StandInCollection list = backend.account(BackendStandIn.DEMO_EMAIL).addCollection(NAME, null, "public");
            signInFromTheAppIntro();
            // The user opens the book link: the app starts on it and its main menu opens the book page.
            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The main menu's controller is kept so its lifecycle can be driven by hand when the
            // book page covers it and later when it is left.
            ActivityController<MainMenuActivity> mainMenu =
                    Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            Intent bookIntent = nextStarted(BookPageActivity.class.getName());
            // The main menu is paused before the book page is built and stopped after it resumes,
            // matching the order Android uses when one activity covers another. The restart below
            // relies on the main menu being stopped.
            mainMenu.pause();
            ActivityController<BookPageActivity> bookPage = Robolectric.buildActivity(BookPageActivity.class, bookIntent).setup();
            mainMenu.stop();
            BookPageActivity book = bookPage.get();
            idleUntil(() -> TITLE.contentEquals(((TextView) book.findViewById(R.id.documentTitle)).getText()));

            book.findViewById(R.id.addToListBookpageButton).performClick();
            // The dialog's recyclerView field is read only once set, so the row lookup never runs
            // on a dialog whose list is not built.
            idleUntil(() -> addToListDialog(book) != null && addToListDialog(book).recyclerView != null);
            listRow(addToListDialog(book).recyclerView, NAME).performClick();
            // The test waits for the server-side list to hold 1001. The exact comparison on the
            // next line then also fails if the title was added twice.
            idleUntil(() -> list.getDocumentIds().contains(1001));
            assertEquals(Collections.singletonList(1001), list.getDocumentIds());
            // After the pick, the dialog must dismiss itself: addToListDialog returns null once no
            // such fragment remains.
            idleUntil(() -> addToListDialog(book) == null);

            // Back to the main menu: the list, tapped on the Lists page, opens its page listing the title.
            book.onBackPressed();
            // Leaving the book page reverses the earlier order: the book page pauses, the main
            // menu restarts and resumes, then the book page stops and is destroyed.
            bookPage.pause();
            mainMenu.restart().resume();
            bookPage.stop().destroy();
            // openTheListsPageOfTheList goes from the restored main menu to the Lists page and
            // opens the named list. hosted then takes the list's own fragment from that page.
            SingleFragmentActivity page = openTheListsPageOfTheList(mainMenu.get(), NAME);
            Fragment listsOwnPage = hosted(page, CollectionViewFragment.class);
            // The title shows on the list page only after its contents load, so the test polls for
            // it.
            idleUntil(() -> AppSteps.hasText(listsOwnPage.getView(), TITLE));
        }
    }

    @Test
    public void theListsSettingsRenameItAndRefuseABlankName() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            StandInCollection list = backend.account(BackendStandIn.DEMO_EMAIL).addCollection(NAME, null, "public");
            // The list is seeded before sign-in, and the Lists page opens straight from the main
            // menu that sign-in returns.
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);

            // The owner's menu holds the list's settings and its deletion.
            assertNotNull(shadowOf(page).getOptionsMenu().findItem(R.id.listSettings));
            // Both items appear only in the list owner's menu, so their presence shows the page
            // treats the user as the owner.
            assertNotNull(shadowOf(page).getOptionsMenu().findItem(R.id.deleteList));
            shadowOf(page).clickMenuItem(R.id.listSettings);
            // The settings screen is built from the intent the menu item started.
            SingleFragmentActivity settingsPage = Robolectric.buildActivity(SingleFragmentActivity.class,
                    nextStarted(SingleFragmentActivity.class.getName())).setup().get();
            EditMyUserListFragment settings = (EditMyUserListFragment) hosted(settingsPage, EditMyUserListFragment.class);
            EditText name = settings.binding.nameField;
            // The name field starts filled with the list's current name.
            assertEquals(NAME, name.getText().toString());

            // A name of only spaces counts as blank. Save is disabled and the field shows the
            // empty-name error at once.
            name.setText("  ");
            assertFalse(settings.binding.saveList.isEnabled());
            assertEquals(settingsPage.getString(R.string.empty_list_name_error_message), String.valueOf(name.getError()));
            // This tap on the disabled Save must send nothing. The request count at the end proves
            // it.
            CreatingAListFromTheSavedTabShowsItInListsTest.tap(settings.binding.saveList);
            name.setText("Winter reading");
            // A non-blank name enables Save again, and this tap sends the rename.
            assertTrue(settings.binding.saveList.isEnabled());
            CreatingAListFromTheSavedTabShowsItInListsTest.tap(settings.binding.saveList);
            // The new title must reach the server before the settings screen finishes.
            idleUntil(() -> "Winter reading".equals(list.getTitle()));
            idleUntil(settingsPage::isFinishing);
            // The tap on the disabled Save sent nothing: one update reached the server.
            assertEquals(backend.requests().toString(), 1, backend.requests().stream().filter(r -> r.matches("POST /api/v2/collections/update/?(\\?.*)?")).count());
        }
    }

    @Test
    public void deletingAnEmptyListRemovesItAtOnce() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            StandInAccount account = backend.account(BackendStandIn.DEMO_EMAIL);
            // The list has no documents, so deleting it needs no confirmation.
            StandInCollection list = account.addCollection(NAME, null, "public");
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);

            // Without confirmation, the delete goes straight to the server. The list disappears
            // from the account's collection map and the page finishes.
            shadowOf(page).clickMenuItem(R.id.deleteList);
            idleUntil(() -> !account.getCollections().containsKey(list.getId()));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void deletingAListTheServerNoLongerHasShowsAnError() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            StandInAccount account = backend.account(BackendStandIn.DEMO_EMAIL);
            StandInCollection list = account.addCollection(NAME, null, "public");
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);
            // Deleted meanwhile on another device: the server's delete answers that there is no such list.
            account.getCollections().remove(list.getId());

            shadowOf(page).clickMenuItem(R.id.deleteList);
            String error = page.getString(R.string.error_unknown_cause);
            // The error text is searched in the whole window's view tree, wherever the app places
            // it.
            idleUntil(() -> AppSteps.hasText(page.getWindow().getDecorView(), error));
        }
    }

    @Test
    public void deletingAListWithTitlesAsksFirst() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            StandInAccount account = backend.account(BackendStandIn.DEMO_EMAIL);
            StandInCollection list = account.addCollection(NAME, null, "public");
            // One document makes the list non-empty, which is what makes the delete ask for
            // confirmation first.
            list.getDocumentIds().add(1001);
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);

            shadowOf(page).clickMenuItem(R.id.deleteList);
            // The confirmation is found by the tag "CollectionViewFragment". Waiting for its view
            // keeps requireView below from throwing.
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("CollectionViewFragment") instanceof DialogFragment
                    && ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CollectionViewFragment")).getView() != null);
            // While the confirmation is open, the list must still exist on the server: nothing is
            // deleted before the user confirms.
            assertTrue(account.getCollections().containsKey(list.getId()));
            DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CollectionViewFragment");
            // Only the positive button's tap sends the delete. Then the list is gone and the page
            // finishes.
            confirm.requireView().findViewById(R.id.positiveButton).performClick();
            idleUntil(() -> !account.getCollections().containsKey(list.getId()));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void aUserWithoutListsCreatesOneHoldingTheTitle() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            signInFromTheAppIntro();
            BookPageActivity book = openTheBookLink();

            // A user with no lists gets a name form tagged "CollectionDialogManager" instead of
            // the list picker.
            book.findViewById(R.id.addToListBookpageButton).performClick();
            idleUntil(() -> book.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager") instanceof DialogFragment
                    && ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager")).getView() != null);
            DialogFragment form = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager");
            ((EditText) form.requireView().findViewById(R.id.dialogInput)).setText(NAME);
            form.requireView().findViewById(R.id.positiveButton).performClick();
            // The new list must carry both the typed name and the book's document 1001. Any
            // matching list in the account passes.
            idleUntil(() -> backend.account(BackendStandIn.DEMO_EMAIL).getCollections().values().stream()
                    .anyMatch(c -> NAME.equals(c.getTitle()) && c.getDocumentIds().contains(1001)));
        }
    }

    @Test
    public void aVisitorsAddToListAsksThemToSignIn() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // No sign-in happens here, so the book page is opened by a visitor.
            BookPageActivity book = openTheBookLink();

            book.findViewById(R.id.addToListBookpageButton).performClick();
            // Idling the main looper runs the click's queued work before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent flow = shadowOf(book).getNextStartedActivity();
            // getNextStartedActivity returns null when nothing was started, which gives this
            // message.
            assertNotNull("No sign-in asked", flow);
            assertEquals(AccountFlowActivity.class.getName(), flow.getComponent().getClassName());
            // The visitor is sent to the account flow instead of getting the add-to-list dialog.
            assertNull(addToListDialog(book));
        }
    }

    /** The user opens the book link: the app starts on it and its main menu opens the book page, once it shows the title. */
    private static BookPageActivity openTheBookLink() throws InterruptedException {
        // Follows the link through splash and main menu to the book page. The main menu is built
        // but its lifecycle is left as setup leaves it.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        BookPageActivity book = Robolectric.buildActivity(BookPageActivity.class,
                nextStarted(BookPageActivity.class.getName())).setup().get();
        // The method returns only once the page shows the title, so the book page's buttons are
        // ready to tap.
        idleUntil(() -> TITLE.contentEquals(((TextView) book.findViewById(R.id.documentTitle)).getText()));
        return book;
    }

    private static AddToCollectionDialogFragment addToListDialog(BookPageActivity page) {
        // Returns the first AddToCollectionDialogFragment among the page's top-level fragments. It
        // returns null when there is none, including after the dialog is dismissed.
        for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
            if (shown instanceof AddToCollectionDialogFragment) {
                return (AddToCollectionDialogFragment) shown;
            }
        }
        return null;
    }

}
