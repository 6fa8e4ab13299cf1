package com.solvirel.presentationia.document

import unnamed.EpubSearchResultEntry
import unnamed.NavigationFailure
import unnamed.NavigationResults
import unnamed.SearchResultJumpRequest
import unnamed.executeUseCase

private const val TAG = "EpubSearchFragmentViewModel"

class NavigateToSearchResultAction(
    private val viewModel: EpubSearchViewModel,
    private val resultItem: EpubSearchResult.ResultItem,
    private val resultPosition: Int
) {
    /**
     * Passes the item's fields and its list position to the navigation case. Fields go by
     * position, so their order must match EpubSearchResultEntry.
     */
    suspend operator fun invoke() {
        val result = executeUseCase(
            viewModel.caseToNavigateToBookPosition,
            SearchResultJumpRequest(
                EpubSearchResultEntry(
                    resultItem.searchQuery,
                    resultItem.text,
                    resultItem.charOffset,
                    resultItem.charCount,
                    resultItem.referencePage,
                    resultItem.pageBlock,
                ),
                resultPosition
            )
        )

        when (result) {
            // Unreachable and Unavailable only warn, since a clicked result should be reachable.
            // NavigationFailure is an error, and other results are ignored.
            NavigationResults.Unreachable, NavigationResults.Unavailable -> viewModel.logger.warn(
                null, TAG, "Search result shouldn't be available to be clicked on $result"
            )
            is NavigationFailure -> viewModel.logger.error(
                null, TAG, "Can't navigate to search result at page ${resultItem.referencePage}"
            )
            else -> {}
        }
    }
}
