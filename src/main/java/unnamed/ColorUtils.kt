@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, material-color-utilities ColorUtils (L*/XYZ conversions): members moved word for word out of UiHelpers2.kt; kept out of the build. */
object ColorUtils {
        /**
         * XYZ of the white point on a 0..100 scale. labToArgb multiplies normalised X, Y and Z by
         * these.
         */
        @JvmField
        public val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Converts a CIE L* lightness with a* = b* = 0 into an opaque gray ARGB value. It goes
         * through XYZ scaled by whitePoint. Example: L* 50 gives fy = 66/116 = 0.5690, cube
         * 0.1842, and XYZ about (17.51, 18.42, 20.06) before ColorMath.argbFromXyz.
         */
        @JvmStatic
        public fun labToArgb(lstar: Float): Int {
            // Below 1 the result is pinned to opaque black (0xFF000000), and the cube-root formula
            // is never reached.
            if (lstar < 1.0f) {
                return -16777216
            }
            // Above 99 the result is pinned to opaque white (all bits set, -1).
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            // L* > 8 and cube > 0.008856452 are the same threshold of the CIE piecewise curve.
            // Below it the linear branch L* / 903.2963 applies instead of the cube.
            val yComponent = if (lstar > 8.0f) {
                fy * fy * fy
            } else {
                lstar / 903.2963f
            }
            val cube = fy * fy * fy
            val aboveEpsilon = cube > 0.008856452f
            // With a* and b* both zero, fx and fz equal fy, so X and Z reuse the cube or linear
            // value computed for Y. That is what keeps the output neutral.
            val xComponent = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zComponent = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val white = whitePoint
            return ColorMath.argbFromXyz(xComponent * white[0], yComponent * white[1], zComponent * white[2])
        }

        /**
         * Inverse sRGB transfer for one 0..255 channel, scaled to 0..100. Example: 255 gives 100,
         * and 128 gives ((0.502 + 0.055) / 1.055)^2.4 * 100, about 21.6. Inputs outside 0..255 are
         * not clamped.
         */
        @JvmStatic
        public fun srgbToLinearLuminance(channel: Int): Float {
            val normalized = channel / 255.0f
            // Below 0.04045 the curve is linear (divide by 12.92). This avoids the power
            // function's steep slope near zero.
            val linear = if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
            return linear * 100.0f
        }

        /**
         * Y for L* = 50 on the 0..100 scale: (66/116)^3 * 100 is about 18.42. This matches the Y
         * that labToArgb(50f) computes.
         */
        @JvmStatic
        public fun getLuminanceScale(): Float {
            return Math.pow(0.5689655172413793, 3.0).toFloat() * 100.0f
        }
}
