package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Logout's removal of the stored session (RunnableTask, kind 0): the session key kept in the
 * app's preferences for the next start is forgotten; the API's own copy was dropped before.
 */
class ClearSessionTask(
    val store: CredentialStore.Preferences,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.clearToken()
    }
}
