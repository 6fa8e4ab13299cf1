/*
 * Interpolates animation values in one of two modes fixed by the constructor used. The no-argument
 * constructor sets up floats through a FloatEvaluator, with small results forced to zero. The Rect
 * constructor sets up bounds, moved edge by edge and written into one shared Rect. In evaluate,
 * kind picks the branch and delegate holds either the FloatEvaluator or the output Rect.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class AnimationEvaluator implements TypeEvaluator {
    public final int kind;
    public final Object delegate;

    public AnimationEvaluator() {
        this.kind = 0;
        this.delegate = new FloatEvaluator();
    }

    public AnimationEvaluator(Rect rect) {
        this.kind = 1;
        this.delegate = rect;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                Float fStartValue = (Float) startValue;
                Float fEndValue = (Float) endValue;
                float fEvaluate = ((FloatEvaluator) delegate).evaluate(fraction, fStartValue, fEndValue);
                // Any interpolated value below 0.1 becomes 0.0, negatives included. For example,
                // start 0, end 1 and fraction 0.05 give 0.05, which is returned as 0.0. Fraction
                // 0.5 gives 0.5 unchanged.
                if (fEvaluate >= 0.1f) {
                    fraction = fEvaluate;
                } else {
                    fraction = 0.0f;
                }
                return Float.valueOf(fraction);
            default:
                Rect startRect = (Rect) startValue;
                Rect endRect = (Rect) endValue;
                int startLeft = startRect.left;
                // Each edge is start plus (end − start) × fraction, truncated toward zero by the
                // int cast. For example, left going from 10 to 30 at fraction 0.25 gives 10 + 5 =
                // 15.
                int left = startLeft + ((int) ((endRect.left - startLeft) * fraction));
                int startTop = startRect.top;
                int top = startTop + ((int) ((endRect.top - startTop) * fraction));
                int startRight = startRect.right;
                int right = startRight + ((int) ((endRect.right - startRight) * fraction));
                int startBottom = startRect.bottom;
                int bottom = startBottom + ((int) (fraction * (endRect.bottom - startBottom)));
                // The Rect given to the constructor is filled and returned on every call, so a
                // caller that keeps a result sees it change on the next evaluation.
                Rect resultRect = (Rect) delegate;
                resultRect.set(left, top, right, bottom);
                return resultRect;
        }
    }
}
