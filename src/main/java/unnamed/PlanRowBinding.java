package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Binds one plan row of the subscription list (SubscriptionPlanViewHolder, the
 * item_subscription_list_subscription_plan views) for the plan row holders (PlanListHolder,
 * TransitionRowHolder): texts hide when empty; a selected row shows its check; the row's margins
 * follow the item.
 */
final class PlanRowBinding {
    private PlanRowBinding() {
    }

    static void text(Object view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            ((TextView) view).setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    // The views are read from the fields inflate's constructor (variant 2) stores them in, by position: the plan
    // name view in planPrice, the price view in planUnlocksCount, the unlocks view in cancelAnytimeText, the promo
    // badge in planNameText, the prorated price label in subscribeButton, the trial unlocks view in selectedIcon,
    // the selected icon in promoBadge and the subscribe button in secondarySubscribeButton.
    static void row(SubscriptionPlanViewHolder binding, boolean selected, String planName, CharSequence unlocks,
                    String price, String cta, int leftMargin, int rightMargin) {
        text(binding.planPrice, planName);
        text(binding.cancelAnytimeText, unlocks);
        text(binding.planUnlocksCount, price);
        if (binding.secondarySubscribeButton instanceof Button) {
            ((Button) binding.secondarySubscribeButton).setText(cta);
        }
        if (binding.promoBadge instanceof View) {
            ((View) binding.promoBadge).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        View root = binding.getRoot();
        root.setSelected(selected);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) params).rightMargin = rightMargin;
            root.setLayoutParams(params);
        }
    }

    /** Taps on the row select its plan; the subscribe button subscribes to it. */
    static void clicks(SubscriptionPlanViewHolder binding, String productHandle, EventCallback2 callbacks) {
        binding.getRoot().setOnClickListener(view -> callbacks.onEvent(new PlanItem(productHandle)));
        if (binding.secondarySubscribeButton instanceof View) {
            ((View) binding.secondarySubscribeButton).setOnClickListener(view -> callbacks.onEvent(new SubscribeCTA(productHandle)));
        }
    }
}
