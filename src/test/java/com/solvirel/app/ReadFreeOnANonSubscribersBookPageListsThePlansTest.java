package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AccountFlowPage;

/**
 * Subscribing from a book page: a signed-in non-subscriber's book page offers the plans' free trial; the button opens
 * the account flow on the subscription page for that title (a visitor's opens the sign-up first, AccountUpsellCase),
 * and the flow lists the plans to choose from.
 */
@RunWith(AppHostRunner.class)
public class ReadFreeOnANonSubscribersBookPageListsThePlansTest {

    @Test
    public void aNonSubscribersReadFreeOnABookPageListsThePlans() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.signInFromTheAppIntro();
            AppSteps.tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            // The stand-in's plans offer a 30-day trial, so the subscription is offered as reading free for 30 days.
            String readFree = page.getResources().getQuantityString(R.plurals.cta_button_read_free, 30, 30);
            idleUntil(() -> readFree.contentEquals(primary.getText()));
            primary.performClick();

            Intent upsell = nextStarted(AccountFlowActivity.class.getName());
            assertEquals(AccountFlowPage.SUBSCRIBE_MODAL.ordinal(), upsell.getIntExtra("landing_page", -1));
            assertEquals(1001, upsell.getIntExtra("doc_id", -1));
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, upsell).setup().get();
            idleUntil(() -> planList(account) != null && planList(account).getAdapter().getItemCount() > 0);
            assertTrue(AppSteps.hasText(planList(account), "Plus"));
            assertTrue(AppSteps.hasText(planList(account), "Standard"));
        }
    }

    /** The plan list the account flow shows, or null. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment shown = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView list = !(shown instanceof SubscriptionPlanListFragment) || shown.getView() == null ? null
                : shown.getView().findViewById(R.id.planList);
        return list == null || list.getAdapter() == null ? null : list;
    }
}
