package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan list's manual-transition plans row (ManualTransitionPlansItem; SubscriptionListAdapter):
 * its plans in a grid of their own, drawn by a nested SubscriptionListAdapter that sends the plan
 * rows' taps to the plan callbacks; a plan row takes one column, any other row the whole width.
 * (SubscriptionPlanBinder, kept out, is the first commit's fuller form with its dividers.)
 */
public final class ManualTransitionPlansHolder extends ItemBinderBase {
    public final ManualTransitionPlansBinding binding;
    public final SubscriptionListAdapter planAdapter;

    public ManualTransitionPlansHolder(ManualTransitionPlansBinding binding, boolean showCurrentPlan, EventCallback2 planCallbacks) {
        super(binding);
        this.binding = binding;
        this.planAdapter = new SubscriptionListAdapter(planCallbacks, showCurrentPlan, planCallbacks);
        RecyclerView list = binding.plansList;
        int columns = list.getResources().getInteger(R.integer.subscription_plan_list_column_count);
        GridLayoutManager manager = new GridLayoutManager(list.getContext(), columns);
        manager.setSpanSizeLookup(new PlanSpanSizeLookup(columns, 1, planAdapter));
        list.setLayoutManager(manager);
        list.setAdapter(planAdapter);
    }

    @Override
    public void bind(FaqItemBase item, EventCallback2 callback) {
        if (!(item instanceof ManualTransitionPlansItem)) {
            return;
        }
        List<SubscriptionListItem> plans = new ArrayList<>();
        List<?> source = ((ManualTransitionPlansItem) item).plans;
        if (source != null) {
            for (Object plan : source) {
                if (plan instanceof SubscriptionListItem) {
                    plans.add((SubscriptionListItem) plan);
                }
            }
        }
        planAdapter.updateItems(plans);
    }
}
