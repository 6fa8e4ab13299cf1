/*
 * Routes CallToAction events to one of two static handlers on SubscriptionPlanListFragment, chosen
 * by the mode given at construction.
 */
package unnamed;

import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment;

public final class PlanListCallback implements EventCallback2 {
    public final int mode;
    public final SubscriptionPlanListFragment fragment;

    public PlanListCallback(SubscriptionPlanListFragment subscriptionPlanListFragment, int i) {
        this.mode = i;
        this.fragment = subscriptionPlanListFragment;
    }

    @Override
    public final void onEvent(CallToAction callToAction) {
        int i = this.mode;
        SubscriptionPlanListFragment subscriptionPlanListFragment = this.fragment;
        // Mode 0 sends the action to onPlanListItemAction; any other mode, such as 1 or -1, sends
        // it to onPlanListAction, and both receive the stored fragment.
        switch (i) {
            case 0:
                SubscriptionPlanListFragment.onPlanListItemAction(subscriptionPlanListFragment, callToAction);
                return;
            default:
                SubscriptionPlanListFragment.onPlanListAction(subscriptionPlanListFragment, callToAction);
                return;
        }
    }
}
