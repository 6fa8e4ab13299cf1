/*
 * Applies font variation settings to a typeface on API 26 and later, and returns the typeface that
 * results. It borrows a per-thread Paint, clears that Paint's variation, sets the typeface on it,
 * then applies a variation string built from the items and reads the typeface back. Below API 26
 * the typeface is returned as is, and a null typeface on API 26 or later gives null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Compose ui-text androidx.compose.ui.text.font.TypefaceCompatApi26). It stays out of the build.
 */
abstract class TypefaceCompatApi26 {
    companion object {
        @JvmStatic
        fun applyFontVariation(
            typeface: Typeface?,
            c: VarargList,
            context: Context,
        ): Typeface? {
            val items = c.items
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 26) {
                if (typeface == null) {
                    return null
                }
                if (items.isEmpty()) {
                    return typeface
                }
                // The Paint is cached per thread and reused across calls, so one is created only
                // on a thread's first call.
                val cache = TypefacePaint.threadLocalPaint
                var paint = cache.get()
                if (paint == null) {
                    paint = Paint()
                    cache.set(paint)
                }
                // Clears the variation left on the reused Paint by an earlier call before the new
                // settings go on.
                AndroidCompatUtil.resetFontVariation(paint)
                paint.setTypeface(typeface)
                val density = Lookups.density(context)
                val fontWeightAdjustment =
                    if (sdkInt >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE) {
                        context.resources.configuration.fontWeightAdjustment
                    } else {
                        0
                    }
                val str: String
                if (fontWeightAdjustment == 0) {
                    // With no adjustment, the items are joined into one settings string, and the
                    // screen density from the context goes into each item's conversion.
                    str = Joiner.join(items, null, FontLambdas(17, density), 31)
                } else {
                    if (items.size > 0) {
                        FontSettingErrors.unsupported()
                        return null
                    }
                    val weight = MathUtils.clamp(fontWeightAdjustment + 400f, 1f, 1000f)
                    str = (if (items.isNotEmpty()) "," else "") + "'wght' " + weight
                }
                AndroidCompatUtil.setFontVariation(paint, str)
                return paint.typeface
            }
            return typeface
        }
    }
}
