/*
 * Contract for an animation curve: its duration, the interpolated value for an input, and whether
 * it loops.
 */
package unnamed;

public interface AnimationCurve {
    float getDuration();

    float getInterpolation(float v);

    boolean isLooping();
}
