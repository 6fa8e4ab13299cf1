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
        int r0 = this.kind;
        Object obj = this.delegate;
        switch (r0) {
            case 0:
                Float fStartValue = (Float) startValue;
                Float fEndValue = (Float) endValue;
                float fEvaluate = ((FloatEvaluator) obj).evaluate(fraction, fStartValue, fEndValue);
                if (fEvaluate >= 0.1f) {
                    fraction = fEvaluate;
                } else {
                    fraction = 0.0f;
                }
                return Float.valueOf(fraction);
            default:
                Rect rect = (Rect) startValue;
                Rect rect2 = (Rect) endValue;
                int i = rect.left;
                int i2 = i + ((int) ((rect2.left - i) * fraction));
                int i3 = rect.top;
                int i4 = i3 + ((int) ((rect2.top - i3) * fraction));
                int i5 = rect.right;
                int i6 = i5 + ((int) ((rect2.right - i5) * fraction));
                int i7 = rect.bottom;
                int i8 = i7 + ((int) (fraction * (rect2.bottom - i7)));
                Rect rect3 = (Rect) obj;
                rect3.set(i2, i4, i6, i8);
                return rect3;
        }
    }
}
