/*
 * Holds a progress value, its allowed range and a step count, compared by value.
 */
package unnamed

public class ProgressBarRangeInfo(
    val current: Float,
    val steps: Int,
    val range: ClosedFloatingPointRange<Float>
) {

    public companion object {
        /**
         * Zero current, an empty 0f..0f range and no steps mark progress with no known position.
         */
        public val Indeterminate: ProgressBarRangeInfo =
            ProgressBarRangeInfo(
                current = 0f,
                range = 0f..0f,
                steps = 0
            )
    }

    init {
        // Construction throws IllegalArgumentException for a NaN current; values outside range are
        // still accepted.
        require(!current.isNaN()) {
            "current must not be NaN"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }
}
