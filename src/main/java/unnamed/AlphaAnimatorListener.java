/*
 * Animator update listener that pushes each animated Float into a FadeController, with the target
 * picked by type. Type 0 and any unlisted type copy the value to the controller's four views as
 * alpha, skipping views that are null. Types 1 and 2 hand the value to setProgress instead. The
 * animator must produce Float values, since every branch casts getAnimatedValue to Float.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; a value other than 1 or 2 behaves like 0.
     */
    public final int type;

    public final FadeController controller;

    public AlphaAnimatorListener(FadeController controller, int i) {
        this.type = i;
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // The null checks let the controller leave some of its four views unset; e.g. 0.5
                // sets alpha 0.5 on only the views that are present.
                Float f = (Float) valueAnimator.getAnimatedValue();
                View view = this.controller.firstView;
                if (view != null) {
                    view.setAlpha(f.floatValue());
                }
                View view2 = this.controller.secondView;
                if (view2 != null) {
                    view2.setAlpha(f.floatValue());
                }
                View view3 = this.controller.thirdView;
                if (view3 != null) {
                    view3.setAlpha(f.floatValue());
                }
                View view4 = this.controller.fourthView;
                if (view4 != null) {
                    view4.setAlpha(f.floatValue());
                }
                break;
            case 1:
                this.controller.setProgress((Float) valueAnimator.getAnimatedValue());
                break;
            case 2:
                this.controller.setProgress((Float) valueAnimator.getAnimatedValue());
                break;
            default:
                Float f2 = (Float) valueAnimator.getAnimatedValue();
                View view5 = this.controller.firstView;
                if (view5 != null) {
                    view5.setAlpha(f2.floatValue());
                }
                View view6 = this.controller.secondView;
                if (view6 != null) {
                    view6.setAlpha(f2.floatValue());
                }
                View view7 = this.controller.thirdView;
                if (view7 != null) {
                    view7.setAlpha(f2.floatValue());
                }
                View view8 = this.controller.fourthView;
                if (view8 != null) {
                    view8.setAlpha(f2.floatValue());
                }
                break;
        }
    }
}
