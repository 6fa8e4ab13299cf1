/*
 * Animates between two packed ARGB colors. Each color is split into four 0–1 channels, and red,
 * green and blue are raised to the power 2.2. All four channels are then blended through
 * BuilderAppendHelper.lerp and packed back into an int; alpha is blended without the power curve.
 * evaluate is the TypeEvaluator entry point, and INSTANCE is a shared instance with no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static Integer interpolateColor(float fraction, Integer fromValue, Integer toValue) {
        // Start by converting the param values into 0-1 float

        // From value
        float startA = ((fromValue >> 24) & 0xFF) / 255f;
        float startR = ((fromValue >> 16) & 0xFF) / 255f;
        float startG = ((fromValue >> 8) & 0xFF) / 255f;
        float startB = (fromValue & 0xFF) / 255f;

        // To value
        float endA = ((toValue >> 24) & 0xFF) / 255f;
        float endR = ((toValue >> 16) & 0xFF) / 255f;
        float endG = ((toValue >> 8) & 0xFF) / 255f;
        float endB = (toValue & 0xFF) / 255f;

        // Convert from srgb to linear
        startR = (float) Math.pow(startR, 2.2d);
        startG = (float) Math.pow(startG, 2.2d);
        startB = (float) Math.pow(startB, 2.2d);

        endR = (float) Math.pow(endR, 2.2d);
        endG = (float) Math.pow(endG, 2.2d);
        endB = (float) Math.pow(endB, 2.2d);

        // Compute the interpolated color in linear space
        float a = BuilderAppendHelper.lerp(endA, startA, fraction, startA);
        float r = BuilderAppendHelper.lerp(endR, startR, fraction, startR);
        float g = BuilderAppendHelper.lerp(endG, startG, fraction, startG);
        float b = BuilderAppendHelper.lerp(endB, startB, fraction, startB);

        // Convert back to srgb
        r = (float) Math.pow(r, 1.0d / 2.2d);
        g = (float) Math.pow(g, 1.0d / 2.2d);
        b = (float) Math.pow(b, 1.0d / 2.2d);

        // Change to int
        int argb = Math.round(a * 255) << 24;
        argb |= Math.round(r * 255) << 16;
        argb |= Math.round(g * 255) << 8;
        argb |= Math.round(b * 255);

        return argb;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
}
