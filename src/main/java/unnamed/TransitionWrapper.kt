/*
 * Wraps a TransitionHost as a node element whose node and hash come from the host and whose update
 * does nothing.
 */
package unnamed

class TransitionWrapper(
    @JvmField val source: TransitionHost,
) : NodeElement<TransitionNode>() {
    override fun create(): TransitionNode = source.node

    override fun equals(other: Any?): Boolean = other === this

    override fun update(node: TransitionNode) {
    }

    override fun hashCode(): Int = source.node.hashCode()
}
