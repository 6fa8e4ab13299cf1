/*
 * Carries a horizontal and a vertical float and copies both onto a PairSizeNode, once when the
 * node is created and again on each update.
 */
package unnamed

internal class PairSizeElement(
    @JvmField val horizontal: Float,
    @JvmField val vertical: Float
) : ModifierNodeElement2<PairSizeNode>() {

    override fun create(): PairSizeNode {
        val node = PairSizeNode()
        node.horizontal = horizontal
        node.vertical = vertical
        return node
    }

    /**
     * Two elements are equal only when both dimensions compare equal through
     * DimensionValue.areEqual.
     */
    override fun equals(other: Any?) = other is PairSizeElement &&
            DimensionValue.areEqual(horizontal, other.horizontal) &&
            DimensionValue.areEqual(vertical, other.vertical)

    override fun update(node: PairSizeNode) {
        node.horizontal = horizontal
        node.vertical = vertical
    }

    override fun hashCode() = horizontal.hashCode() * 31 + vertical.hashCode()
}
