package unnamed

/**
 * Adapts a function to a LiveData [androidx.lifecycle.Observer] (the SAM wrapper Kotlin makes for
 * `observe(owner) { ... }`, with [kotlin.jvm.internal.FunctionAdapter]); [variant] tells the call sites apart.
 */
internal class FunctionWrapper<T>(
    private val function: Function1<T, Any?>,
    private val variant: Int
) : androidx.lifecycle.Observer<T>, kotlin.jvm.internal.FunctionAdapter {

    // The variant only told apart the places that create a wrapper: callers pass variants that do not
    // match the per-variant function types (a plain lambda with 2, StatusFunction with 11), so the
    // wrapped function is invoked as the Function1 it is.
    override fun onChanged(t: T) {
        function(t)
    }

    // Equality and hashing both go through this delegate.
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal even if their variants differ, since
        // a cast keeps the object.
        if (other !is androidx.lifecycle.Observer<*> || other !is kotlin.jvm.internal.FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
