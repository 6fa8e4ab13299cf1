/*
 * Wraps a VerticalAlignment for a PaintValueNode: d creates a node holding it, and g overwrites an
 * existing node's alignment.
 */
package unnamed

internal class PaintValueElement(val value: VerticalAlignment) : fib<PaintValueNode>() {
    override fun d(): PaintValueNode {
        return PaintValueNode().also { it.alignment = value }
    }

    override fun g(node: PaintValueNode) {
        with(node) {
            alignment = value
        }
    }

    /**
     * The hash uses only the alignment's bias, while equals compares the whole value.
     */
    override fun hashCode(): Int = value.bias.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? PaintValueElement ?: return false
        return value == element.value
    }
}
