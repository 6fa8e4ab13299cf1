package unnamed;

/**
 * The subscription list's subscribe row (SubscribeToPlan; SubscriptionListAdapter): the plan's
 * name, unlocks, price, promo badge, trial unlocks and call to action; a tap selects the plan and
 * the button subscribes, both through the plan callbacks. [showCurrentPlan] keeps the current-plan
 * label's space (the row's full-width layout) even though a subscribe row has no current plan.
 */
public final class PlanListHolder extends ItemBinderBase {
    public final SubscriptionPlanViewHolder binding;
    public final boolean showCurrentPlan;
    public final EventCallback2 planCallbacks;

    public PlanListHolder(SubscriptionPlanViewHolder binding, boolean showCurrentPlan, EventCallback2 planCallbacks) {
        super(binding);
        this.binding = binding;
        this.showCurrentPlan = showCurrentPlan;
        this.planCallbacks = planCallbacks;
    }

    @Override
    public void bind(FaqItemBase item, EventCallback2 callback) {
        if (!(item instanceof SubscribeToPlan)) {
            return;
        }
        SubscribeToPlan plan = (SubscribeToPlan) item;
        PlanRowBinding.row(binding, plan.isSelected(), plan.getPlanName(), plan.getUnlocksCountText(), plan.getPriceText(),
                plan.getCtaText(), plan.getLeftMargin(), plan.getRightMargin());
        PlanRowBinding.text(binding.planNameText, plan.getPromoBadge());
        PlanRowBinding.text(binding.selectedIcon, plan.getTrialUnlocksText());
        if (binding.currentPlan instanceof android.view.View) {
            ((android.view.View) binding.currentPlan).setVisibility(showCurrentPlan ? android.view.View.INVISIBLE : android.view.View.GONE);
        }
        PlanRowBinding.clicks(binding, plan.getProductHandle(), planCallbacks);
    }
}
