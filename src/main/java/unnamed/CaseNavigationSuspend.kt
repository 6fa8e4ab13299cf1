/*
 * Dispatches one user action on a followed library item to its view model. Each branch reads the
 * item's content from currentState() at the moment it runs. It then branches on whether that
 * content is a publication or a podcast. It passes a destination, event or request to the matching
 * view-model call, so the view model performs the navigation or change.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.LatestPublicationIssues

/**
 * Runs one of three actions for the followed item of [viewModel]:
 * 0 opens its latest issues or all podcast episodes, 1 selects or opens it,
 * any other value unfollows it.
 */
class CaseNavigationSuspend(
    private val viewModel: FollowingListItemViewModel,
    private val action: Int
) {
    suspend fun invokeSuspend() {
        when (action) {
            0 -> {
                val content = viewModel.currentState().followedLibraryItemContent
                if (content is FollowedPublication) {
                    viewModel.caseToNavigateSimpleDestination(
                        LatestPublicationIssues(content.publicationId)
                    )
                } else if (content is FollowedPodcast) {
                    viewModel.caseToNavigateToPodcastAllEpisodes(
                        PodcastSeriesKey(content.podcastId)
                    )
                } else {
                    // Content that is neither a publication nor a podcast goes to
                    // ErrorReporter.unreachable(), and this branch makes no navigation call.
                    ErrorReporter.unreachable()
                }
            }
            1 -> {
                // When uiState holds true, action 1 only selects the item by its id in itemModel.
                // A false or null value falls through to the navigation path.
                if (viewModel.uiState.value == true) {
                    val documentId = viewModel.currentState().followedLibraryItemContent.itemId()
                    viewModel.itemModel.select(documentId)
                } else {
                    val followedLibraryItemUiModel = viewModel.currentState()
                    val item = followedLibraryItemUiModel.followedLibraryItemContent
                    // Publications open the publisher profile as a quick view tagged with the
                    // FOLLOWING origin. Podcasts go through the book-page navigator with the
                    // current source.
                    if (item is FollowedPublication) {
                        viewModel.caseToNavigateToPublisherProfile(
                            QuickViewEvent(item.publicationId, QuickViewOrigin.FOLLOWING)
                        )
                    } else if (item is FollowedPodcast) {
                        val podcastId = item.podcastId
                        viewModel.caseToNavigateToBookPage.navigate(
                            podcastId,
                            false,
                            false,
                            viewModel.currentSource(),
                            null
                        )
                    } else {
                        ErrorReporter.unreachable()
                    }
                }
            }
            else -> {
                // Any action other than 0 or 1, including negative values, reaches this branch. It
                // builds the unfollow request from the item id with SAVED_FOLLOWING as the source.
                val docIdAndSummaryInfo = UnfollowRequest(
                    viewModel.currentState().followedLibraryItemContent.itemId(),
                    ViewSource.SAVED_FOLLOWING,
                    true
                )
                viewModel.caseToUnfollowItem(docIdAndSummaryInfo)
            }
        }
    }
}
