package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Size modifiers for the expanded layout code, with sizes given as plain dp values (compose's own
 * functions take Dp value-class arguments that Java code cannot pass). NaN stands for an
 * unspecified size.
 */
object SizeModifiers {
    /** Fills the maximum width. */
    @JvmField
    val fillMaxWidth: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** A minimum size the content may still exceed; either side may be NaN (unspecified). */
    @JvmStatic
    fun minSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
        modifier.defaultMinSize(Dp(minWidth), Dp(minHeight))
}
