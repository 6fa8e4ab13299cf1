package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.receivePush;
import static com.solvirel.app.AppSteps.theOnePostedNotification;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountFlowAction;
import unnamed.DocumentsDbAdapter;

/**
 * The upload read limit: without a subscription, user uploads opened straight for reading (a "pick up where
 * you left off" push for an upload the user read on another device) count against a monthly limit of three. The first
 * three open for reading, the fourth gets the app's unlimited-uploads upsell instead (the account flow's plans), and
 * one read this month still opens.
 */
@RunWith(AppHostRunner.class)
public class AUserWithoutASubscriptionReadsThreeUploadsAMonthThenGetsTheUpsellTest {

    private static final List<String> SCREENS =
            Arrays.asList(BookPageActivity.class.getName(), AccountFlowActivity.class.getName());

    @Test
    public void theFourthUploadOpenedForReadingThisMonthGetsTheUnlimitedUploadsUpsell() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Application app = ApplicationProvider.getApplicationContext();
            // The user has been reading four uploads on another device.
            backend.addUpload(1103, "Neighbourhood Tree Walk");
            backend.addUpload(1104, "School Bake Sale Recipes");
            for (int upload : new int[] {1101, 1102, 1103, 1104}) {
                backend.addRecentTitle(BackendStandIn.DEMO_EMAIL, upload);
            }
            signInFromTheAppIntro();
            // Home's jump back in keeps the recent titles on the device.
            idleUntil(() -> DocumentsDbAdapter.getDefaultInstance().getDocument(1104) != null);
            assertNotNull(DocumentsDbAdapter.getDefaultInstance().getDocument(1104));
            // The user allows notifications and comes back to the app.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            Robolectric.buildActivity(SplashActivity.class).setup();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();

            for (int upload : new int[] {1101, 1102, 1103}) {
                Intent reading = tapAReturnToContentPushFor(upload);
                assertEquals(BookPageActivity.class.getName(), reading.getComponent().getClassName());
                assertEquals(upload, reading.getIntExtra("doc_id", -1));
                assertTrue(reading.getBooleanExtra("direct_reading", false));
            }

            Intent upsell = tapAReturnToContentPushFor(1104);
            assertEquals(AccountFlowActivity.class.getName(), upsell.getComponent().getClassName());
            assertEquals(AccountFlowAction.GET_UNLIMITED_UGC.ordinal(), upsell.getIntExtra("flow_action", -1));
            assertEquals(1104, upsell.getIntExtra("doc_id", -1));
            // The account flow it opens lists the plans that lift the limit.
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, upsell).setup().get();
            idleUntil(() -> planList(account) != null && AppSteps.hasText(planList(account), "Plus"));
            assertTrue(AppSteps.hasText(planList(account), "Plus"));

            // One of the three read this month opens again.
            Intent again = tapAReturnToContentPushFor(1102);
            assertEquals(BookPageActivity.class.getName(), again.getComponent().getClassName());
            assertTrue(again.getBooleanExtra("direct_reading", false));
        }
    }

    /** The plan list the account flow shows, or null. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment shown = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        return !(shown instanceof SubscriptionPlanListFragment) || shown.getView() == null ? null
                : shown.getView().findViewById(R.id.planList);
    }

    /** A return-to-content push for the upload, tapped: the book page or account flow its main menu starts. */
    private static Intent tapAReturnToContentPushFor(int upload) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", "return_to_content");
        data.put("title", "Pick up where you left off");
        data.put("message", "Keep reading");
        data.put("data", "{\"doc_ids\":[" + upload + "]}");
        receivePush(data);
        theOnePostedNotification().contentIntent.send();
        Application app = ApplicationProvider.getApplicationContext();
        app.getSystemService(NotificationManager.class).cancelAll();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            } else if (SCREENS.contains(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("Neither a book page nor the account flow started for " + upload);
    }
}
