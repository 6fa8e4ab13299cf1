/*
 * Wraps a coroutine context and passes lookups, folding, equality and hashing to it, while
 * minusKey and plus wrap the delegate's result in a new WrappedCoroutineContext. Before returning,
 * both reset the count of this context's TrackingDispatcher when the result holds a different
 * dispatcher or none.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

abstract class ForwardingCoroutineContext(val delegate: CoroutineContext) : CoroutineContext {

    final override fun equals(other: Any?): Boolean {
        // Compares the delegate with other directly, so a wrapper equals its own unwrapped
        // delegate.
        return delegate == other
    }

    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }

    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate[key]
    }

    final override fun hashCode(): Int {
        return delegate.hashCode()
    }

    @OptIn(ExperimentalStdlibApi::class)
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val context = delegate.minusKey(key)
        // Read from this context, so it is the dispatcher from before the key is removed.
        val dispatcher = get(CoroutineDispatcher)
        val newDispatcher = context[CoroutineDispatcher]
        // Reset the tracking dispatcher when the resulting context uses another dispatcher
        if (dispatcher is TrackingDispatcher && dispatcher !== newDispatcher) {
            dispatcher.count = 0
        }
        return WrappedCoroutineContext(context)
    }

    @OptIn(ExperimentalStdlibApi::class)
    final override fun plus(context: CoroutineContext): CoroutineContext {
        val combined = delegate.plus(context)
        val dispatcher = get(CoroutineDispatcher)
        val newDispatcher = combined[CoroutineDispatcher]
        // Reset the tracking dispatcher when the resulting context uses another dispatcher
        if (dispatcher is TrackingDispatcher && dispatcher !== newDispatcher) {
            dispatcher.count = 0
        }
        return WrappedCoroutineContext(combined)
    }

    final override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }
}
