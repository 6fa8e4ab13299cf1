package unnamed

import com.solvirel.presentationia.document.EpubSearchResult

/**
 * Told which in-book search result the user tapped and its position in the list
 * (EpubSearchResultsAdapter.itemClickListener; EpubSearchFragment jumps to it).
 */
typealias SearchResultClickListener = (EpubSearchResult.ResultItem, Int) -> Unit
