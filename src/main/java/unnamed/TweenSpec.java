/*
 * Tween curve that eases from a start value to an end value over a fixed duration in milliseconds,
 * with no delay.
 */
package unnamed;

public final class TweenSpec implements FloatAnimationCurve {

    public final int durationMillis;
    public final EasingCurve easing;

    public final long durationNanos;

    public final long delayNanos;

    public TweenSpec(int i, EasingCurve easing) {
        this.durationMillis = i;
        this.easing = easing;
        // E.g. 300 ms becomes 300,000,000 ns; the long literal keeps the product from overflowing
        // int.
        this.durationNanos = i * 1000000L;
        this.delayNanos = 0L;
    }

    @Override
    public final long getEndTimeNanos(float f, float f2, float f3) {
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float getVelocityFromTime(float f, float f2, float f3, long j) {
        long j2 = j - this.delayNanos;
        if (j2 < 0) {
            j2 = 0;
        }
        long j3 = this.durationNanos;
        if (j2 > j3) {
            j2 = j3;
        }
        if (j2 == 0) {
            return f3;
        }
        // Velocity is the change in value over the last millisecond times 1000, giving units per
        // second; at time 0 the given start velocity f3 is returned.
        return (getValueFromTime(f, f2, f3, j2) - getValueFromTime(f, f2, f3, j2 - 1000000)) * 1000.0f;
    }

    @Override
    public final float getValueFromTime(float f, float f2, float f3, long j) {
        long j2 = j - this.delayNanos;
        long j3 = j2 >= 0 ? j2 : 0L;
        long j4 = this.durationNanos;
        if (j3 > j4) {
            j3 = j4;
        }
        // A zero duration jumps straight to the end value instead of dividing by zero. E.g. 150 ms
        // into 300 ms with linear easing gives 0.5, halfway from f to f2.
        float fraction = this.durationMillis == 0 ? 1.0f : ((float) j3) / ((float) j4);
        float eased = this.easing.transform(fraction);
        return (f2 * eased) + (f * (1.0f - eased));
    }
}
