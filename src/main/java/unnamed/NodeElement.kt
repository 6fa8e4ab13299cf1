/*
 * Compose modifier element that creates an ElementNodeImpl and, when a new unequal element
 * arrives, pushes its values into the existing node instead of rebuilding it. equals decides
 * whether update runs, so equals and hashCode must agree.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeElement(
    val producer: () -> LazyHolder4,
    val bindHooks: BindHooks,
    val mode: Orientation4,
    val enabled: Boolean,
) : ModifierNodeElement<ElementNodeImpl>() {
    override fun create(): ElementNodeImpl = ElementNodeImpl(producer, bindHooks, mode, enabled)

    override fun update(node: ElementNodeImpl) {
        node.producer = producer
        node.bindHooks = bindHooks
        // Mode is compared by reference. Only a changed mode or enabled flag invalidates the node;
        // new producer and bindHooks values are stored without invalidation.
        if (node.mode !== mode) {
            node.mode = mode
            invalidateNode(node)
        }
        // The early return keeps onEnabledChanged from firing when the flag is unchanged.
        if (node.enabled == enabled) return
        node.enabled = enabled
        node.onEnabledChanged()
        invalidateNode(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElement) return false
        // producer is compared by reference, so a new lambda instance makes the elements unequal
        // and triggers update.
        return producer === other.producer &&
            bindHooks == other.bindHooks &&
            mode === other.mode &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = producer.hashCode()
        result = result * 31 + bindHooks.hashCode()
        result = result * 31 + mode.hashCode()
        result = result * 31 + enabled.hashCode()
        // A constant false flag is still folded into the hash
        result = result * 31 + false.hashCode()
        return result
    }
}
