/*
 * Describes four insets and a reversed flag as a modifier element, builds an InsetsNode from them
 * and later pushes new values into that node. NaN defaults mark an unset inset.
 */
package unnamed

private class InsetsModifierElement(
    val leftInset: Float = Float.NaN,
    val topInset: Float = Float.NaN,
    val rightInset: Float = Float.NaN,
    val bottomInset: Float = Float.NaN,
    val reversed: Boolean
) : NodeElement<InsetsNode>() {
    /**
     * Insets are compared through Dimensions.areEqual, and the flag directly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsModifierElement) return false

        if (!Dimensions.areEqual(leftInset, other.leftInset)) return false
        if (!Dimensions.areEqual(topInset, other.topInset)) return false
        if (!Dimensions.areEqual(rightInset, other.rightInset)) return false
        if (!Dimensions.areEqual(bottomInset, other.bottomInset)) return false
        if (reversed != other.reversed) return false

        return true
    }

    /**
     * Folds each field's hash with the usual factor of 31; Float.hashCode gives every NaN the same
     * value.
     */
    override fun hashCode(): Int {
        var result = leftInset.hashCode()
        result = 31 * result + topInset.hashCode()
        result = 31 * result + rightInset.hashCode()
        result = 31 * result + bottomInset.hashCode()
        result = 31 * result + reversed.hashCode()

        return result
    }

    /**
     * Copies all five fields into a fresh node.
     */
    override fun create(): InsetsNode {
        val node = InsetsNode()
        node.leftInset = leftInset
        node.topInset = topInset
        node.rightInset = rightInset
        node.bottomInset = bottomInset
        node.reversed = reversed
        return node
    }

    /**
     * Overwrites the same five fields on an existing node; keep this in step with create.
     */
    override fun update(node: InsetsNode) {
        node.leftInset = leftInset
        node.topInset = topInset
        node.rightInset = rightInset
        node.bottomInset = bottomInset
        node.reversed = reversed
    }
}
