/*
 * Wraps one upb value as a Compose modifier element: create seeds a new ModifierNodeImpl with it,
 * and update reuses an existing node in place.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ModifierElement(private val value: upb) : ModifierNodeElement<ModifierNodeImpl>() {
    override fun create(): ModifierNodeImpl {
        return ModifierNodeImpl().apply {
            color = value
        }
    }

    override fun update(node: ModifierNodeImpl) {
        // Only a changed value resets the node's state; an equal value leaves the node untouched.
        if (node.color != value) {
            node.resetState()
            node.color = value
        }
    }

    override fun hashCode(): Int = 31 * value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierElement) return false

        if (other.value != this.value) return false
        return true
    }
}
