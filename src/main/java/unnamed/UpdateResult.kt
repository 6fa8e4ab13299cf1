package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies started for [UserDocumentViewModel]; [kind] picks the body. Kind 15 (the list
 * scrolled near its end, ScrollPageTrigger) loads the next page of the user's documents.
 */
class UpdateResult(
    private val viewModel: UserDocumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> viewModel.loadNextPage()
        }
    }
}
