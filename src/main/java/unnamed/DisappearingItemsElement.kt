package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element of the modifier chain that will be responsible for maintaining and updating the
 * [DisappearingItemsAnimator] between recompositions.
 */
internal class DisappearingItemsElement(
    private val animator: DisappearingItemsAnimator,
) : ModifierNodeElement<DisappearingItemsNode>() {
    override fun create(): DisappearingItemsNode {
        return DisappearingItemsNode(animator).also {
            it.animator = animator
        }
    }

    /**
     * A different animator is swapped in only while the node is attached. The old one is stopped
     * and its target cleared first. A detached node keeps its current animator.
     */
    override fun update(node: DisappearingItemsNode) {
        if (node.animator != animator) {
            // The previous animator is only stopped and replaced while the node is attached.
            if (node.isAttached) {
                node.animator.stop()
                node.animator.target = null
                node.animator = animator
            }
        }
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisappearingItemsElement) return false

        // This is an identity check, so a new animator instance always counts as a change even if
        // it equals the old one.
        if (animator !== other.animator) return false

        return true
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsElement(animator=$animator)"
    }
}
