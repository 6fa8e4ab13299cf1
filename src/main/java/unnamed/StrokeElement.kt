/*
 * Node element that creates or updates a StrokeNode with the given shape and a fixed ratio of 1.
 */
package unnamed

internal class StrokeElement(
    private val shape: StrokeShape
) : NodeElement<StrokeNode>() {

    override fun create() = StrokeNode().apply {
        ratio = 1.0f
        orientation = shape
    }

    override fun update(node: StrokeNode) {
        node.run {
            orientation = shape
            ratio = 1.0f
        }
    }

    override fun hashCode() = shape.hashCode().times(31).plus(1.0f.hashCode())

    /**
     * Equality checks shape identity, not structural equality.
     */
    override fun equals(other: Any?) =
        other is StrokeElement && shape === other.shape
}
