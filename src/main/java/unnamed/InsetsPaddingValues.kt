/*
 * Adapts an insets object to SizeMetrics by converting each of its values to dp through the given
 * converter on every read. Nothing is cached, so each read reflects the current insets.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

private class InsetsPaddingValues(
    val insets: ComposeState2,
    val density: UnitConverter,
) : SizeMetrics {
    override val minWidth: Float
        get() = with(density) { insets.getMinWidth(density).toDp() }

    override val maxWidth: Float
        get() = with(density) { insets.getMaxWidth(density).toDp() }

    override fun getWidth(direction: LayoutDirection): Float =
        with(density) { insets.getWidth(density, direction).toDp() }

    override fun getHeight(direction: LayoutDirection): Float =
        with(density) { insets.getHeight(density, direction).toDp() }

    /**
     * Two instances are equal when both the insets and the converter are equal, which matches the
     * fields combined in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "InsetsPaddingValues(insets=$insets, density=$density)"
}
