/*
 * Modifier element that hands a PointerIcon to a PointerHoverIconModifierNode: create builds the
 * node with the icon and null, and update writes a changed icon into an existing node, calling
 * node.V0 only when node.S is true. Equality goes by icon alone.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class PointerHoverIconModifierElement(
    val icon: PointerIcon,
) : ModifierNodeElement<PointerHoverIconModifierNode>() {
    override fun create() = PointerHoverIconModifierNode(icon, null)

    override fun update(node: PointerHoverIconModifierNode) {
        if (node.icon != icon) {
            node.icon = icon
            if (node.S) {
                node.V0()
            }
        }
    }

    override fun hashCode(): Int {
        var result = icon.b
        // The second term is a fixed false, matching overrideDescendants=false in toString.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerHoverIconModifierElement) return false

        return icon == other.icon
    }

    override fun toString(): String =
        "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=false)"
}
