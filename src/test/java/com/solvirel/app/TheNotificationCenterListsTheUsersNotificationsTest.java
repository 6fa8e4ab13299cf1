package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.NotificationCenterActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserManager2;

/**
 * The notification centre (opened by nothing in this build: no file navigates to it, as in the first commit; the
 * test opens its screen) lists the signed-in user's notifications from the server (users/notifications): a
 * notification for several titles is a group the user expands, and a title in it opens its book page.
 */
@RunWith(AppHostRunner.class)
public class TheNotificationCenterListsTheUsersNotificationsTest {

    @Test
    public void aGroupExpandsToItsTitlesAndATitleOpensItsBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            signIn();
            NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
            RecyclerView list = centre.findViewById(R.id.notification_list);
            // the stand-in's top chart: one notification for the three most read titles
            idleUntil(() -> hasText(list, "Top charts"));
            // a group says how many titles it holds
            assertTrue(hasText(list, "The most read this week · " + centre.getString(R.string.notification_placeholder_count, "3")));
            int rows = list.getAdapter().getItemCount();

            row(list, "Top charts").performClick();
            idleUntil(() -> list.getAdapter().getItemCount() == rows + 3);
            row(list, "The Lighthouse Keeper's Almanac").performClick();
            Intent page = nextStarted(BookPageActivity.class.getName());
            assertEquals(1001, page.getIntExtra("doc_id", -1));
        }
    }

    @Test
    public void signedOutTheNotificationCenterCloses() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.skipTheIntroToTheMainMenu();
            NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
            // the server refuses the notifications of no user: the screen closes rather than show an empty list
            idleUntil(centre::isFinishing);
        }
    }

    /** The list's row that shows text. */
    private static View row(RecyclerView list, String text) {
        View view = findText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void signIn() throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        idleUntil(UserManager2.instance::isLoggedIn);
    }
}
