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
                if (fEvaluate >= 0.1f) {
                    fraction = fEvaluate;
                } else {
                    fraction = 0.0f;
                }
                return Float.valueOf(fraction);
            default:
                Rect rect = (Rect) startValue;
                Rect rect2 = (Rect) endValue;
                int startLeft = rect.left;
                int left = startLeft + ((int) ((rect2.left - startLeft) * fraction));
                int startTop = rect.top;
                int top = startTop + ((int) ((rect2.top - startTop) * fraction));
                int startRight = rect.right;
                int right = startRight + ((int) ((rect2.right - startRight) * fraction));
                int startBottom = rect.bottom;
                int bottom = startBottom + ((int) (fraction * (rect2.bottom - startBottom)));
                Rect rect3 = (Rect) delegate;
                rect3.set(left, top, right, bottom);
                return rect3;
        }
    }
}
