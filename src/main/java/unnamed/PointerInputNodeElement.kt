/*
 * Modifier element that creates and refreshes a pointer input node from a scope and handler, keyed
 * by the scope's identity and a key value.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class PointerInputNodeElement(
    private val pointerInputScope: PointerInputTarget,
    private val pointerInputHandler: Function2<*, *, *>,
    private val key: Any,
) : ModifierNodeElement<PointerInputNode>() {
    override fun create(): PointerInputNode {
        val node = PointerInputNode()
        node.pointerInputScope = pointerInputScope
        node.pointerInputHandler = pointerInputHandler
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as PointerInputNodeElement
        // The handler is not compared, so the scope reference and key alone decide equality.
        if (pointerInputScope !== other.pointerInputScope) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        var result = pointerInputScope.hashCode()
        // A constant false is mixed in, so every hash carries the same fixed term between scope
        // and key.
        result = 31 * result + false.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun update(node: PointerInputNode) {
        node.pointerInputScope = pointerInputScope
        node.pointerInputHandler = pointerInputHandler
    }
}
