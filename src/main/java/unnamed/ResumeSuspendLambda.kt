package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Kind 0 deletes the entry and waits for completion. Any other kind reruns kind 0 on the
 * background dispatcher.
 */
class ResumeSuspendLambda(
    val owner: ReaderViewModel4,
    val entry: ReaderPageEntry,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The delete-from-history case is in no file: the entry is removed from the store
                // that keeps the history, by the document and the page it was saved with.
                // Throws NullPointerException when the view model has no document.
                val source = owner.currentDocument!!
                ReadingHistoryStore.delete(source.id, entry.page)
            }
            else -> {
                // Runs the deletion on the background dispatcher
                withContext(kotlinx.coroutines.Dispatchers.Default, ResumeSuspendLambda(owner, entry, 0))
            }
        }
    }
}
