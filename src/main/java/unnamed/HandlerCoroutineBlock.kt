package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sign-out step run after the user's data is cleared (CaseHandler.logout, [kind] 3): the
 * identity services are told the app is used anonymously from now on. Launched with [handler],
 * so its failure does not stop the sign-out.
 */
class HandlerCoroutineBlock(
    val handler: LogoutExceptionHandler,
    val owner: CaseHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(handler) { (owner.service as UserIdentityReporter).anonymize() }
    }
}
