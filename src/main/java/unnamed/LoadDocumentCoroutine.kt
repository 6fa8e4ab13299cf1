package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of three search requests for [query] against [viewModel], chosen by [mode]. No mode is
 * built by a built file (mode 0 by none, 1 and 2 only by the kept-out SearchViewModelUnbuiltCases):
 * all three stand in LoadDocumentCoroutineUnbuiltCases.kt.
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
        // Modes 1 (the web search) and 2 (the session search) are built only by the kept-out
        // SearchViewModelUnbuiltCases now: moved word for word to LoadDocumentCoroutineUnbuiltCases.kt.
        ErrorReporter.unreachable()
        return null
    }
}
