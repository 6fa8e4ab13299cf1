/*
 * Binds a list item holding subscription plans into a RecyclerView. On each bind it sets a grid
 * layout, replaces the item decorations with seven freshly built ones that receive the plans, and
 * hands the plans to a PlanListAdapter created once per binder. Items of other types are ignored.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.List;
import java.util.Objects;

public final class SubscriptionPlanBinder extends ItemBinderBase {
    public EventCallback2 planCallbacks;
    public final TaggedHolder binding;
    public final PlanListAdapter planAdapter;

    /**
     * The adapter is created here, once, and reused by every bind; eventCallback must be non-null,
     * as getClass() enforces.
     */
    public SubscriptionPlanBinder(TaggedHolder taggedHolder, boolean z, EventCallback2 eventCallback) {
        super(taggedHolder);
        eventCallback.getClass();
        this.binding = taggedHolder;
        this.planAdapter = new PlanListAdapter(new MultiCallback(16, this), z, eventCallback);
    }

    @Override // unnamed.ItemBinderBase
    public final void bind(FaqItemBase descriptor, EventCallback2 callback) {
        descriptor.getClass();
        callback.getClass();
        // Non-plan items leave the view and planCallbacks unchanged.
        ManualTransitionPlansItem plansItem = descriptor instanceof ManualTransitionPlansItem ? (ManualTransitionPlansItem) descriptor : null;
        if (plansItem == null) {
            return;
        }
        // Holds the callback of the most recent plans item bound.
        this.planCallbacks = callback;
        RecyclerView recyclerView = (RecyclerView) this.binding.content;
        // Column count comes from an integer resource, so it can vary with resource qualifiers.
        int integer = recyclerView.getResources().getInteger(R.integer.subscription_plan_list_column_count);
        Object layoutDefaults = GridLayoutManager.r0;
        recyclerView.getContext();
        GridLayoutManager manager = new GridLayoutManager(integer);
        manager.m0 = new IntLookup(integer, 0, this);
        recyclerView.setLayoutManager(manager);
        Context context1 = recyclerView.getContext();
        context1.getClass();
        DividerStyle dividerStyle = DividerStyle.DEFAULT;
        dividerStyle.getClass();
        // Four decorations get a divider style, a height from a dimension resource and a secondary
        // background color; the other three are built with only a context and a number.
        SubscriptionPlanDecoration headerToPlan = new SubscriptionPlanDecoration(context1, 7, false);
        headerToPlan.style = dividerStyle;
        headerToPlan.dividerHeight = context1.getResources().getDimensionPixelSize(R.dimen.manual_transition_plan_list_divider_between_header_and_plan);
        headerToPlan.setColor(ColorResolver.getColor(context1, R.color.spl_color_mobile_background_secondary));
        Context context2 = recyclerView.getContext();
        SubscriptionPlanDecoration spacing = new SubscriptionPlanDecoration(Objects.requireNonNull(context2), 0);
        Context context3 = recyclerView.getContext();
        context3.getClass();
        SubscriptionPlanDecoration betweenPlans = new SubscriptionPlanDecoration(context3, 8, false);
        betweenPlans.style = dividerStyle;
        betweenPlans.dividerHeight = context3.getResources().getDimensionPixelSize(R.dimen.manual_transition_plan_list_divider_between_plans);
        betweenPlans.setColor(ColorResolver.getColor(context3, R.color.spl_color_mobile_background_secondary));
        Context context4 = recyclerView.getContext();
        context4.getClass();
        SubscriptionPlanDecoration planToDisclaimer = new SubscriptionPlanDecoration(context4, 11, false);
        planToDisclaimer.style = dividerStyle;
        planToDisclaimer.dividerHeight = context4.getResources().getDimensionPixelSize(R.dimen.manual_transition_plan_list_divider_between_plan_and_disclaimer);
        planToDisclaimer.setColor(ColorResolver.getColor(context4, R.color.spl_color_mobile_background_secondary));
        Context context5 = recyclerView.getContext();
        context5.getClass();
        SubscriptionPlanDecoration disclaimerToSection = new SubscriptionPlanDecoration(context5, 1, false);
        disclaimerToSection.style = dividerStyle;
        disclaimerToSection.dividerHeight = context5.getResources().getDimensionPixelSize(R.dimen.manual_transition_plan_list_divider_between_disclaimer_and_section_header);
        disclaimerToSection.setColor(ColorResolver.getColor(context5, R.color.spl_color_mobile_background_secondary));
        Context context6 = recyclerView.getContext();
        context6.getClass();
        SubscriptionPlanDecoration trailingDecoration = new SubscriptionPlanDecoration(context6, 12);
        Context context7 = recyclerView.getContext();
        context7.getClass();
        List list = CollectionUtils2.listOf(new PlanItemDecoration[]{headerToPlan, spacing, betweenPlans, planToDisclaimer, disclaimerToSection, trailingDecoration, new SubscriptionPlanDecoration(context7, 5)});
        // Removing index 0 until none remain clears every decoration, including any not added by
        // this binder.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        for (PlanItemDecoration decoration : (List<PlanItemDecoration>) list) {
            // decorations from an earlier bind were removed above, so the new ones are added
            recyclerView.h(decoration);
            // Each decoration is given the same plan list the adapter receives below.
            decoration.updateItems(plansItem.plans);
            decoration.setColor(ColorResolver.getColor(recyclerView.getContext(), R.color.spl_color_mobile_background_black));
        }
        PlanAdapterBase adapter = this.planAdapter;
        // submitItems passes the plans to the adapter created in the constructor.
        recyclerView.setAdapter(adapter);
        adapter.submitItems(plansItem.plans);
    }
}
