/*
 * A modifier element that creates and updates a ScrollingNode from a gesture handler, an
 * orientation, a reverse flag, an enabled flag and an optional fling behavior, passing null for
 * two other node parameters. Compose compares elements with equals to decide whether to run update
 * on an existing node, so equals and hashCode cover the same five fields.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.ModifierNodeElement

private class DelegatingElement(
    private val state: GestureHandler,
    private val orientation: Orientation,
    private val reverse: Boolean,
    private val enabled: Boolean,
    private val flingBehavior: FlingHandler?
) : ModifierNodeElement<ScrollingNode>() {

    /**
     * create and update pass the same arguments in the same order, so a new node and an updated
     * one end up configured alike.
     */
    override fun create(): ScrollingNode = ScrollingNode(
        null,
        flingBehavior, orientation, state, null, reverse, enabled
    )

    override fun update(node: ScrollingNode) {
        node.update(
            null,
            flingBehavior, orientation, state, null, reverse, enabled
        )
    }

    /**
     * Comparing state and flingBehavior relies on their own equals; a null fling behavior matches
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelegatingElement) return false
        return state == other.state && orientation == other.orientation && reverse == other.reverse &&
            enabled == other.enabled && flingBehavior == other.flingBehavior
    }

    override fun hashCode(): Int {
        // The 31 * 31 steps leave room for slots that always hash to zero.
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * 31 * result + reverse.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * 31 * result + (flingBehavior?.hashCode() ?: 0)
        return 31 * result
    }
}
