package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The return button of the non-EPUB end-of-reading screen (EndOfReadingNonEpubFragment, kind 1, the
 * only kind built): like the EPUB screen's return (NavigationTabCoroutine kind 1) and the
 * end-of-preview return, it sends the global tab back to home with an EVERYTHING search scope,
 * through the view model's global tab navigation case. The completion is unused: the coroutine is
 * started by CoroutineLauncher.launch.
 */
class NonEpubReturnCoroutine(
    private val viewModel: ReaderViewModel2,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.caseToNavigateGlobalTab.run(TabInState(HomeTabEvent(SearchScope.EVERYTHING), true, null))
    }
}
