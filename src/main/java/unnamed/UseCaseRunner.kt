package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

/**
 * A use case: takes one request and returns its result, running in the context it is given.
 * The companion runs a case in the default context, [Dispatchers.IO], since cases read and write
 * the network, the database and preferences.
 */
interface UseCaseRunner {
    suspend fun invoke(request: Any?, context: CoroutineContext): Any?

    companion object {
        /** Runs case (a [UseCaseRunner]) with request in the default context. */
        @JvmStatic
        suspend fun execute(case: Any?, request: Any?): Any? =
            (case as UseCaseRunner).invoke(request, Dispatchers.IO)

        @JvmStatic
        suspend fun run(case: Any?, request: Any?): Any? = execute(case, request)

        @JvmStatic
        @JvmName("callSuspendInline")
        suspend fun callSuspend(case: Any?, request: Any?): Any? = execute(case, request)

        /**
         * For hand-written state machines: starts the case with continuation as the caller and
         * returns its result, or COROUTINE_SUSPENDED when continuation will be resumed later.
         */
        @JvmStatic
        fun callSuspend(case: Any?, request: Any?, continuation: Continuation<Any?>): Any? {
            val block: suspend () -> Any? = { execute(case, request) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
