package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Compose foundation's size modifiers for the expanded Java layout code, which cannot name their
 * Dp-taking JVM functions. Sizes are dp values; a set bit in `defaults` marks an argument left at its
 * default, as in the compiled `$default` calls.
 */
object LayoutModifiers {
    /** Fills the available width. */
    @JvmField
    val horizontalFill: Modifier = Modifier.fillMaxWidth()

    /** Fills the available width (the same element under the name some callers read). */
    @JvmField
    val width: Modifier = Modifier.fillMaxWidth()

    /** Fills the available width and height. */
    @JvmField
    val bothFill: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun requiredSize(modifier: Modifier, size: Float): Modifier = modifier.requiredSize(Dp(size))

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** Required size bounds: minimum and maximum width and height. */
    @JvmStatic
    fun requiredSizeInRange(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): Modifier =
        modifier.requiredSizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))

    /** Size bounds; a defaulted bound is unspecified. */
    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, defaults: Int): Modifier =
        modifier.sizeIn(
            if (defaults and 1 != 0) Dp.Unspecified else Dp(minWidth),
            if (defaults and 2 != 0) Dp.Unspecified else Dp(minHeight),
            if (defaults and 4 != 0) Dp.Unspecified else Dp(maxWidth),
            if (defaults and 8 != 0) Dp.Unspecified else Dp(maxHeight),
        )

    /** Start, top, end and bottom padding; a defaulted side is 0 dp. */
    @JvmStatic
    fun withPadding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            Dp(if (defaults and 1 != 0) 0f else start),
            Dp(if (defaults and 2 != 0) 0f else top),
            Dp(if (defaults and 4 != 0) 0f else end),
            Dp(if (defaults and 8 != 0) 0f else bottom),
        )
}
