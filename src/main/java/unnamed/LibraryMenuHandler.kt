package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.solvirel.presentation.modules.RecentTitlesFragment

/**
 * The menu of the Saved tab's recent titles page (RecentTitlesFragment): its search box ([queryHint]; the query
 * narrows the page's titles) and bulk edit, whose selection mode runs as an action mode ([callback]) while it is on.
 */
class LibraryMenuHandler(
    val fragment: RecentTitlesFragment,
    libraryType: LibraryTab,
    myProfile: MyProfile,
    val queryHint: String,
) {
    /** The bulk-edit action mode while it is up. */
    var actionMode: ActionMode? = null

    /** Turns the page's selection mode on or off (the view model's onBackPressEvent). */
    val bulkEditController = BulkEditController()

    /** Ending the action mode (done or back) ends the selection mode. */
    val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            bulkEditController.setActive(false)
        }
    }

    /** The search box's text changed (null: the search closed). */
    fun onQuery(query: String?) {
        fragment.viewModel.search(query)
    }

    inner class BulkEditController {
        fun setActive(active: Boolean) {
            fragment.viewModel.onBackPressEvent.value.value = active
        }
    }
}
