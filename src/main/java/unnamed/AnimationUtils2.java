/*
 * Shared interpolator instances plus small interpolation helpers: lerp passes its arguments to
 * BuilderAppendHelper.interpolate, mapRange clamps an input to a range and turns it into a
 * fraction for lerp, and lerpInt interpolates integers with rounding.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils2
    {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final EasingInterpolator EASE_IN_INTERPOLATOR = new EasingInterpolator(1);
    public static final EasingInterpolator EASE_OUT_INTERPOLATOR = new EasingInterpolator(0);
    public static final EasingInterpolator EASE_IN_OUT_INTERPOLATOR = new EasingInterpolator(2);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static float lerp(float start, float end, float amount)
        {
        return BuilderAppendHelper.interpolate(end, start, amount, start);
        }

    public static float mapRange(
        float outStart, float outEnd, float inStart, float inEnd, float input)
        {
        // Clamping runs first, so the division below is reached only when inEnd is greater than
        // inStart. If inEnd <= inStart, every input returns one of the two ends.
        if (input <= inStart)
            {
            return outStart;
            }

        if (input >= inEnd)
            {
            return outEnd;
            }

        // Example: input 15 over 10..20 gives t = 0.5, halfway between outStart and outEnd.
        float t = (input - inStart) / (inEnd - inStart);
        return lerp(outStart, outEnd, t);
        }

    public static int lerpInt(int startValue, float amount, int stopValue)
        {
        // Only the scaled difference is rounded: 10 to 20 at amount 0.25 gives round(2.5) = 3, so
        // the result is 13.
        return Math.round(amount * (stopValue - startValue)) + startValue;
        }
    }
