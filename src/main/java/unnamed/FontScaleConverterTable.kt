/*
 * Maps a value through a piecewise linear table. xs must be sorted ascending because a binary
 * search finds the slot, and ys holds the output for each x at the same index. The input's sign is
 * kept, so negative values mirror positive ones.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.window.PopupLayout
import com.fullstory.FS
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import java.io.File
import java.security.MessageDigest
import java.security.Provider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Library twin, left out of the build: Compose UI
 * androidx.compose.ui.unit.fontscaling.FontScaleConverterTable's table lookup and interpolation.
 * Moved word for word out of the union class AppHelpers2; no app code calls it.
 */
class FontScaleConverterTable {
    companion object {
        @JvmStatic
        fun interpolateByTable(value: Float, xs: FloatArray, ys: FloatArray): Float {
            val absVal = abs(value)
            val sign = sign(value)
            // With xs [1, 2] and ys [10, 30], the value 1.5 is not found: the search returns -2,
            // which gives leftIndex 0 and rightIndex 1.
            val index = java.util.Arrays.binarySearch(xs, absVal)
            if (index >= 0) {
                return ys[index] * sign
            } else {
                val leftIndex = -index - 1 - 1
                val rightIndex = leftIndex + 1
                // Past the last x, the line from zero through the last point is used: 3 gives 30 /
                // 2 * 3 = 45, and because value rather than absVal is multiplied, -3 gives -45.
                if (leftIndex >= xs.size - 1) {
                    // Beyond the table: extrapolate linearly from the last entry
                    val lastX = xs[xs.size - 1]
                    if (lastX == 0.0f) return 0.0f
                    return ys[xs.size - 1] / lastX * value
                } else {
                    // Below the first x, zero is used as the left point, so 0.5 gives 5.
                    val x0 = if (leftIndex != -1) xs[leftIndex] else 0.0f
                    val x1 = xs[rightIndex]
                    val y0 = if (leftIndex != -1) ys[leftIndex] else 0.0f
                    val y1 = ys[rightIndex]
                    // For 1.5, t is 0.5 and the result is 10 + 0.5 * 20 = 20; two equal x values
                    // give t 0 instead of a division by zero.
                    val t = if (x0 == x1) 0.0f else (absVal - x0) / (x1 - x0)
                    val clampedT = max(0.0f, min(1.0f, t))
                    return (y0 + clampedT * (y1 - y0)) * sign
                }
            }
        }
    }
}
