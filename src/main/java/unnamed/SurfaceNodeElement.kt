/*
 * Describes a Compose modifier node by value. create builds a ModifierContainerNode carrying all
 * seven settings, and update pushes the same settings into an existing node. Compose compares
 * elements with equals and hashCode to decide whether a node must be updated, so the fields
 * checked there determine when a change reaches the node.
 */
package unnamed

import androidx.compose.foundation.a
import androidx.compose.ui.node.ModifierNodeElement

internal class SurfaceNodeElement(
    val gestureHandler: GestureHandler,
    val orientation: Orientation4,
    val enabled: Boolean,
    val evaluator: TransitionEvaluator?,
    colorScheme: ColorScheme2Impl?,
    val active: Boolean,
    val foundationSpec: a?
) : ModifierNodeElement() {
    /**
     * Stored under the wider ColorScheme2 type, although the constructor takes ColorScheme2Impl.
     */
    val colorScheme: ColorScheme2? = colorScheme

    override fun create(): ModifierNode {
        return ModifierContainerNode().apply {
            gestureHandler = this@SurfaceNodeElement.gestureHandler
            orientation = this@SurfaceNodeElement.orientation
            enabled = this@SurfaceNodeElement.enabled
            evaluator = this@SurfaceNodeElement.evaluator
            colorScheme = this@SurfaceNodeElement.colorScheme
            active = this@SurfaceNodeElement.active
            foundationSpec = this@SurfaceNodeElement.foundationSpec
        }
    }

    /**
     * Expects a node built by create; any other node type fails the cast with ClassCastException.
     */
    override fun update(node: ModifierNode) {
        (node as ModifierContainerNode).updateNode(evaluator, colorScheme, orientation, gestureHandler, foundationSpec, active, enabled)
    }

    override fun hashCode(): Int {
        var result = gestureHandler.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        // fixed false and null components of the hash layout
        result = 31 * result + false.hashCode()
        result = 31 * result + (evaluator?.hashCode() ?: 0)
        result = 31 * result + (colorScheme?.hashCode() ?: 0)
        result = 31 * result + 0
        result = 31 * result + active.hashCode()
        result = 31 * result + (foundationSpec?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SurfaceNodeElement) return false
        if (gestureHandler != other.gestureHandler) return false
        // Orientation is compared by identity rather than equals. The hash stays consistent,
        // because the same object always gives the same hash code.
        if (orientation !== other.orientation) return false
        if (enabled != other.enabled) return false
        if (evaluator != other.evaluator) return false
        if (colorScheme != other.colorScheme) return false
        if (active != other.active) return false
        return foundationSpec == other.foundationSpec
    }

}
