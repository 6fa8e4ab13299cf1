/*
 * Modifier element that creates MinSizeState nodes, and updates them, with the Min extremum and
 * enforceIncoming set to true.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class MinSizeBehavior : ModifierNodeElement<MinSizeState>() {

    /**
     * The element has no state, so all instances compare equal and hash to the same fixed value.
     */
    override fun equals(other: Any?): Boolean = other is MinSizeBehavior

    override fun hashCode(): Int = ExtremumType.Min.hashCode() * 31 + true.hashCode()

    override fun create() = MinSizeState().apply {
        extremumType = ExtremumType.Min
        enforceIncoming = true
    }

    override fun update(node: MinSizeState) {
        node.extremumType = ExtremumType.Min
        node.enforceIncoming = true
    }
}
