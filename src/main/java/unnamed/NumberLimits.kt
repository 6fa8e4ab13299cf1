@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import java.math.BigDecimal
import kotlin.math.abs

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Gson com.google.gson.internal.NumberLimits). It stays out of the build.
 */
abstract class NumberLimits {
    companion object {
        private const val MAX_DIGITS = 10000

        @JvmStatic
        fun parseBigDecimal(
            value: String,
        ): BigDecimal {
            // The length check runs before BigDecimal parses anything, so very long input fails
            // fast with NumberFormatException.
            checkNumberLength(value)
            val bigDecimal = BigDecimal(value)
            // Rejects numbers whose scale is 10000 or more in either direction, even when the text
            // is short. For example, "1E-20000" passes the length check but has a scale of 20000.
            if (Math.abs(bigDecimal.scale().toLong()) >= MAX_DIGITS) {
                throw NumberFormatException("Number has unsupported scale: $value")
            }
            return bigDecimal
        }

        @JvmStatic
        fun checkNumberLength(
            value: String,
        ) {
            // Rejects number strings too long to be parsed safely.
            if (value.length > MAX_DIGITS) {
                // Only the first 30 characters go into the message. The substring cannot overrun,
                // because the length here is above MAX_DIGITS.
                throw NumberFormatException("Number string too large: ${value.substring(0, 30)}...")
            }
        }
    }
}
