package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sign-out step run before the user's data is cleared (CaseHandler.logout, [kind] 0): with
 * the session key read beforehand, the stored credentials are forgotten; each step is launched
 * with [handler], so one failure stops no other.
 */
class LogoutCleanupBlock(
    val handler: LogoutExceptionHandler,
    val owner: CaseHandler,
    val authToken: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val credentials = owner.source as CredentialStore
        // Signed out already (no session key), there are no credentials to forget.
        if (authToken != null) {
            scope.launch(handler) { credentials.preferences.clearToken() }
        }
        scope.launch(handler) { (owner.tracker as SessionManager).update(null) }
    }
}
