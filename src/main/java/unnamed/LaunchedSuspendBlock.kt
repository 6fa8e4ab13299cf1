package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies launched for a loaded page; [kind] picks the body. Kind 7 (ReaderStateCoroutine
 * kind 27, the search results screen's first page): the search tab's view starts, so its start is
 * logged (ScreenViewModel.caseToLogSearchTabViewStart) with the page's search session
 * and the screen's content type, and the screen is marked as tracking, which the pause's view end
 * (UseCaseStartCoroutine 2) clears. The page carries no query or filter selection, so the event
 * goes without them.
 */
class LaunchedSuspendBlock(
    private val page: Any?,
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val viewModel = owner as ScreenViewModel
                val searchPage = page as SearchModuleList
                viewModel.isViewStartLogged = true
                val contentType = viewModel.bundle.getString("content_type", "overview")
                UseCaseRunner.execute(
                    viewModel.caseToLogSearchTabViewStart,
                    SearchTabViewStartEvent(searchPage.searchSessionId, contentType, null, null)
                )
            }
        }
    }
}
