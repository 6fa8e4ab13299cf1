/*
 * Each create makes an AlignedBoxNode. Equality and hash are by identity, so two separate
 * instances never compare equal.
 */
package unnamed

class SingletonStateFactory : NodeElement() {

    override fun create(): ElementNode {
        return AlignedBoxNode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(node: ElementNode) {
        // This only checks the node type, throwing ClassCastException for other nodes, and copies
        // nothing.
        node as AlignedBoxNode
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    companion object {
        @JvmField
        val INSTANCE = SingletonStateFactory()
    }
}
