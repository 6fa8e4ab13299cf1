package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the plan list's trial timeline row (item_subscription_list_trial_timeline,
 * SubscriptionListAdapter; ItemBinder's trial timeline branch binds it): the row ([value]) and the
 * container its event rows go in ([extra]).
 */
public final class TimelineBinding implements ViewBinding {
    public final ConstraintLayout value;
    public final LinearLayout extra;

    public TimelineBinding(ConstraintLayout root, LinearLayout timelineContainer) {
        this.value = root;
        this.extra = timelineContainer;
    }

    @Override
    public View getRoot() {
        return value;
    }
}
