package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of a small inflated layout with four roles: its root and three children. kind only
 * tells apart the layouts that build one; for the options list's pills row (SettingsItemsAdapter,
 * kind 18) they are the row, its clear button, the pill scroller and the title, as PillScrollHolder
 * and the clear button's click (ActionClickListener kind 16) read them.
 */
class MixedServiceHost(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first
}
