/*
 * Endless-scroll callback shared by five screens. onLoadMore casts target according to kind and
 * asks that screen's fragment or view model for more items. Most branches check their own state
 * first to avoid duplicate loads: loaded-all and in-flight flags, a hasMore flag, the last
 * requested page, or a fetch flag. Kind 3 and the fallback branch have no such check and start a
 * load on every call.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.solvirel.app.discover_modules.top_charts.TopChartsFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.modules.UserDocumentListFragment

/**
 * Requests the next page of the screen held in [target]; [kind] selects which screen it is.
 */
class ScrollPageTrigger(
    val target: Any,
    view: RecyclerView,
    val kind: Int
) : EndlessRecyclerOnScrollListener(view) {

    override fun onLoadMore(page: Int) {
        when (kind) {
            0 -> {
                val collectionFragment = target as CollectionViewFragment
                // It loads only when documents remain and no request is running, so repeated
                // scroll events don't stack requests.
                if (!collectionFragment.allDocumentsLoaded && !collectionFragment.requestInFlight) {
                    collectionFragment.loadMoreDocuments()
                }
            }
            1 -> {
                val exploreViewModel = target as ExploreViewModel
                if ((exploreViewModel.nameProvider as PagedNameProvider).hasMore) {
                    // A LOADING footer item goes in front of the existing items. With no provider,
                    // the list is empty.
                    val items = exploreViewModel.nameProvider?.getItems()?.let {
                        arrayListOf(ListFooterItem.LOADING, *it.toTypedArray())
                    } ?: emptyList()

                    val name = exploreViewModel.nameProvider?.getName()
                    val hasSuggestedProvider = (exploreViewModel.nameProvider as PagedNameProvider).hasMore
                    // The state is published with the footer before the coroutine runs event 0 in
                    // the view model's scope.
                    exploreViewModel.updateState(PagedNameProvider(hasSuggestedProvider, items, name))
                    // The list loader and refresh handler the first commit handed the new page to are in no
                    // file (ExploreViewModel holds neither): those two lines stand in ScrollPageTriggerUnplaced.kt.
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(exploreViewModel), null, null, { runExploreEvent(0, exploreViewModel) }, 3)
                }
            }
            2 -> {
                val fragment = (target as GridLayoutSizer).fragment
                // The page from the scroll listener is stored before loading, so the same page is
                // not requested twice.
                if (page != fragment.page && !fragment.isLoading) {
                    fragment.page = page
                    fragment.loadItems()
                }
            }
            3 -> {
                val resultsFragment = target as SearchResultsFragment
                val resultsViewModel = resultsFragment.viewModel
                // No guard here: each scroll callback launches the use case again.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(resultsViewModel), null, null, UseCaseStartCoroutine(resultsViewModel, 0), 3)
            }
            4 -> {
                val fragment = target as TopChartsFragment
                val viewModel = fragment.viewModel
                // No fetch happens when the view model reports no more items, when 200 items are
                // already loaded, while a fetch is running, or when this page was already
                // requested.
                if (viewModel.hasMore && viewModel.loadedCount < 200 && !viewModel.isFetching && page != fragment.currentRequestedPage) {
                    fragment.rvAdapter.showFooter()
                    // Incremented before fetchTopCharts so the call gets the new page number. Only
                    // checked filter items are sent, and category values must parse as Int.
                    fragment.currentRequestedPage++
                    fragment.viewModel.fetchTopCharts(
                        TopChartsFilters.contentTypesSection()?.items?.filter { it.isChecked }?.map { it.id } ?: emptyList(),
                        TopChartsFilters.interestsSection()?.items?.filter { it.isChecked }?.map { it.id.toInt() } ?: emptyList(),
                        TopChartsFilters.catalogSection()?.items?.filter { it.isChecked }?.map { it.id } ?: emptyList(),
                        fragment.currentRequestedPage,
                        fragment.compilationId
                    )
                }
            }
            else -> {
                val userDocumentListViewModel = (target as UserDocumentListFragment).viewModel
                // Setting LOADING_MORE before the launch lets the list show loading while the
                // coroutine runs.
                userDocumentListViewModel.updateState(UserDocumentListState.LOADING_MORE)
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(userDocumentListViewModel), null, null, UpdateResult(userDocumentListViewModel, null, 15), 3)
            }
        }
    }
}
