package unnamed

import kotlin.time.Duration

/**
 * A value with elapsed time measurement information.
 *
 * @param value the value of type [T].
 * @param duration the measured duration of producing the [value].
 */
public data class TimedValue2<out T>(val value: T, val duration: Duration) {
    /**
     * This prints the name TimedValue, not TimedValue2, followed by the duration's own string
     * form.
     */
    override fun toString(): String = "TimedValue(value=$value, duration=${duration})"
}
