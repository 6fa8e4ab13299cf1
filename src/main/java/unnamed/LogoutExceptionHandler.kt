package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

/**
 * Catches the failure of one sign-out step (a child launched with it) and logs it with the case's
 * tag, so the other steps and the sign-out itself go on.
 */
class LogoutExceptionHandler(private val owner: CaseHandler) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        owner.logger.warn(exception, owner.tag, "Logout step failed - ${exception.message}")
    }
}

/**
 * Runs [block] and waits for every child it launches; a failing child does not cancel the others
 * (each is launched with its own handler).
 */
suspend fun runScoped(block: suspend CoroutineScope.() -> Unit) {
    supervisorScope { block() }
}
