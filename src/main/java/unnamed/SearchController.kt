package unnamed

/**
 * What a search menu item reports to the screen it searches (SearchMenuItemHelper.searchController):
 * the query as it is typed and when it is submitted, search mode turned on, and the results reset
 * or cleared.
 */
interface SearchController {
    fun onQueryTextChange(query: String)

    fun submitSearchQuery(query: String)

    fun setSearchActive()

    fun resetSearch()

    fun clearResults()
}
