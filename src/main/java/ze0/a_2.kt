package ze0

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** Colours of the survey screens. */
object a_2 {
    /** [color] with its alpha set to [opacity] (0 to 1). */
    fun a(color: Int, opacity: Float): Int = ColorUtils.setAlphaComponent(color, (opacity * 255).roundToInt())
}
