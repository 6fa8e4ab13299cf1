/*
 * Compose modifier element that creates a ModifierProviderNode for target and repoints an existing
 * node at a new target on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class ModifierNodeElement2(val target: ModifierProvider) : ModifierNodeElement<ModifierProviderNode>() {
    override fun create(): ModifierProviderNode {
        return ModifierProviderNode(target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierNodeElement2) return false
        // Compares target by identity, so an equal but distinct target still counts as a change
        // and triggers update.
        return target === other.target
    }

    override fun update(node: ModifierProviderNode) {
        (node as ModifierProviderNode).modifierProvider = target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
