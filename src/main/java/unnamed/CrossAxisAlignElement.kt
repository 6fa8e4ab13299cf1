/*
 * Describes a node's cross-axis alignment settings: d builds a fresh CrossAxisAlignNode from them,
 * and g copies them onto an existing node and then calls updateNode with a flag telling whether
 * alignment or orientation changed. Orientation is always Axis.Horizontal, so equals ignores it
 * and the hash counts it only as a constant.
 */
package unnamed

private class CrossAxisAlignElement<T : Any?>(
    private val horizontalAlignment: DisappearingItemsAnimator,
    private val wrapContent: Boolean,
    private val constraints: FloatAnimationController?,
) : fib<CrossAxisAlignNode<T>>() {

    override fun d(): CrossAxisAlignNode<T> {
        val orientation = Axis.Horizontal
        val node = CrossAxisAlignNode<T>(CoroutineRunner2.pool, wrapContent, null, orientation)
        node.horizontalAlignment = horizontalAlignment
        node.orientation = orientation
        node.constraints = constraints
        return node
    }

    override fun g(node: CrossAxisAlignNode<T>) {
        val orientation = Axis.Horizontal

        // constraints is set first so the node already holds the new value when
        // updateStateController runs on an alignment change.
        node.constraints = constraints
        var changed = false
        if (node.horizontalAlignment != horizontalAlignment) {
            node.horizontalAlignment = horizontalAlignment
            node.updateStateController(constraints)
            changed = true
        }
        // This can only fire if the node's orientation had been set to something other than
        // Horizontal elsewhere.
        if (node.orientation != orientation) {
            node.orientation = orientation
            changed = true
        }
        node.updateNode(node.pool, wrapContent, null, orientation, changed)
    }

    override fun hashCode(): Int {
        var result = horizontalAlignment.hashCode()
        // 28629151 == 31^5
        result = (wrapContent.hashCode() + ((Axis.Horizontal.hashCode() + (result * 31)) * 31)) * 28629151
        return result + (constraints?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection ignores T, so elements that differ only in type argument compare
        // equal.
        if (other !is CrossAxisAlignElement<*>) return false

        if (horizontalAlignment != other.horizontalAlignment) return false
        if (wrapContent != other.wrapContent) return false
        if (constraints != other.constraints) return false

        return true
    }
}
