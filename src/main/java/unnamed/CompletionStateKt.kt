/*
 * Library twin (kept out of the build): kotlinx.coroutines' recoverResult (CompletionStateKt), moved word for
 * word out of UiHelpers2's companion (its one caller is SafeDecisionContinuation, coroutines code).
 */
package unnamed

object CompletionStateKt {

        /**
         * Turns a FailedValue into a failure from ResultUtils. Every other value, including null,
         * is returned unchanged.
         */
        @JvmStatic
        public fun unwrapResult(value: Any?): Any? {
            if (value is FailedValue) {
                return ResultUtils.createFailure(value.cause)
            }
            return value
        }
}
