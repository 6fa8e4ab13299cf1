package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.hosted;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheListsPageOfTheList;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.api.ApiClient;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.backend.StandInCollection;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * In-app sharing: the share item of a list's page hands the system's share sheet the list's link on the
 * app's web site, with the texts for sharing one's own list; a private list isn't shared: the user is told why.
 */
@RunWith(AppHostRunner.class)
public class SharingAListFromItsPageOffersItsLinkUnlessItIsPrivateTest {

    private static final String NAME = "Summer reading";

    @Test
    public void theOwnersPublicListIsOfferedWithItsLink() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The returned list is kept because its id ends the expected link.
            StandInCollection list = backend.account(BackendStandIn.DEMO_EMAIL).addCollection(NAME, null, "public");
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);

            shadowOf(page).clickMenuItem(R.id.share);
            Intent chooser = nextStarted(Intent.ACTION_CHOOSER);
            assertEquals(page.getString(R.string.select_app_to_share_trusted_source_reading_list),
                    chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            String link = ApiClient.getHttpScheme() + "://" + ApiClient.getHttpAuthority().replace("api", "www") + "/lists/" + list.getId();
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            // The actual text is the failure message, and contains() lets other wording surround
            // the link.
            assertTrue(text, text.contains(link));
        }
    }

    @Test
    public void aPrivateListIsNotSharedAndTheUserIsToldWhy() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.account(BackendStandIn.DEMO_EMAIL).addCollection(NAME, null, "private");
            SingleFragmentActivity page = openTheListsPageOfTheList(signInFromTheAppIntro(), NAME);
            // The page's fragment is taken before the click because told() searches its child
            // fragments for the dialog.
            Fragment listPage = hosted(page, CollectionViewFragment.class);

            shadowOf(page).clickMenuItem(R.id.share);
            String why = page.getString(R.string.share_private_list_title);
            // Polled, since the dialog appears only after the click's work has run.
            idleUntil(() -> told(listPage, why));
            Application app = ApplicationProvider.getApplicationContext();
            // Each call hands back the next recorded start until none is left (null), so every
            // start since sign-in is checked, not just the latest.
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
                assertNotEquals(started.toString(), Intent.ACTION_CHOOSER, started.getAction());
            }
        }
    }

    /** A dialog over the list's page shows the text. */
    private static boolean told(Fragment listPage, String text) {
        for (Fragment shown : listPage.getChildFragmentManager().getFragments()) {
            // A dialog fragment whose view is still null is skipped here, and the next poll looks
            // again.
            if (shown instanceof DialogFragment && shown.getView() != null && hasText(shown.getView(), text)) {
                return true;
            }
        }
        return false;
    }
}
