package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Kind 0 deletes the entry and waits for completion. Any other kind reruns kind 0 on the
 * background dispatcher.
 */
class ResumeSuspendLambda(
    val owner: HistoryViewModel,
    val entry: HistoryEntry,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val useCase = owner.useCaseDeleteFromHistory
                // Throws NullPointerException when the view model has no source.
                val source = owner.source!!
                val pending = useCase.execute(source, entry.id)
                pending.awaitCompletion()
            }
            else -> {
                // Runs the deletion on the background dispatcher
                withContext(BackgroundDispatchers.background, ResumeSuspendLambda(owner, entry, 0))
            }
        }
    }
}
