package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by small header layouts: four view slots, filled per layout ([kind] says
 * which), with [primary] as the root. Callers cast each slot to the view type their layout has.
 */
class HeroHeaderBinding(
    @JvmField val primary: View,
    @JvmField val secondary: View,
    @JvmField val tertiary: View,
    @JvmField val quaternary: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = primary
}
