package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of three search requests for [query] against [viewModel], chosen by [mode]. Mode 0 (the
 * filtered search) is built by no file: LoadDocumentCoroutineUnbuiltCases.kt.
 */
class LoadDocumentCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * The form SearchViewModel builds (its Java callers pass a null completion before the mode); the
     * completion is unused, the coroutine being started by CoroutineLauncher2.execute.
     */
    constructor(viewModel: SearchViewModel, query: String, completion: Continuation<Any?>?, mode: Int) :
        this(viewModel, query, mode)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            1 -> {
                val referrer = ReferrerType.REFERRER_BOOKPAGE_VOLUMES
                return UseCaseRunner.execute(
                        viewModel.webSearchUseCase,
                        WebSearchRequest(query, "search_webview")
                )
            }
            else -> {
                // Any mode other than 0 or 1 lands here. The cast throws ClassCastException if the
                // current state is not a SearchState.
                val sessionId = (viewModel.searchStateHolder.state.value as SearchState).sessionId
                return UseCaseRunner.execute(
                        viewModel.sessionSearchUseCase,
                        SessionSearchParams(query, sessionId)
                )
            }
        }
    }
}
