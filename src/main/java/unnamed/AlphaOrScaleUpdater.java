/*
 * Forwards each frame of a ValueAnimator to a view: the animated Float is applied to field d of
 * the delegate, which is cast to the textfield j type on every update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaOrScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final com.google.android.material.textfield.b delegate;

    public AlphaOrScaleUpdater(com.google.android.material.textfield.b bVar, int i) {
        this.kind = i;
        this.delegate = bVar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 sets alpha; every other kind sets the X and Y scale to the same value, so the
        // view scales evenly.
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((com.google.android.material.textfield.j) this.delegate).d.setAlpha(floatValue);
                return;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = ((com.google.android.material.textfield.j) this.delegate).d;
                view.setScaleX(floatValue2);
                view.setScaleY(floatValue2);
                return;
        }
    }
}
