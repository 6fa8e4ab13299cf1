/*
 * A modifier element that creates and updates a ModeNode with the given mode. It always sets
 * checked to true. Equality and hash use only the mode, so Compose reuses the node until the mode
 * changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ModeNodeElement(val mode: ModeEnum) : ModifierNodeElement<ModeNode>() {

    override fun create(): ModeNode {
        return ModeNode().apply {
            this.enabled = mode
            this.checked = true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ModeNodeElement
        return otherElement != null && mode == otherElement.mode
    }

    override fun update(node: ModeNode) {
        node.enabled = mode
        node.checked = true
    }

    override fun hashCode(): Int = mode.hashCode() * 31 + true.hashCode()
}
