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

    static void row(SubscriptionPlanViewHolder binding, boolean selected, String planName, CharSequence unlocks,
                    String price, String cta, int leftMargin, int rightMargin) {
        text(binding.planNameText, planName);
        text(binding.planUnlocksCount, unlocks);
        text(binding.planPrice, price);
        if (binding.subscribeButton instanceof Button) {
            ((Button) binding.subscribeButton).setText(cta);
        }
        if (binding.selectedIcon instanceof View) {
            ((View) binding.selectedIcon).setVisibility(selected ? View.VISIBLE : View.GONE);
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
        if (binding.subscribeButton instanceof View) {
            ((View) binding.subscribeButton).setOnClickListener(view -> callbacks.onEvent(new SubscribeCTA(productHandle)));
        }
    }
}
