package unnamed;

import android.content.Context;

import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Draws a divider below item i only when items i and i+1 match the pair chosen by type. Type 0
 * instead draws only after the last item. The rows: the upsell header
 * (HeaderSubscribeFromDocumentUpsell) or the plain header (PlanHeaderBindingItem), the plan rows
 * (DividerItem), the section headers (TimelineHeaderItem), the feature cards (PlanCardItem), the
 * plan-difference row and the trial timeline's section header.
 */
public final class SubscriptionPlanDecoration extends DividerItemDecoration {
    // Selects which pair of neighbouring items gets a divider
    public final int type;
    /**
     * Starts as an empty list and is replaced by updateItems. The two-argument constructor leaves it null
     * until then.
     */
    public List items;
    /** How the divider is drawn; the fragment sets it on the dividers it sizes itself. */
    public DividerType dividerType = DividerType.DEFAULT;

    public SubscriptionPlanDecoration(Context context, int i) {
        super(context);
        this.type = i;
        // Only types 5 and 12 get their own divider thickness. Every other type uses the
        // bottom-padding size. All types share one colour.
        switch (i) {
            case 5:
                this.items = kotlin.collections.CollectionsKt.emptyList();
                this.thickness = context.getResources().getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_feature_lines);
                setColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary));
                return;
            case 12:
                this.items = kotlin.collections.CollectionsKt.emptyList();
                this.thickness = context.getResources().getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_section_header_and_feature_line);
                setColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary));
                return;
            default:
                this.items = kotlin.collections.CollectionsKt.emptyList();
                this.thickness = context.getResources().getDimensionPixelSize(R.dimen.subscription_plan_list_bottom_padding);
                setColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary));
                return;
        }
    }

    @Override // unnamed.DividerItemDecoration
    public final boolean shouldDrawAt(int i) {
        List list = this.items;
        // Both the item at i and the one after it are read. The divider below i depends on this
        // pair.
        SubscriptionListItem subscriptionListItem = (SubscriptionListItem) CollectionsKt.getOrNull(list, i);
        SubscriptionListItem subscriptionListItem2 = (SubscriptionListItem) CollectionsKt.getOrNull(list, i + 1);
        switch (this.type) {
            case 0:
                // Type 0 ignores item kinds. On an empty list, size() - 1 is -1, so no
                // non-negative position matches.
                return i == this.items.size() - 1;
            // Types 1 and 11 (a plan footer row), which no file builds, stand word for word in
            // SubscriptionPlanDecorationUnbuiltCases.java.
            case 2:
                return (subscriptionListItem instanceof HeaderSubscribeFromDocumentUpsell) && (subscriptionListItem2 instanceof PlanHeaderBindingItem);
            case 3:
                return (subscriptionListItem instanceof PlanCardItem) && (subscriptionListItem2 instanceof ManualTransitionDifferenceItem);
            case 4:
                return (subscriptionListItem instanceof PlanCardItem) && (subscriptionListItem2 instanceof SubscriptionTrialTimelineSectionHeader);
            case 5:
                return (subscriptionListItem instanceof PlanCardItem) && (subscriptionListItem2 instanceof PlanCardItem);
            case 6:
                return (subscriptionListItem instanceof PlanHeaderBindingItem) && (subscriptionListItem2 instanceof DividerItem);
            case 7:
                return (subscriptionListItem instanceof PlanHeaderBindingItem) && (subscriptionListItem2 instanceof DividerItem);
            case 8:
                return (subscriptionListItem instanceof DividerItem) && (subscriptionListItem2 instanceof DividerItem);
            case 9:
                return (subscriptionListItem instanceof DividerItem) && (subscriptionListItem2 instanceof TimelineHeaderItem);
            case 10:
                return (subscriptionListItem instanceof DividerItem) && (subscriptionListItem2 instanceof DividerItem);
            // Covers type 12 and any type without its own case.
            default:
                return (subscriptionListItem instanceof TimelineHeaderItem) && (subscriptionListItem2 instanceof PlanCardItem);
        }
    }

    @Override // unnamed.DividerItemDecoration
    public final void updateItems(List list) {
        // Keeps the caller's list itself rather than a copy. Later changes to that list affect
        // which dividers are drawn.
        this.items = list;
    }

    /**
     * Sets no items, thickness or colour here. Those stay as the superclass leaves them until
     * updateItems supplies items.
     */
    public SubscriptionPlanDecoration(Context context, int i, boolean withoutItems) {
        super(context);
        this.type = i;
    }
}
