package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Dp helpers for Java callers, which cannot name Dp's inline-class functions: equality and text of
 * a Dp given as its raw float value.
 */
object DpValues {
    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
