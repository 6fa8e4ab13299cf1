package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import component.SolvirelImageView

/**
 * View binding of manage_subscription_fragment (ManageSubscriptionFragment): the root and its views
 * in the order the fragment passes them. [kind] is the layout tag the fragment passes (10).
 */
class ModalBuilder(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val ctaText: TextView,
    @JvmField val dismissButton: ImageButton,
    @JvmField val divider: View,
    @JvmField val headerBg: View,
    @JvmField val manageSubscriptionGraphic: SolvirelImageView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
