/*
 * Checks that picking Deluxe on the plan list opens a bottom sheet instead of starting a purchase.
 * The test flags the demo account for Deluxe, signs in and opens the plans from the Account tab.
 * It builds the account flow from the intent the main menu started, selects Deluxe and presses
 * subscribe. sheet and planList search the fragment manager again on every call, so idleUntil can
 * poll them until the screens appear.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextAccountFlow;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.DeluxePlanBottomSheet;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.UserManager2;

/**
 * The deluxe plan: a signed-in non-subscriber whom the server also offers the web's Deluxe plan opens the
 * Account page's plans and chooses Deluxe; the plan list opens the deluxe plan's sheet instead of a purchase. Nothing
 * is paid: the user stays a non-subscriber.
 */
@RunWith(AppHostRunner.class)
public class ChoosingTheDeluxePlanOpensTheDeluxeSheetTest {

    @Test
    public void theDeluxePlanOpensItsSheetAndTheUserStaysUnpaid() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setDeluxePlan(BackendStandIn.DEMO_EMAIL, true);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> main.findViewById(R.id.viewAllPlansButton) != null);
            main.findViewById(R.id.viewAllPlansButton).performClick();

            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, nextAccountFlow(main).intent).setup().get();
            // Waits for the Deluxe row itself, not just any row, before picking it.
            idleUntil(() -> planList(account) != null && AppSteps.hasText(planList(account), "Deluxe"));
            RecyclerView list = planList(account);
            list.findContainingItemView(AppSteps.findText(list, "Deluxe")).performClick();
            // Lets the work the selection posted finish before subscribing.
            shadowOf(Looper.getMainLooper()).idle();
            account.findViewById(R.id.primarySubscribeButton).performClick();

            // The sheet fragment can exist before its dialog does; both are needed before its
            // window is read.
            idleUntil(() -> sheet(account) != null && sheet(account).getDialog() != null);
            assertTrue(AppSteps.hasText(sheet(account).getDialog().getWindow().getDecorView(),
                    account.getString(R.string.deluxe_plan_bottom_sheet_title)));
            assertFalse(UserManager2.instance.isSubscriber());
        }
    }

    /** The deluxe plan's sheet over the plan list, or null. */
    private static DeluxePlanBottomSheet sheet(AccountFlowActivity account) {
        for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
            // The sheet counts here even before its dialog exists, which is why the caller also
            // checks getDialog().
            if (fragment instanceof DeluxePlanBottomSheet) {
                return (DeluxePlanBottomSheet) fragment;
            }
        }
        return null;
    }

    /** The plan list the account flow shows. */
    private static RecyclerView planList(AccountFlowActivity account) {
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView list = !(page instanceof SubscriptionPlanListFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.planList);
        // Null while the list has no adapter, so the caller keeps waiting.
        return list == null || list.getAdapter() == null ? null : list;
    }
}
