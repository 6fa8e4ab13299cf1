package unnamed

import kotlin.coroutines.Continuation

interface SuspendCaller {
    companion object {
        /**
         * suspendCaller must be a use case (a [UseCaseRunner]), or the cast throws
         * ClassCastException. The call always runs in the use cases' default context.
         */
        @JvmStatic
        @JvmName("callSuspendInline")
        suspend fun callSuspend(suspendCaller: Any?, input: Any?): Any? =
            UseCaseRunner.execute(suspendCaller, input)

        @JvmStatic
        @JvmName("callInline")
        suspend fun call(suspendCaller: Any?, input: Any?): Any? =
            UseCaseRunner.execute(suspendCaller, input)

        /**
         * For hand-written state machines: starts the case with continuation as the caller and
         * returns its result, or COROUTINE_SUSPENDED when continuation will be resumed later.
         */
        @JvmStatic
        fun call(suspendCaller: Any?, input: Any?, continuation: Continuation<*>): Any? =
            @Suppress("UNCHECKED_CAST")
            UseCaseRunner.callSuspend(suspendCaller, input, continuation as Continuation<Any?>)

        /** The same as [call] with a continuation, for state machines written against this name. */
        @JvmStatic
        fun callSuspend(suspendCaller: Any?, input: Any?, continuation: Continuation<*>): Any? =
            @Suppress("UNCHECKED_CAST")
            UseCaseRunner.callSuspend(suspendCaller, input, continuation as Continuation<Any?>)
    }
}
