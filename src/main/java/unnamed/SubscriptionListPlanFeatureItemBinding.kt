package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import component.SolvirelImageView
import component.TextView

/**
 * View binding of subscription_list_plan_feature_item (one feature of SubscriptionPlanFeatureLine):
 * its root and the icon, subtitle and title views.
 */
class SubscriptionListPlanFeatureItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val icon: SolvirelImageView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
