package component

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of R.layout.collapsible_layout, inflated into a [CollapsibleLayout]: the header's badge,
 * toggle button, subtitle and title, and the frame that holds the collapsible content.
 */
class CollapsibleLayoutBinding(
    private val rootView: CollapsibleLayout,
    val badge: TextView,
    val button: ImageButton,
    val content: FrameLayout,
    val subtitle: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
