/*
 * Adapts a MultiContentMeasurePolicy to the single-list MeasurePolicy interface by handing it the
 * groups from measurableGroupsOf instead of the flat measurables list. Layout runs the policy
 * directly, and each intrinsic query runs the same policy again over wrapped measurables with one
 * axis bounded, then reads one side of the result. Equality and hashing follow the wrapped policy.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

internal class MultiContentMeasurePolicyImpl(
    private val measurePolicy: MultiContentMeasurePolicy
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = measurePolicy.executeIn(
        this,
        measurableGroupsOf(this),
        constraints
    )

    /**
     * Intrinsic queries have no real MeasureScope, so one is built from the intrinsic scope and
     * its layout direction; only the height is bounded, and the width of the resulting layout is
     * the answer.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int = measurePolicy.executeIn(
        MultiContentMeasureScope(this, layoutDirection),
        measurableGroupsOf(this).wrapInMeasurables(IntrinsicMinMax.Min, Dimension.Width),
        createConstraints(maxHeight = height)
    ).width

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = measurePolicy.executeIn(
        MultiContentMeasureScope(this, layoutDirection),
        measurableGroupsOf(this).wrapInMeasurables(IntrinsicMinMax.Min, Dimension.Height),
        createConstraints(maxWidth = width)
    ).height

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int = measurePolicy.executeIn(
        MultiContentMeasureScope(this, layoutDirection),
        measurableGroupsOf(this).wrapInMeasurables(IntrinsicMinMax.Max, Dimension.Width),
        createConstraints(maxHeight = height)
    ).width

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = measurePolicy.executeIn(
        MultiContentMeasureScope(this, layoutDirection),
        measurableGroupsOf(this).wrapInMeasurables(IntrinsicMinMax.Max, Dimension.Height),
        createConstraints(maxWidth = width)
    ).height

    /**
     * Wraps each measurable with the requested min/max and axis, keeping the outer group order and
     * sizes unchanged.
     */
    private fun List<List<IntrinsicMeasurable>>.wrapInMeasurables(
        minMax: IntrinsicMinMax,
        widthHeight: Dimension
    ): List<List<IntrinsicWrapper>> =
        map { it.map { IntrinsicWrapper(it, minMax, widthHeight, 0) } }

    /**
     * Hash and equality both defer to the wrapped policy, so two wrappers around equal policies
     * compare equal and hash alike.
     */
    override fun hashCode(): Int = measurePolicy.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MultiContentMeasurePolicyImpl &&
                measurePolicy == other.measurePolicy
    }

    override fun toString() = "MultiContentMeasurePolicyImpl(" +
            "measurePolicy=$measurePolicy" +
            ")"
}
