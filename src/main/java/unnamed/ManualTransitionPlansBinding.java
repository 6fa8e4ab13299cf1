package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the plan list's manual-transition plans row (manual_transition_plans_list,
 * SubscriptionListAdapter): the row and the grid of plans in it.
 */
public final class ManualTransitionPlansBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView plansList;

    public ManualTransitionPlansBinding(ConstraintLayout root, RecyclerView manualTransitionPlansHolder) {
        this.root = root;
        this.plansList = manualTransitionPlansHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
