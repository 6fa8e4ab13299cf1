@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import kotlin.math.abs

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Compose ui-graphics Bezier (writeValidRootInUnitRange)). It stays out of the build.
 */
abstract class Bezier {
    companion object {
        @JvmStatic
        fun clampAndStoreFraction(
            value: Float,
            out: FloatArray,
            index: Int,
        ): Int {
            // Values within 1.05e-6 of the range 0..1 are clamped and stored, and the method
            // returns 1. Values farther out store NaN and return 0. For example, 1.0000005 stores
            // 1.0, while 1.01 stores NaN.
            val lowerClamped = if (value < 0f) 0f else value
            val clampedFraction = if (lowerClamped > 1f) 1f else lowerClamped
            val result = if (abs(clampedFraction - value) > 1.05e-6f) Float.NaN else clampedFraction
            out[index] = result
            return if (result.isNaN()) 0 else 1
        }
    }
}
