/*
 * Runs the page-jump use case for one tapped search hit and logs the outcome. The hit's fields go
 * unchanged into an EpubSearchResultEntry, which a SearchResultTap pairs with the row position
 * before UseCaseRunner executes the view model's caseToNavigateToBookPosition. The returned
 * JumpResult selects a warning, an error or nothing.
 */
package com.solvirel.presentationia.document

import unnamed.EpubSearchResultEntry
import unnamed.JumpResult
import unnamed.SearchResultTap
import unnamed.UseCaseRunner

private const val TAG = "EpubSearchFragmentViewModel"

class NavigateToSearchResultAction(
    private val viewModel: EpubSearchViewModel,
    private val resultItem: EpubSearchResult.ResultItem,
    private val resultPosition: Int
) {
    /**
     * Called by selectResult inside NonCancellable, so the jump and its logging complete even when
     * the tap closes the search screen.
     */
    suspend operator fun invoke() {
        val result = UseCaseRunner.execute(
            viewModel.caseToNavigateToBookPosition,
            SearchResultTap(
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
            // Ignored and NoDocument only warn, since a clicked result should be reachable.
            // Empty (the jump failed) is an error, and other results are ignored.
            JumpResult.Ignored, JumpResult.NoDocument -> viewModel.logger.warn(
                null, TAG, "Search result shouldn't be available to be clicked on $result"
            )
            JumpResult.Empty -> viewModel.logger.error(
                null, TAG, "Can't navigate to search result at page ${resultItem.referencePage}"
            )
            else -> {}
        }
    }
}
