package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The "view all" and open taps of module rows (ClickDispatcher), launched in the row's view-model
 * scope: the page that shows the row ([PageViewHost.openItem]) opens the module the row was last
 * given, as the other module rows' taps do (launchAction). [kind] picks the row: 0 a publication's
 * issue list (PublicationIssueListViewModel), 17 the search overview's footer
 * (SearchOverviewFooterModule), 18 a search result collection (SearchCollectionItemViewModel). A row
 * not yet given a module does nothing.
 */
class ViewModelJob(
    @JvmField val target: Any?,
    @JvmField val completion: Continuation<Unit>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = target as PublicationIssueListViewModel
                viewModel.module?.let { viewModel.moduleHost.openItem(it) }
            }
            17 -> {
                val module = target as SearchOverviewFooterModule
                module.module?.let { module.config.openItem(it) }
            }
            else -> {
                val viewModel = target as SearchCollectionItemViewModel
                viewModel.module?.let { viewModel.config.openItem(it) }
            }
        }
    }
}
