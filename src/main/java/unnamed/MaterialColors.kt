/*
 * Static colour helpers that keep no state: they scale an existing alpha, look up a theme colour
 * attribute, test whether a colour is light from its luminance, composite a faded overlay onto a
 * background, and turn a TypedValue into a colour int. getThemeColor falls back to a default when
 * getThemeColorOrNull finds nothing, and getThemeColorOrNull hands any value it finds to
 * resolveColor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: Material Components
 * com.google.android.material.color.MaterialColors (getColor, getColorOrNull, isColorLight, layer,
 * compositeARGBWithAlpha and the TypedValue resolve). Moved word for word out of the union class
 * ComponentGallery; no app code calls them.
 */
class MaterialColors {
    companion object {
        /**
         * Multiplies the alpha rather than replacing it: a colour with alpha 200 and an alpha of
         * 128 gives 200 * 128 / 255 = 100 after integer division. An alpha of 255 leaves the
         * colour as it is, and 0 clears its alpha.
         */
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun getThemeColor(attr: Int, context: Context, defaultColor: Int): Int {
            val color = getThemeColorOrNull(attr, context)
            if (color != null) {
                return color
            }
            return defaultColor
        }

        /**
         * Passes attr and the context's theme to a5i.D. A null there means null here; otherwise
         * resolveColor chooses between a colour resource and inline data.
         */
        @JvmStatic
        fun getThemeColorOrNull(attr: Int, context: Context): Int? {
            val value = a5i.D(attr, context.theme)
            if (value != null) {
                return resolveColor(context, value)
            }
            return null
        }

        /**
         * Only the exact int 0 returns false early. Other fully transparent values such as
         * 0x00FFFFFF still go through the luminance maths, because alpha is never read.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            if (color == Color.TRANSPARENT) {
                return false
            }

            // Convert to XYZ color space to better approximate how the eye perceives brightness
            val x = DoubleArray(3)
            // Each channel is linearised with the sRGB curve: mid-grey 128 gives 0.502, then
            // ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216.
            var r: Double = Color.red(color) / 255.0
            r = if (r < 0.04045) (r / 12.92) else Math.pow((r + 0.055) / 1.055, 2.4)
            var g: Double = Color.green(color) / 255.0
            g = if (g < 0.04045) (g / 12.92) else Math.pow((g + 0.055) / 1.055, 2.4)
            var b: Double = Color.blue(color) / 255.0
            b = if (b < 0.04045) (b / 12.92) else Math.pow((b + 0.055) / 1.055, 2.4)
            x[0] = (r * 0.4124 + g * 0.3576 + b * 0.1805) * 100
            x[1] = (r * 0.2126 + g * 0.7152 + b * 0.0722) * 100
            x[2] = (r * 0.0193 + g * 0.1192 + b * 0.9505) * 100

            // A colour counts as light when its luminance is above 50 out of 100. Mid-grey 128
            // gives about 21.6 and is dark, and white gives 100. A grey needs channels of about
            // 188 or more to count as light.
            return (x[1] / 100) > 0.5
        }

        /**
         * The overlay's own alpha is scaled by overlayAlpha and rounded, then composited over the
         * background: an opaque overlay at 0.12 gets alpha round(30.6) = 31.
         * ColorUtils.setAlphaComponent rejects alphas outside 0 to 255, so overlayAlpha is
         * expected to lie within 0 to 1.
         */
        @JvmStatic
        fun blendColor(backgroundColor: Int, overlayAlpha: Float, overlayColor: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )
        }

        /**
         * A nonzero resourceId means the value refers to a colour resource, which
         * ContextCompat.getColor resolves through the context's theme. Zero means the ARGB value
         * is stored inline in data.
         */
        @JvmStatic
        fun resolveColor(context: Context, value: TypedValue): Int {
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return ContextCompat.getColor(context, resourceId)
            }
            return value.data
        }
    }
}
