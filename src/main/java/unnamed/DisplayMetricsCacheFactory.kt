/*
 * Turns the device's display metrics into a square size spec and a cache built from it; equality
 * and hashing depend on the held Context alone.
 */
package unnamed

import android.content.Context

class DisplayMetricsCacheFactory(private val context: Context) : Converter {

    override fun createSizedCache(continuation: BitmapLoadingContinuation): Any? {
        val displayMetrics = context.resources.displayMetrics
        // Takes the longer side, so 1080x2400 gives 2400 and one value covers the screen in either
        // orientation.
        val maxDimension = kotlin.math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val sizeSpec = PixelSize2(maxDimension)
        return SizedCache2(sizeSpec, sizeSpec)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayMetricsCacheFactory && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
