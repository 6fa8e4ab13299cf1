package unnamed

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import component.ChipScrollView

/**
 * The views of the explore screen (fragment_explore_module_list) that ExploreFragment looks up
 * itself: the root, the module list and the thema chips row.
 */
class ExploreBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val moduleList: RecyclerView,
    @JvmField val themaChipsList: ChipScrollView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
