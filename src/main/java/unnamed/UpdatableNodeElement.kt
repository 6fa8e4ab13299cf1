/*
 * A modifier element that creates a ParentData node holding alignment and matchParentSize. update
 * writes the same two values into an existing node.
 */
package unnamed

internal class UpdatableNodeElement(
    @JvmField val alignment: UnlockState,
    @JvmField val matchParentSize: Boolean
) : NodeElement() {
    override fun create(): ElementNode {
        val node = ParentData()
        node.alignment = alignment
        node.matchParentSize = matchParentSize
        return node
    }

    /**
     * Equality and hashCode both use only alignment and matchParentSize, so two elements with the
     * same pair are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            val element = other as? UpdatableNodeElement
            if (element == null || alignment != element.alignment || matchParentSize != element.matchParentSize) {
                return false
            }
        }
        return true
    }

    override fun update(node: ElementNode) {
        val parentData = node as ParentData
        parentData.alignment = alignment
        parentData.matchParentSize = matchParentSize
    }

    override fun hashCode(): Int {
        return alignment.hashCode() * 31 + matchParentSize.hashCode()
    }
}
