@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


/**
 * Library twin, moved word for word out of the union class Closeables
 * (media3 androidx.media3.common.util.RepeatModeUtil.getNextRepeatMode). It stays out of the build.
 */
abstract class RepeatModeUtil {
    companion object {
        @JvmStatic
        fun nextCyclicValue(
            current: Int,
            mask: Int,
        ): Int {
            // Steps through the cycle 0, 1, 2, 0. Candidate 1 needs mask bit 1 and candidate 2
            // needs mask bit 2, while 0 is always accepted. For example, current 0 with mask 2
            // skips 1 and returns 2.
            for (step in 1..2) {
                val candidate = (current + step) % 3
                if (candidate == 0 ||
                    (if (candidate != 1) candidate == 2 && (mask and 2) != 0 else (mask and 1) != 0)
                ) {
                    return candidate
                }
            }
            // Reached only when both candidates are rejected. That happens only from current 0
            // when neither mask bit is set.
            return current
        }
    }
}
