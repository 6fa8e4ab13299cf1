package unnamed

import android.view.MenuItem
import com.solvirel.presentation.library.LibraryFollowingFragment

/** The search item of the Saved tab's FOLLOWING page (kind 1): closing the search shows every follow again. */
class FollowingActionExpandListener(
    @JvmField val kind: Int,
    private val fragment: LibraryFollowingFragment,
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.viewModel.filter(null)
        return true
    }
}
