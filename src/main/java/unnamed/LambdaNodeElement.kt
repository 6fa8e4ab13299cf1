/*
 * Element that holds an onPlaced function: d builds a new lu1 around it, and g stores it into an
 * existing node's S and then calls T0.
 */
package unnamed

internal class LambdaNodeElement(val onPlaced: Function1<*, *>) : fib<lu1>() {
    override fun d(): lu1 = lu1(mu1(), onPlaced)

    override fun g(node: lu1) {
        node.S = onPlaced
        node.T0()
    }

    /**
     * Two elements are equal only when they hold the same onPlaced instance, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? LambdaNodeElement ?: return false
        return onPlaced === otherModifier.onPlaced
    }

    override fun hashCode(): Int {
        return onPlaced.hashCode()
    }
}
