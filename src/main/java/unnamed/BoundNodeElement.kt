/*
 * Builds and updates SubscriptionState nodes that hold the listener the resolver returns for the
 * key. d makes a fresh node and gives it that listener through T0. g resolves the listener again,
 * hands the node's previous listener to U0, then stores the new one and passes it to T0. Equality
 * and hash use the key and resolver.
 */
package unnamed

private class BoundNodeElement(
    private val key: ColorScheme3,
    private val resolver: ListenerResolver,
) : fib<SubscriptionState>() {

    override fun d(): SubscriptionState {
        val listener = this.resolver.resolve(this.key)
        return SubscriptionState().apply {
            this.listenerState = listener
            this.T0(listener)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundNodeElement) return false
        if (key != other.key) return false
        if (resolver != other.resolver) return false
        return true
    }

    override fun g(node: SubscriptionState) {
        val listener = this.resolver.resolve(this.key)
        // The old listener must be read before listenerState is overwritten on the next line.
        node.U0(node.listenerState)
        node.listenerState = listener
        node.T0(listener)
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + resolver.hashCode()
        return result
    }
}
