/*
 * Paints a sweep gradient centred on the drawn area, building the color and stop arrays through
 * GradientShaders after the colors pass validation and their transparent entries are counted.
 * Since the stored center and stops never change, equality and hashing come down to the color
 * list.
 */
package unnamed

import android.graphics.Shader
import android.graphics.SweepGradient
import androidx.compose.ui.graphics.ShaderBrush

// Packed center offset with both coordinates NaN; this brush always uses it.
private const val UNSPECIFIED_CENTER = 9205357640488583168L

class SweepGradientBrush(
    val colors: List<*>,
) : ShaderBrush() {
    override fun createShader(size: Long): Shader {
        // The center is a packed Long that holds x's float bits in the upper 32 bits and y's in
        // the lower 32, which the two fromBits calls below unpack.
        val center = Sizes.center(size)
        GradientShaders.validateColors(colors)
        val transparentCount = GradientShaders.countTransparentColors(colors)
        return SweepGradient(
            Float.fromBits((center shr 32).toInt()),
            Float.fromBits((center and 0xffffffffL).toInt()),
            GradientShaders.makeTransparentColors(transparentCount, colors),
            GradientShaders.makeTransparentStops(transparentCount, colors),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SweepGradientBrush) return false
        if (!Offsets.areEqual(UNSPECIFIED_CENTER, UNSPECIFIED_CENTER)) return false
        if (this.colors != other.colors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = UNSPECIFIED_CENTER.hashCode()
        // Two brushes with equal color lists hash the same, as equals needs.
        result = 31 * result + colors.hashCode()
        // The stops are always null and add nothing.
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "SweepGradient(colors=$colors, stops=null)"
    }
}
