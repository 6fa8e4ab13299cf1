package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import component.SolvirelImageView
import component.TextView

/**
 * View binding of the global navigation bar (R.layout.globalnav_bar): the four tabs with their
 * icons and labels, the saved-tab indicator, the divider above the bar and the mini player slot.
 */
class ShimmerBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val globalNavDivider: View,
    @JvmField val iconAccount: SolvirelImageView,
    @JvmField val iconHome: SolvirelImageView,
    @JvmField val iconSaved: SolvirelImageView,
    @JvmField val iconSearch: SolvirelImageView,
    @JvmField val labelAccount: TextView,
    @JvmField val labelHome: TextView,
    @JvmField val labelSaved: TextView,
    @JvmField val labelSearch: TextView,
    @JvmField val miniPlayerV3: FragmentContainerView,
    @JvmField val savedIndicator: View,
    @JvmField val tabAccount: LinearLayout,
    @JvmField val tabHome: LinearLayout,
    @JvmField val tabSaved: ConstraintLayout,
    @JvmField val tabSearch: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
