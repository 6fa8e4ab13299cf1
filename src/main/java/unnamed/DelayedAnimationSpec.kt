/*
 * Wraps another VectorizedSpec and shifts it later in time by delayNanos. During the delay it
 * holds the initial value and velocity. After the delay it queries the wrapped spec with playtime
 * minus the delay. Total duration is the delay plus the wrapped duration, and isInfinite is taken
 * from the wrapped spec.
 */
package unnamed

public class DelayedAnimationSpec(
    public val spec: VectorizedSpec,
    public val delayNanos: Long,
) : VectorizedSpec {

    override fun isInfinite(): Boolean = spec.isInfinite()

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedAnimationSpec) return false

        return other.delayNanos == this.delayNanos &&
                other.spec == this.spec
    }

    override fun getDurationNanos(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): Long = delayNanos + spec.getDurationNanos(initialValue, targetValue, initialVelocity)

    /**
     * Combines the same two fields that equals compares, so equal specs hash equally.
     */
    override fun hashCode(): Int = 31 * spec.hashCode() + delayNanos.hashCode()

    override fun getVelocityFromNanos(
        playtime: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        return if (playtime < delayNanos) {
            initialVelocity
        } else {
            // Example: with delayNanos 100, playtime 150 asks the wrapped spec for playtime 50,
            // while playtime 99 returns initialVelocity unchanged.
            spec.getVelocityFromNanos(playtime - delayNanos, initialValue, targetValue, initialVelocity)
        }
    }

    override fun getValueFromNanos(
        playtime: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        return if (playtime < delayNanos) {
            initialValue
        } else {
            spec.getValueFromNanos(playtime - delayNanos, initialValue, targetValue, initialVelocity)
        }
    }
}
