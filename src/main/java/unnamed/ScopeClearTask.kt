package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Logout's clearing of the signed-out user's store (RunnableTask, kind 1, on UserManager2's
 * token store): the notifications stored for that user are removed, on the store's context.
 */
class ScopeClearTask(
    val store: ScopedContext2,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(store.context) {
            store.scope.clearNotifications()
        }
    }
}
