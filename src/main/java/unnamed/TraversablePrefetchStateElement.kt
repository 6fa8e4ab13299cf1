/*
 * Compose modifier element that hands a PrefetchState to a TraversablePrefetchStateNode: create
 * builds the node with it, and update reassigns it to an existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class TraversablePrefetchStateElement(
    val prefetchState: PrefetchState,
) : ModifierNodeElement<TraversablePrefetchStateNode>() {
    override fun create(): TraversablePrefetchStateNode {
        return TraversablePrefetchStateNode().apply {
            this.prefetchState = this@TraversablePrefetchStateElement.prefetchState
        }
    }

    override fun update(node: TraversablePrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only prefetchState, so elements holding equal states count as
        // the same.
        return this === other || other is TraversablePrefetchStateElement &&
            prefetchState == other.prefetchState
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=" + prefetchState + ")"
    }
}
