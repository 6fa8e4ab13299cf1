package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of a small inflated layout: its root and two children (a child may itself be a
 * binding of a nested layout). kind only tells apart the layouts that build one.
 */
class MultiRoleHolder2(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first
}
