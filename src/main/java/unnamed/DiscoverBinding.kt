package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of fragment_discover the discover page uses: its search button. */
class DiscoverBinding(
    private val rootView: ConstraintLayout,
    @JvmField val goToSearchButton: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
