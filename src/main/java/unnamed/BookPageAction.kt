/*
 * Runs one of five book page actions on a content target, chosen by an integer index. Each action
 * takes a use case from the view model, builds its input from the target's content id and calls
 * it. Imported podcasts, meaning those with a non-null importedPodcastType, take their own paths:
 * all-episodes goes through remote navigation, and follow/unfollow becomes opening the book page.
 * Follow and unfollow results show toasts through the view model's UI behavior scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch
import kotlin.Unit

internal class BookPageAction(
    private val viewModel: BookPageViewModel,
    private val target: CrosslinkTarget,
    private val action: Int
) {

    // The action index selects which book page action this instance runs
    suspend operator fun invoke(): Unit = when (action) {
        // Indexes 0 to 3 map one to one. Every other value, negatives included, falls through to
        // follow or unfollow.
        0 -> navigateToBookPage()
        1 -> navigateToPodcastAllEpisodes()
        2 -> addToList()
        3 -> toggleDownload()
        else -> followOrUnfollow()
    }

    private suspend fun navigateToBookPage() {
        val useCase = viewModel.caseToNavigateToBookPage
        with(useCase) {
            // Awaiting the returned deferred means invoke only completes once the page open has
            // finished. The result itself is discarded.
            openBookPage(target.contentId, false, false, "book_page", null).await()
        }
    }

    private suspend fun navigateToPodcastAllEpisodes() {
        val contentId = target.contentId
        // Imported podcasts go to the all-episodes destination through remote navigation. All
        // other podcasts use the podcast series use case.
        if (target.importedPodcastType != null) {
            val useCase = viewModel.caseToNavigateRemoteDestination
            val input = InputKey(NavigationDestinations.AllEpisodesPage(contentId), NavigationTarget3.BOOK_PAGE)
            useCase.invoke(input)
        } else {
            val useCase = viewModel.caseToNavigateToPodcastAllEpisodes
            val input = PodcastSeriesKey(contentId)
            // Only a NavigationNotSetUp result is logged, and NavigationDone is ignored. Any other
            // result is reported as unexpected.
            when (useCase.invoke(input)) {
                is NavigationNotSetUp -> {
                    val dLogger = viewModel.dLogger
                    val logger = dLogger as Logger
                    logger.log(null, "BookPageViewModel", "Navigation to podcast all episodes page not setup")
                }

                NavigationDone -> { }
                else -> ErrorReporter.reportUnexpected()
            }
        }
    }

    private suspend fun addToList() {
        val useCase = viewModel.caseToNavigateAddDocumentsToList
        // The single content id is wrapped in a one-element list.
        val input = AddDocumentsToListInput(listOf(target.contentId))
        useCase.invoke(input)
    }

    private suspend fun toggleDownload() {
        val useCase = viewModel.caseToToggleDownload
        val input = ToggleDownloadInput(target.contentId, FeedModuleType.bookpage_toggle_download)
        useCase.invoke(input)
    }

    private suspend fun followOrUnfollow() {
        val contentId = target.contentId
        val uiBehaviorScope = viewModel.uiBehaviorScope
        val importedPodcastType = target.importedPodcastType

        // Imported podcasts are never followed here. Book page navigation is launched in
        // viewModelScope instead, and this returns without waiting for it.
        if (importedPodcastType != null) {
            viewModel.viewModelScope.launch { navigateToBookPage() }
            return
        }

        // A null value counts as not following, so null leads to a follow.
        if (viewModel.isFollowing.value != true) {
            val useCase = viewModel.caseToFollowItem
            val input = FollowItemInput(contentId, ViewSource.BOOK_PAGE)
            val followResult = useCase.invoke(input)
            showFollowResult(followResult)
        } else {
            val useCase = viewModel.caseToUnfollowItem
            val input = UnfollowItemInput(contentId, ViewSource.BOOK_PAGE, true)
            val unfollowResult = useCase.invoke(input)

            when {
                unfollowResult is UnfollowSuccess -> {
                    val followable = unfollowResult.item
                    if (followable is Publication) {
                        // Success and error toasts appear only when the unfollowed item is a
                        // Publication. Their text includes its title.
                        uiBehaviorScope!!.showToast(viewModel.appContext().getString(R.string.unfollow_publication_toast, followable.title))
                    }
                    return
                }
                unfollowResult is UnfollowError -> {
                    val followable = unfollowResult.item
                    if (followable is Publication) {
                        uiBehaviorScope!!.showToast(viewModel.appContext().getString(R.string.unfollow_item_error_toast, followable.title))
                    }
                    return
                }
                // A crosslink error ends silently on unfollow, unlike the follow path, which shows
                // a toast for it.
                unfollowResult is UnfollowCrosslinkError -> return
                else -> ErrorReporter.reportUnexpected()
            }
        }
    }

    /**
     * Success and error toasts need a Publication item, but the crosslink error toast shows for
     * any item. Results matching no branch are ignored, whereas unfollow reports unmatched results
     * as unexpected.
     */
    private fun showFollowResult(followResult: FollowResult) {
        val uiBehaviorScope = viewModel.uiBehaviorScope

        when {
            followResult is FollowSuccess -> {
                val followable = followResult.item
                if (followable is Publication) {
                    uiBehaviorScope!!.showToast(viewModel.appContext().getString(R.string.follow_publication_toast, followable.title))
                }
            }
            followResult is FollowError -> {
                val followable = followResult.item
                if (followable is Publication) {
                    uiBehaviorScope!!.showToast(viewModel.appContext().getString(R.string.follow_magazine_error_toast, followable.title))
                }
            }
            followResult is FollowCrosslinkError -> uiBehaviorScope!!.showToast(viewModel.appContext().getString(R.string.follow_item_crosslink_error))
        }
    }
}
