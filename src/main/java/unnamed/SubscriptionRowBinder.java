/*
 * Binds one subscription list row, with styleType choosing both which ViewBinding the stored
 * holder is cast to and which SubscriptionListItem subtype is accepted. Styles 0, 1 and 2 handle
 * trial timeline sections, plan cards and plan headers; any other value handles timeline headers.
 * An item of another subtype leaves the views untouched, while a holder of the wrong binding type
 * makes the cast throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine;

import kotlin.text.StringsKt;

public final class SubscriptionRowBinder extends BaseWrapper
{
    public final int styleType;
    public final ViewBinding holder;
    
    /**
     * n becomes styleType and has to match the binding type passed as holder, since bind casts
     * holder by that value.
     */
    public SubscriptionRowBinder(final ViewBinding holder, final int n) {
        super(holder);
        this.styleType = n;
        this.holder = holder;
    }
    
    @Override
    public final void bind(final SubscriptionListItem subscriptionListItem, final SubscriptionListCallbacks subscriptionListCallbacks) {
        switch (this.styleType) {
            default: {
                final ListRowBinding listRowBinding = (ListRowBinding)this.holder;
                // In every branch these getClass calls throw NullPointerException for a null item
                // or callbacks, before the subtype check runs.
                subscriptionListItem.getClass();
                subscriptionListCallbacks.getClass();
                // Any item that is not a TimelineHeaderItem becomes null here and the method
                // returns without touching the row.
                final TimelineHeaderItem timelineHeaderItem = (TimelineHeaderItem)((subscriptionListItem instanceof TimelineHeaderItem) ? subscriptionListItem : null);
                if (timelineHeaderItem == null) {
                    return;
                }
                final String subtitle = timelineHeaderItem.subtitle;
                final Context context = listRowBinding.rootView.getContext();
                final TextView titleView = listRowBinding.titleView;
                // Colors are resolved through kp4.getColor against the row's own context.
                titleView.setTextColor(kp4.getColor(context, R.color.spl_color_white_100));
                titleView.setText(timelineHeaderItem.title);
                titleView.setTextAppearance(R.style.Component_TextView_Header3);
                final component.TextView subtitleView = listRowBinding.subtitleView;
                // 8 and 0 are View.GONE and View.VISIBLE: a null, empty or whitespace-only
                // subtitle hides the view, e.g. " " hides it and "Trial" shows it; the text is
                // still set either way.
                subtitleView.setVisibility(subtitle == null || StringsKt.isBlank(subtitle) ? 8 : 0);
                subtitleView.setText(subtitle);
                subtitleView.setTextColor(kp4.getColor(context, R.color.spl_color_white_100));
                subtitleView.setTextAppearance(R.style.Component_TextView_SubCopy);
                return;
            }
            case 1: {
                final PlanCardBinding planCardBinding = (PlanCardBinding)this.holder;
                subscriptionListItem.getClass();
                subscriptionListCallbacks.getClass();
                final PlanCardItem planCardItem = (PlanCardItem)((subscriptionListItem instanceof PlanCardItem) ? subscriptionListItem : null);
                if (planCardItem == null) {
                    return;
                }
                // featureLine and featureLine2 are the same secondary view cast twice, so the
                // feature list and the three styling calls all land on one
                // SubscriptionPlanFeatureLine.
                final SubscriptionPlanFeatureLine featureLine = (SubscriptionPlanFeatureLine)planCardBinding.secondary;
                final SubscriptionPlanFeatureLine featureLine2 = (SubscriptionPlanFeatureLine)planCardBinding.secondary;
                featureLine.setFeatureList(planCardItem.features);
                // Unlike the other branches, resource ids are passed on as they are rather than
                // resolved through kp4.
                featureLine2.setIconColor(R.color.spl_color_white_100);
                featureLine2.setIconBackgroundDrawable(R.drawable.subscription_plan_feature_icon_dark_background);
                featureLine2.setTextColor(R.color.spl_color_white_100);
                return;
            }
            case 2: {
                final PlanListBinding planListBinding = (PlanListBinding)this.holder;
                subscriptionListItem.getClass();
                subscriptionListCallbacks.getClass();
                final PlanHeaderBindingItem planHeaderBindingItem = (PlanHeaderBindingItem)((subscriptionListItem instanceof PlanHeaderBindingItem) ? subscriptionListItem : null);
                if (planHeaderBindingItem == null) {
                    return;
                }
                final TextView header = (component.TextView)planListBinding.header;
                final View owner = (ConstraintLayout)planListBinding.owner;
                // The header color is resolved against the owner layout's context, and the store
                // layout gets the black mobile background.
                header.setText(planHeaderBindingItem.title);
                ((component.TextView)planListBinding.header).setTextColor(kp4.getColor(owner.getContext(), R.color.spl_color_white_100));
                ((ConstraintLayout)planListBinding.store).setBackgroundColor(kp4.getColor(owner.getContext(), R.color.spl_color_mobile_background_black));
                return;
            }
            case 0: {
                final SearchViewHolder searchViewHolder = (SearchViewHolder)this.holder;
                subscriptionListItem.getClass();
                subscriptionListCallbacks.getClass();
                final TrialTimelineSectionItem trialTimelineSectionItem = (TrialTimelineSectionItem)((subscriptionListItem instanceof TrialTimelineSectionItem) ? subscriptionListItem : null);
                if (trialTimelineSectionItem == null) {
                    return;
                }
                final TextView titleView2 = searchViewHolder.titleView;
                // Flag 0 to Html.fromHtml is the legacy mode; LinkMovementMethod makes links in
                // the parsed text respond to taps.
                titleView2.setText(Html.fromHtml(trialTimelineSectionItem.html, 0));
                titleView2.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
        }
    }
}
