/*
 * TypeEvaluator for animating eight-float arrays. Each call returns a new array with every element
 * interpolated from start to end by fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        float[] start = (float[]) startValue;
        float[] end = (float[]) endValue;
        // Only the first eight elements are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return new float[]{AnimationUtils2.lerp(start[0], end[0], fraction), AnimationUtils2.lerp(start[1], end[1], fraction), AnimationUtils2.lerp(start[2], end[2], fraction), AnimationUtils2.lerp(start[3], end[3], fraction), AnimationUtils2.lerp(start[4], end[4], fraction), AnimationUtils2.lerp(start[5], end[5], fraction), AnimationUtils2.lerp(start[6], end[6], fraction), AnimationUtils2.lerp(start[7], end[7], fraction)};
    }
}
