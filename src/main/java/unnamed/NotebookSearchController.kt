package unnamed

import com.solvirel.app.library.annotations.LibraryAnnotationsFragment

/**
 * The notebook's search (LibraryAnnotationsFragment.searchQueryListener, handed to its search menu
 * item): a query typed or submitted searches the loaded annotations, starting a search puts the view
 * model in SEARCH mode with an empty query, resetting it goes back to the default view, and clearing
 * empties the query. The bodies are the notebook search listener role that TypedHolder2's kind 22
 * held (TypedHolder2UnbuiltCases: setSearchQuery, submitSearchQuery, resetSearchState,
 * hideSearchPanel, clearSearchQuery), under the SearchController names the menu item calls, as
 * DelegatingCallbacks does for the saved tab.
 */
class NotebookSearchController(private val fragment: LibraryAnnotationsFragment) : SearchController {

    override fun onQueryTextChange(query: String) {
        fragment.viewModel.search(query)
    }

    override fun submitSearchQuery(query: String) {
        fragment.viewModel.search(query)
    }

    override fun setSearchActive() {
        // Unlike clearResults, this also forces the view model back into search mode.
        val viewModel = fragment.viewModel
        viewModel.viewMode = LibraryViewMode.SEARCH
        viewModel.search("")
    }

    override fun resetSearch() {
        fragment.viewModel.switchToDefaultView()
    }

    override fun clearResults() {
        fragment.viewModel.search("")
    }
}
