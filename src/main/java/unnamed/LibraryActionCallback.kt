package unnamed

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import com.solvirel.api.models.Document
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * The Saved tab's bulk edit mode (LibraryTabFragment.startBulkEdit builds it as kind 28): delete,
 * add to a list and mark as finished for the selected documents. Its body is the library tab's
 * action-mode role of the merged PolymorphicHolder (kept out in PolymorphicHolderUnbuiltCases for
 * an older shape of the fragment), on the fragment's members of today: the selection is selectedDocs,
 * removal goes through LibraryDocumentActions (the confirmation, then the removal), marking finished
 * through the fragment's LibraryDocumentManager (reading state 2, "finished_reading"), and "add to
 * list" opens the collection picker (NavigationDestinations.AddDocumentsToUserCollection).
 */
class LibraryActionCallback(
    @JvmField val kind: Int,
    private val fragment: LibraryTabFragment,
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The fragment must be attached, because a missing activity throws here.
        val libraryMenu = fragment.requireActivity().menuInflater
        libraryMenu.inflate(R.menu.delete_menu, menu)
        libraryMenu.inflate(R.menu.bulk_mark_as_finished, menu)
        libraryMenu.inflate(R.menu.add_to_or_create_list_menu, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val docList: List<Document> = fragment.selectedDocs
        for (i in 0 until menu.size()) {
            val mi: MenuItem = menu.getItem(i)
            if (mi.itemId == R.id.addToOrCreateList) {
                // Adding to a list needs a selection without crosslinked documents.
                val isCrosslinkSelection = docList.any { it.isCrosslink() }
                mi.isEnabled = docList.isNotEmpty() && !isCrosslinkSelection
            } else {
                // Every other item needs at least one selected document.
                mi.isEnabled = docList.isNotEmpty()
            }
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val selected = ArrayList(fragment.selectedDocs)
        var handled = true
        when (item.itemId) {
            R.id.delete -> {
                Logger.debug("LibraryFragment", "bulk delete")
                LibraryDocumentActions(fragment.activity).handle(selected)
            }
            R.id.addToOrCreateList -> {
                // Any crosslinked document blocks the whole add. Returning false leaves the action
                // mode open.
                if (selected.any { it.isCrosslink() }) {
                    Logger.debug("LibraryFragment", "Selected contains crosslinked documents, do not add to list")
                    handled = false
                } else {
                    Logger.debug("LibraryFragment", "bulk add to list")
                    if (selected.isNotEmpty()) {
                        val navigator = AppContainer.component.navigatorProvider.get() as Navigator
                        val docIds = selected.map { it.serverId }
                        fragment.lifecycleScope.launch {
                            navigator.navigate(NavigationDestinations.AddDocumentsToUserCollection(docIds))
                        }
                    }
                }
            }
            R.id.bulkMarkAsFinished -> {
                Logger.debug("LibraryFragment", "bulk mark as finished")
                if (selected.isNotEmpty()) {
                    // Only selected documents still present in the library are updated, and then
                    // the library refreshes once.
                    val finished = fragment.documents.filter { selected.contains(it) }
                    for (document in finished) {
                        fragment.libraryRepository.updateLibraryStatus(2, document)
                    }
                    fragment.refreshLibrary()
                }
            }
            else -> handled = false
        }
        // Every handled action closes the action mode.
        if (handled) {
            fragment.actionMode?.finish()
        }
        return handled
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        Logger.info("LibraryFragment", "end edit mode")
        // Leaving action mode clears the stored mode before the refresh.
        fragment.actionMode = null
        fragment.refreshLibrary()
    }
}
