package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Scope factories for code that starts coroutines outside a lifecycle, and the process-wide scope.
 */
object CoroutineScopes {
    /** Lives as long as the process; one failing child does not cancel the others. */
    @JvmField
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** A scope over context, with its own Job when context has none. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Cancels the scope's Job and with it every coroutine started in the scope. */
    @JvmStatic
    fun cancel(scope: CoroutineScope?, cause: java.util.concurrent.CancellationException?) {
        checkNotNull(scope).cancel(cause)
    }
}
