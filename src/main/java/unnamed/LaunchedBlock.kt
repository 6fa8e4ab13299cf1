package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending bodies launched from a click, picked by [kind]. Kind 24 (ClickDispatcher3 7, the
 * deep-link module's button): the module's link opens through the view model's deep-link case;
 * nothing opens before the view model has its module.
 */
class LaunchedBlock(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            24 -> {
                val viewModel = owner as DeepLinkViewModel
                val module = viewModel.currentState() ?: return
                UseCaseRunner.execute(viewModel.analytics, DeeplinkRequest(module.link))
            }
            else -> ErrorReporter.unexpectedBranch()
        }
    }
}
