/*
 * Compose modifier element wrapping one ComposeState2: create builds a NodeElementHolderNode from
 * it, and update copies a changed value into node.state and calls refresh; equality and hashing
 * use only the wrapped value.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeElementHolder(
    private val value: ComposeState2
) : ModifierNodeElement<NodeElementHolderNode>() {
    override fun create() = NodeElementHolderNode(value)
    override fun update(node: NodeElementHolderNode) {
        if (value != node.state) {
            node.state = value
            node.refresh()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElementHolder) return false

        return other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
