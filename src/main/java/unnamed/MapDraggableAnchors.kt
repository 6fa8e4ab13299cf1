/*
 * Maps anchor keys to float positions and looks up the nearest key overall or in one direction,
 * returning NaN for missing or empty positions.
 */
package unnamed

import kotlin.math.abs

internal class MapDraggableAnchors(val anchors: MutableMap<*, Float>) {
    fun findClosestAnchor(position: Float): Any? {
        // An empty map returns null, and ties go to the first entry in iteration order.
        return anchors.entries.minByOrNull { (_, anchor) ->
            abs(position - anchor)
        }?.key
    }

    fun findClosestAnchorInDirection(position: Float, forward: Boolean): Any? {
        return anchors.entries.minByOrNull { (_, anchor) ->
            val delta = if (forward) anchor - position else position - anchor
            // Anchors behind the position score infinity. For example, at 5 moving forward with
            // anchors 2 and 8, anchor 8 wins with a delta of 3. If every anchor is behind, the
            // first entry is still returned.
            if (delta < 0) Float.POSITIVE_INFINITY
            else delta
        }?.key
    }

    /**
     * An empty map gives NaN instead of throwing.
     */
    fun getMinPosition() = anchors.values.minOrNull() ?: Float.NaN

    fun positionOf(anchor: Any?) = anchors[anchor] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
