package unnamed

/**
 * What the notebook's search bar reports to the annotations screen (TypedHolder2 forwards each call to
 * LibraryAnnotationsFragment's view model): the query typed and submitted, the search reset or cleared, and
 * the search panel hidden.
 */
interface AnnotationsSearchListener {
    fun resetSearchState()

    fun clearSearchQuery()

    fun setSearchQuery(query: String)

    fun submitSearchQuery(query: String)

    fun hideSearchPanel()
}
