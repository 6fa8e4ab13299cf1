package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Coroutine calls for hand-written state machines (a SuspendLambda's invokeSuspend). */
object Coroutines {
    /**
     * Runs [block] in [context] with [continuation] as the caller, as kotlinx.coroutines.withContext
     * does; returns its result, or COROUTINE_SUSPENDED when [continuation] will be resumed with it.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, block) }
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
