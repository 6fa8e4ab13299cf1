package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of BrowseViewModel's page actions; [kind] picks the body. Kind 0 (a page's
 * DISMISS_ONBOARDING_FLOW button) ends the onboarding: done is set, and the onboarding screen
 * finishes its activity on it.
 */
class PageTransitionCoroutine(
    private val viewModel: BrowseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> viewModel.doneSource.value = true
        }
        return Unit
    }
}
