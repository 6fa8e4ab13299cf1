/*
 * Pairs two optional callbacks as an element: d builds a FunctionPairNode holding them and g
 * copies them onto an existing node, while equality and hashing follow the callbacks' identity.
 */
package unnamed

internal class FunctionPairModifier(
    val primaryCallback: ((Any?) -> Any?)?,
    val secondaryCallback: ((Any?) -> Any?)?
) : fib() {
    override fun d(): aib {
        val node = FunctionPairNode()
        node.primaryCallback = primaryCallback
        node.secondaryCallback = secondaryCallback
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is FunctionPairModifier) {
            return false
        } else {
            val otherPrimary = other.primaryCallback
            // Both callbacks are compared by reference, so a new lambda instance with the same
            // body makes the elements unequal.
            return if (this.primaryCallback !== otherPrimary) false else this.secondaryCallback === other.secondaryCallback
        }
    }

    override fun g(node: aib) {
        val pairNode = node as FunctionPairNode
        pairNode.primaryCallback = primaryCallback
        pairNode.secondaryCallback = secondaryCallback
    }

    override fun hashCode(): Int {
        val primary = this.primaryCallback
        // A null callback contributes 0, so two null callbacks hash to 0.
        val result = (primary?.hashCode() ?: 0) * 31
        val secondary = this.secondaryCallback
        return result + (secondary?.hashCode() ?: 0)
    }
}
