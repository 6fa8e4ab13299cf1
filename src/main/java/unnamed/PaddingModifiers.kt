package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Compose foundation's padding modifiers for the expanded Java layout code, which cannot name their
 * Dp-taking JVM functions. Sizes are dp values; a set bit in [defaults] marks a side left at its
 * default (0 dp), as in the compiled `$default` calls (bit 0 first side, bit 1 second, ...).
 */
object PaddingModifiers {
    private fun side(value: Float, defaults: Int, bit: Int): Dp = Dp(if (defaults and (1 shl bit) != 0) 0f else value)

    /** The same padding on all four sides. */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** Horizontal and vertical padding. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        paddingSymmetric(modifier, horizontal, vertical, defaults)

    /** Start, top, end and bottom padding. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(side(start, defaults, 0), side(top, defaults, 1), side(end, defaults, 2), side(bottom, defaults, 3))

    @JvmStatic
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(modifier, start, top, end, bottom, defaults)

    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(modifier, start, top, end, bottom, defaults)

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = side(horizontal, defaults, 0), vertical = side(vertical, defaults, 1))

    @JvmStatic
    fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))
}
