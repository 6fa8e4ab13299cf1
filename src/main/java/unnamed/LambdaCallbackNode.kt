/*
 * Compose modifier element that gives a CallbackModifierNode its callback and a sentinel previous
 * size, on both create and update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class LambdaCallbackNode<E : Any>(
    @JvmField val callback: (E) -> Unit,
) : ModifierNodeElement<CallbackModifierNode<E>>() {
    override fun create(): CallbackModifierNode<E> {
        val node = CallbackModifierNode<E>()
        node.callback = callback
        // Int.MIN_VALUE packed into both 32-bit halves
        node.previousSize = -9223372034707292160L
        return node
    }

    override fun update(node: CallbackModifierNode<E>) {
        node.callback = callback
        // This resets the node the same way create does, so a reused node starts from the same
        // sentinel as a fresh one.
        node.previousSize = -9223372034707292160L
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LambdaCallbackNode<*>) return false
        // Equality is by reference to the callback, so a new lambda instance makes the elements
        // unequal, even if its code is the same.
        return callback === other.callback
    }
}
