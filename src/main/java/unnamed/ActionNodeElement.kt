/*
 * Supplies a Compose modifier node: a new DrawingNode gets the block on creation, and an existing
 * node gets it again on each update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ActionNodeElement(val block: (DrawingNode) -> Unit) : ModifierNodeElement<DrawingNode>() {
    override fun create(): DrawingNode = DrawingNode().apply { drawBlock = block }
    override fun update(node: DrawingNode) { node.drawBlock = block }
    /**
     * Equality asks for the very same block instance, so two lambdas with identical code still
     * count as different elements.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ActionNodeElement && block === other.block
    override fun hashCode(): Int = block.hashCode()
}
