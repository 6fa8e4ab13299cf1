@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

/**
 * Library twin, kept out of the build: Guava's com.google.common.primitives.Ints (tryParse, checkedCast, constrainToRange),
 * moved word for word out of unnamed/AppUtils.kt, where no app code called it.
 */

/**
 * Converts the string [this] to [Int] if it is an optional '-' followed by ASCII decimal digits
 * and fits into an Int, otherwise returns null.
 */
fun String.parseIntOrNull(): Int? {
    var parsed: Long? = null
    // An empty string, or "-" on its own, gives null.
    if (isNotEmpty()) {
        val negative = this[0] == '-'
        var index = if (negative) 1 else 0
        if (index != length) {
            val first = this[index++]
            val firstDigit = if (first < '\u0080') koa.a[first.code].toInt() else -1
            if (firstDigit >= 0 && firstDigit < 10) {
                // Accumulates negatively to reach Long.MIN_VALUE
                var accumulator = -firstDigit.toLong()
                while (true) {
                    if (index >= length) {
                        if (negative) {
                            parsed = accumulator
                        } else if (accumulator != Long.MIN_VALUE) {
                            parsed = -accumulator
                        }
                        break
                    }
                    val current = this[index++]
                    val digit = if (current < '\u0080') koa.a[current.code].toInt() else -1
                    // A non-ASCII character, a non-digit, or a step that would overflow Long stops
                    // the loop without setting parsed. Any trailing junk therefore gives null, not
                    // a partial number.
                    if (digit < 0 || digit >= 10 || accumulator < Long.MIN_VALUE / 10) {
                        break
                    }
                    val shifted = accumulator * 10L
                    if (shifted < Long.MIN_VALUE + digit) {
                        break
                    }
                    accumulator = shifted - digit
                }
            }
        }
    }
    // The Long result must survive a round trip through Int. "-2147483648" gives Int.MIN_VALUE,
    // while "2147483648" parses as a Long but gives null.
    return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
}

fun Long.toIntExact(): Int {
    val i = toInt()
    kzg.u("Out of range: %s", this, this == i.toLong())
    return i
}

fun clampSize(
    size: Int,
    minimumSize: Int
): Int {
    kzg.s(
        "min (%s) must be less than or equal to max (%s)", minimumSize,
        1073741823, minimumSize <= 1073741823
    )
    // The result lies between minimumSize and 1073741823. A minimumSize above that limit fails the
    // check.
    return Math.min(Math.max(size, minimumSize), 1073741823)
}
