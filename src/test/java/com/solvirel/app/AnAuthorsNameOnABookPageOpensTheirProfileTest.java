package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.profilepage.ProfilePageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * The author's name in a book page's byline is a link: it opens the author's profile page (ProfilePageActivity), which
 * loads the profile from the server (users/profile) and shows the author and the author's titles. The signed-in
 * reader's greeting on the Account tab opens their own profile, which, empty, offers to start a list.
 */
@RunWith(AppHostRunner.class)
public class AnAuthorsNameOnABookPageOpensTheirProfileTest {

    @Test
    public void theAuthorsNameOpensTheProfileWithTheirTitles() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = theBookPageOf("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac");
            // The byline only reads this way once the book has loaded, so clicking any earlier
            // would find no span.
            idleUntil(() -> "By Mara Ellison".equals(authors(page).getText().toString()));
            TextView byline = authors(page);
            ((Spanned) byline.getText()).getSpans(0, byline.length(), ClickableSpan.class)[0].onClick(byline);

            Intent profile = nextStarted(ProfilePageActivity.class.getName());
            // An intent without the extra yields the default 0, which fails this check, so the
            // author's id must be sent.
            assertEquals(201, profile.getIntExtra("user_id", 0));
            ProfilePageActivity author = Robolectric.buildActivity(ProfilePageActivity.class, profile).setup().get();
            View shown = author.getWindow().getDecorView();
            // The heading appears only after the profile response arrives, so the checks below run
            // against loaded content.
            idleUntil(() -> hasText(shown, "Titles by Mara Ellison"));
            assertTrue(hasText(shown, "Mara Ellison"));
            assertTrue(hasText(shown, "Novelist who kept the Fenwick Point light for nine winters."));
            // The titles list can fill in after the heading, so it needs a wait of its own.
            idleUntil(() -> hasText(shown, "Small Engines of Thought"));
            assertTrue(backend.requests().stream().anyMatch(r -> r.contains("users/profile") && r.contains("user_id=201")));
        }
    }

    @Test
    public void theSignedInReadersGreetingOpensTheirOwnEmptyProfileWhichOffersToStartAList() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            // This builds the greeting from the app's own format string, so the test follows its
            // wording.
            String greeting = main.getString(R.string.settings_account_greeting, "Rae");
            // The account page's list exists only after the tab is shown, so the null check guards
            // hasText until then.
            idleUntil(() -> AppSteps.accountPageList(main) != null && hasText(AppSteps.accountPageList(main), greeting));
            View row = AppSteps.findText(AppSteps.accountPageList(main), greeting);
            // This climbs from the matched text to the list's direct child, which is the row that
            // takes the click.
            while (row.getParent() != AppSteps.accountPageList(main)) {
                row = (View) row.getParent();
            }
            row.performClick();

            Intent profile = nextStarted(ProfilePageActivity.class.getName());
            // The profile opened is the signed-in user's own, so the id comes from the user
            // manager.
            assertEquals(UserManager2.instance.getUserId(), profile.getIntExtra("user_id", 0));
            ProfilePageActivity own = Robolectric.buildActivity(ProfilePageActivity.class, profile).setup().get();
            View shown = own.getWindow().getDecorView();
            idleUntil(() -> hasText(shown, "Your profile is empty"));
            AppSteps.findText(shown, own.getString(R.string.mylibrary_collections_start_collection)).performClick();
            // The dialog is shown through a fragment transaction, and idling the main looper
            // commits it before the lookup by tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment form = (DialogFragment) own.getSupportFragmentManager().findFragmentByTag("CollectionDialogManager");
            // If no fragment has this tag, form is null and requireView fails here.
            assertEquals(own.getString(R.string.create_new_title), ((TextView) form.requireView().findViewById(R.id.dialogTitle)).getText().toString());
        }
    }

    /** Launches the app with a book's link and opens the book page the main menu starts for it. */
    private static BookPageActivity theBookPageOf(String link) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Idling lets the splash screen start its next activity before that activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the main menu started for the link opens the book page.
        return Robolectric.buildActivity(BookPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static TextView authors(BookPageActivity page) {
        // findViewById returns null if the page has no such view.
        return page.findViewById(R.id.authorsList);
    }
}
