/*
 * Lays out an optional leading icon, a required label and an optional trailing icon as one row,
 * each centered vertically. measure sizes both icons first, then gives the label the width they
 * leave, and sizes the row to fit all three. A child with layoutId "label" must exist, since first
 * throws NoSuchElementException without one. The intrinsic methods follow the same row shape:
 * children's widths add up and the tallest height wins.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class TextFieldMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measure each icon with zero min width and height constraints.
        val leadingIconPlaceable = measurables.find { it.layoutId == "leadingIcon" }?.measure(
            constraints.copy(
                minWidth = 0,
                minHeight = 0
            )
        )
        // A missing icon counts as zero width and height, so the label constraints and row math
        // need no separate case.
        val leadingIconWidth = leadingIconPlaceable?.width ?: 0
        val leadingIconHeight = leadingIconPlaceable?.height ?: 0

        val trailingIconPlaceable = measurables.find { it.layoutId == "trailingIcon" }?.measure(
            constraints.copy(
                minWidth = 0,
                minHeight = 0
            )
        )
        // Both icon widths are known before the label is measured, because its constraints are the
        // incoming ones shrunk by their sum. For example, a max width of 300 with two 24-wide
        // icons leaves the label at most 252.
        val trailingIconWidth = trailingIconPlaceable?.width ?: 0
        val trailingIconHeight = trailingIconPlaceable?.height ?: 0

        // Measure the label beside the icons.
        val labelPlaceable = measurables.first { it.layoutId == "label" }.measure(
            constraints.offset(
                horizontal = -(leadingIconWidth + trailingIconWidth)
            )
        )

        // Row size from the icons and the label.
        val rowWidth = leadingIconWidth + labelPlaceable.width + trailingIconWidth
        // For example, 24-high icons and a 56-high label give a row height of 56, and each icon is
        // placed at y = (56 - 24) / 2 = 16.
        val rowHeight = maxOf(
            leadingIconHeight,
            labelPlaceable.height,
            trailingIconHeight
        )

        // x positions follow the measuring order: leading at 0, the label after the leading width,
        // and the trailing icon after both. placeRelative mirrors these in right-to-left layouts.
        return layout(rowWidth, rowHeight) {
            // Center the icons and the label vertically
            leadingIconPlaceable?.placeRelative(
                y = (rowHeight - leadingIconHeight) / 2,
                x = 0
            )
            labelPlaceable.placeRelative(
                y = (rowHeight - labelPlaceable.height) / 2,
                x = leadingIconWidth
            )
            trailingIconPlaceable?.placeRelative(
                y = (rowHeight - trailingIconHeight) / 2,
                x = leadingIconWidth + labelPlaceable.width
            )
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        // Widths add up across the row, and an empty list sums to 0.
        return measurables.map { it.minIntrinsicWidth(height) }.sum()
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // The row is as tall as its tallest child, matching rowHeight in measure. With no
        // children, the result is 0.
        return measurables.map { it.minIntrinsicHeight(width) }.maxOrNull() ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measurables.map { it.maxIntrinsicWidth(height) }.sum()
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.map { it.maxIntrinsicHeight(width) }.maxOrNull() ?: 0
    }
}
