package unnamed

/**
 * Adapts a function to [Consumer] and [FunctionReferenceGetter]; [variant] selects the concrete
 * function type the wrapped function is cast to.
 */
internal class FunctionWrapper<T>(
    private val function: Function1<T, Unit>,
    private val variant: Int
) : Consumer<T>, FunctionReferenceGetter {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        when (variant) {
            // Variants that share a branch share one function type. Any unlisted variant falls
            // through to TaggedFunction.
            0, 1, 2, 4 -> (function as SwitchingFunction<T>)(t)
            3, 9 -> (function as UiActionLambda<T>).invoke(t)
            5 -> (function as EventCallback<T>).invoke(t)
            6, 7, 8, 10, 12 -> (function as DispatchLambda3<T>).invoke(t)
            11 -> (function as RoomQueryDispatcher2<T>).invoke(t)
            else -> (function as TaggedFunction).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getDelegate(): ComposeLambda2<*> {
        // Must map variants exactly as accept does, because equality and hashing both go through
        // this delegate.
        return when (variant) {
            0, 1, 2, 4 -> function as SwitchingFunction<T>
            3, 9 -> function as UiActionLambda<T>
            5 -> function as EventCallback<T>
            6, 7, 8, 10, 12 -> function as DispatchLambda3<T>
            11 -> function as RoomQueryDispatcher2<T>
            else -> function as TaggedFunction
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal even if their variants differ, since
        // a cast keeps the object.
        if (other !is Consumer<*> || other !is FunctionReferenceGetter) return false
        return delegate == other.delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
