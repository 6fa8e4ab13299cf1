/*
 * Wraps a Throwable as a LayoutBoundsCalculator built with arguments 602 and 0.
 */
package unnamed

data class RendererInitializationError(
    override val throwable: Throwable
) : LayoutBoundsCalculator(602, 0)
