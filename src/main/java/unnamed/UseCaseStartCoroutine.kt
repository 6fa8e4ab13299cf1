package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Coroutine bodies started for [ScreenViewModel], chosen by [caseIndex]. */
class UseCaseStartCoroutine(
    private val viewModel: ScreenViewModel,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other index falls back to refresh, the same as 3.
        when (caseIndex) {
            // The loader is what the search case last gave the follow state (its content); if
            // that is not a SearchResultsLoader (nothing loaded yet), the cast gives null and this
            // case does nothing.
            0 -> (viewModel.getFollowState().content as? SearchResultsLoader)?.loadNextPage()
            1 -> (viewModel.getFollowState().content as? SearchResultsLoader)?.reloadSearch()
            2 -> {
                SuspendCaller.callSuspend(viewModel.caseToLogSearchTabViewEnd, Unit)
                // This is cleared only after the suspend call returns. If the call throws,
                // isViewStartLogged keeps its value.
                viewModel.isViewStartLogged = false
            }
            3 -> viewModel.reload()
            // The search case gives a flow of the page's states (the SearchResultsLoader, or its failure's
            // one-state flow): each state it emits goes to the page (the first commit's collectWith).
            4 -> {
                val block: suspend (Any?) -> Any? = { result ->
                    (result as Flow<Any?>).collect { state ->
                        (ReaderStateCoroutine(viewModel, null, 27) as suspend (Any?) -> Any?).invoke(state)
                    }
                }
                viewModel.getFollowState().execute(block as Function2<Any?, Continuation<Any?>, Any?>)
            }
            else -> viewModel.reload()
        }
    }
}
