package unnamed;

/**
 * The subscription list's plan rows that are not a plain subscribe row (SubscriptionListAdapter):
 * kind 0 a plan the user can't switch to (ShowDisabledPlan: shown disabled, with the current plan
 * and trial unlocks texts), kind 1 a plan offered to a subscriber (ShowPlanForSubscriber: current
 * plan, promo badge and prorated price). Taps go to the list's callbacks: a tap selects the plan,
 * the button subscribes to it.
 */
public final class TransitionRowHolder extends ItemBinderBase {
    public final SubscriptionPlanViewHolder binding;
    public final int kind;

    public TransitionRowHolder(SubscriptionPlanViewHolder binding, int kind) {
        super(binding);
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void bind(FaqItemBase item, EventCallback2 callback) {
        if (kind == 0 && item instanceof ShowDisabledPlan) {
            ShowDisabledPlan plan = (ShowDisabledPlan) item;
            PlanRowBinding.row(binding, plan.isSelected(), plan.getPlanName(), plan.getUnlocksCountText(), plan.getPriceText(),
                    plan.getCtaText(), plan.getLeftMargin(), plan.getRightMargin());
            PlanRowBinding.text(binding.currentPlan, plan.getCurrentPlanText());
            PlanRowBinding.text(binding.selectedIcon, plan.getTrialUnlocksText());
            binding.getRoot().setEnabled(false);
            binding.getRoot().setAlpha(0.5f);
            if (binding.secondarySubscribeButton instanceof android.view.View) {
                ((android.view.View) binding.secondarySubscribeButton).setEnabled(false);
            }
        } else if (kind == 1 && item instanceof ShowPlanForSubscriber) {
            ShowPlanForSubscriber plan = (ShowPlanForSubscriber) item;
            PlanRowBinding.row(binding, plan.isSelected(), plan.getPlanName(), plan.getUnlocksCountText(), plan.getPriceText(),
                    plan.getCtaText(), plan.getLeftMargin(), plan.getRightMargin());
            PlanRowBinding.text(binding.currentPlan, plan.getCurrentPlanText());
            PlanRowBinding.text(binding.planNameText, plan.getPromoBadgeText());
            PlanRowBinding.text(binding.subscribeButton, plan.getProratedPriceText());
            PlanRowBinding.clicks(binding, plan.getHandle(), callback);
        }
    }
}
