/*
 * Binds a plan-feature section header layout, holding its root and its title and subtitle views.
 * inflate builds the view tree without attaching it to the container and then finds both child
 * views. If either is missing, it reports the first one missing and returns null. getRoot returns
 * the same root for every caseIndex.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class PlanFeatureHeaderBinding implements ViewBinding {
    public final int caseIndex;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public PlanFeatureHeaderBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.rootView = constraintLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
    }

    public static PlanFeatureHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup container) {
        int caseIndex;
        View inflated;
        int n;
        // Every binding made here carries caseIndex 2.
        caseIndex = 2;
        // With false, the container only supplies layout params; the view is not added to it.
        inflated = layoutInflater.inflate(R.layout.item_subscription_list_plan_feature_section_header, container, false);
        // n holds the id being looked up, so the error below names the view that failed: subtitle
        // if it is absent, otherwise title.
        n = R.id.subtitle;
        TextView subtitle = (TextView) ViewFinder.find(R.id.subtitle, inflated);
        if (subtitle != null) {
            n = R.id.title;
            TextView title = (TextView) ViewFinder.find(R.id.title, inflated);
            if (title != null) {
                return new PlanFeatureHeaderBinding((ConstraintLayout) inflated, subtitle, title, caseIndex);
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(n)));
        return null;
    }

    @Override
    public final View getRoot() {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 1:
            case 2:
            case 3: {
                ConstraintLayout constraintLayout = this.rootView;
                return (View)constraintLayout;
            }
            default: {
                ConstraintLayout constraintLayout = this.rootView;
                return (View)constraintLayout;
            }
        }
    }
}
