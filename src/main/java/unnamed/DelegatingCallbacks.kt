package unnamed

import com.solvirel.app.library.LibraryTabFragment

/**
 * The saved tab's search (LibraryTabFragment.searchController, handed to its search menu item):
 * a query typed or submitted goes to the tab's query listener, which filters the list; starting a
 * search puts the tab in SEARCH mode and resetting it leaves that mode with an empty query. While
 * disabled (the tab turns it off when its menu is rebuilt in SEARCH mode, until its view goes) the
 * menu item's reports are ignored, so rebuilding the search view does not reset the search.
 */
class DelegatingCallbacks(private val fragment: LibraryTabFragment) : SearchController {

    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onQueryTextChange(query: String) {
        if (enabled) fragment.queryListener(query)
    }

    override fun submitSearchQuery(query: String) {
        if (enabled) fragment.queryListener(query)
    }

    override fun setSearchActive() {
        if (!enabled) return
        fragment.viewMode = LibraryViewMode.SEARCH
        fragment.refreshLibrary()
    }

    override fun resetSearch() {
        if (!enabled) return
        fragment.viewMode = LibraryViewMode.DEFAULT
        fragment.queryListener("")
    }

    override fun clearResults() {
        if (enabled) fragment.queryListener("")
    }
}
