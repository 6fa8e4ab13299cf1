package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppUtils3;
import unnamed.DateUtils;
import unnamed.UserManager2;

/**
 * A subscriber's Account tab shows the plan the account data names (membership_info.current_plan): its title, and,
 * as the plan was bought through Google Play, the row of a plan the app can manage, with the unlocks and the line
 * saying where the subscription stands: it renews, or, once cancelled, it runs until its end; the line's "learn more"
 * opens the support article on unlocks.
 */
@RunWith(AppHostRunner.class)
public class ASubscribersAccountTabShowsTheirCurrentPlanTest {

    @Test
    public void theAccountTabShowsTheSubscribersPlanAndItsRenewalWithALearnMoreLink() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            View row = theSubscriptionRow(main);

            assertEquals("Standard", ((TextView) row.findViewById(R.id.title)).getText().toString());
            // The stand-in's unlock_balance is 0.
            assertEquals(main.getResources().getQuantityString(R.plurals.account_subscription_available_unlocks, 0, 0),
                    ((Button) row.findViewById(R.id.unlocksAvailable)).getText().toString());
            // It renews on the bill date of the account data.
            String renewal = DateUtils.formatEpochSeconds(UserManager2.instance.getAccountInfo().getMembershipInfo().getBillDateSeconds().intValue());
            assertTrue(standing(row), standing(row).startsWith(main.getString(R.string.account_subscription_renewal_date, renewal) + "\n"));
            assertNull(main.findViewById(R.id.viewAllPlansButton));
            assertTrue(UserManager2.instance.isSubscriber());
            // The line's "learn more" opens the support article on unlocks in the browser.
            TextView line = row.findViewById(R.id.unlockRenewalDate);
            Spanned text = (Spanned) line.getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
            Intent article = nextStarted(Intent.ACTION_VIEW);
            assertEquals(AppUtils3.getSupportArticleUrl(main.getResources().getConfiguration().getLocales().get(0)),
                    article.getDataString());
        }
    }

    @Test
    public void aCancelledSubscriptionIsShownAsEndingNotRenewing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setCancelled(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            View row = theSubscriptionRow(main);

            assertEquals("Standard", ((TextView) row.findViewById(R.id.title)).getText().toString());
            // It ends on the end date of the account data, and is subscribed until then.
            String end = DateUtils.formatEpochSeconds(UserManager2.instance.getAccountInfo().getMembershipInfo().getEndDateSeconds().intValue());
            assertTrue(standing(row), standing(row).startsWith(main.getString(R.string.account_subscription_cancelling_with_unlocks, end) + "\n"));
            assertTrue(UserManager2.instance.isSubscriber());
        }
    }

    /** The Account tab opened: the subscription row (its plan's title shows), a plan the app can manage (view type 105). */
    private static View theSubscriptionRow(MainMenuActivity main) throws InterruptedException {
        main.findViewById(R.id.tabAccount).performClick();
        idleUntil(() -> accountPageList(main) != null && AppSteps.hasText(accountPageList(main), "Standard"));
        RecyclerView list = accountPageList(main);
        View row = listRow(list, "Standard");
        assertEquals("the row of a plan the app can manage", 105, list.getChildViewHolder(row).getItemViewType());
        return row;
    }

    /** The row's line under the unlocks: where the subscription stands, then the "learn more" link. */
    private static String standing(View row) {
        TextView line = row.findViewById(R.id.unlockRenewalDate);
        assertEquals(View.VISIBLE, line.getVisibility());
        return line.getText().toString();
    }
}
