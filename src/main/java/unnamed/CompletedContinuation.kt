/*
 * Immutable record of a result plus optional cancellation fields; the callback receives the cause,
 * the result and the coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: rx1? = null,
    @JvmField val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
