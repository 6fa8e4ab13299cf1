/*
 * Pairs a width and height, accepting any Number type.
 */
package unnamed

internal data class Viewport3(
    val width: Number,
    val height: Number
) {
    /**
     * Labels output Viewport, not the class name Viewport3.
     */
    override fun toString() = "Viewport(width=$width, height=$height)"
}
