/*
 * Runs library actions for one item through cases held by a CoreViewModel, building each case's
 * parameters from itemId. The actions are opening the podcast's all-episodes page, toggling a
 * download in the my_library module, and unlocking a document as a saved preview.
 */
package unnamed

internal class ItemActionLambda(
    private val viewModel: CoreViewModel,
    private val itemId: Int,
) {
    suspend fun navigateToAllEpisodes() {
        val navigation =
            runCase(viewModel.caseToNavigateToPodcastAllEpisodes, PodcastSeriesKey(itemId))
        // NavigationNotSetup is only logged under TAG, and any result other than the two handled
        // ones throws NoWhenBranchMatchedException.
        when (navigation) {
            is NavigationNotSetup -> (viewModel.dLogger as Logger).log(null, TAG, "Navigation to podcast all episodes page not setup")
            NavigationDone -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun toggleDownload() {
        runCase(
            viewModel.caseToToggleDownload,
            DownloadToggleParams(
                itemId,
                FeedModuleType.my_library,
            ),
        )
    }

    suspend fun unlockDocument() {
        runCase(
            viewModel.caseToUnlockDocument,
            ForDocument(
                itemId,
                PreviewType.SAVED,
                true,
                kotlin.collections.a.c(NoneReason),
            ),
        )
    }

    companion object {
        private const val TAG = "LibraryItemViewModel"
    }
}
