/*
 * Animator update listener with two modes chosen by kind. Kind 0 just redraws the view on each
 * frame. Any other kind reads the animated value as an Integer height and applies it to the view's
 * layout params.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                this.view.invalidate();
                return;
            default:
                // Setting the params again and requesting layout applies the new height on the
                // next layout pass. The animator must produce Integer values, or the cast fails.
                View contentView = this.view;
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                Object animatedValue = valueAnimator.getAnimatedValue();
                layoutParams.height = ((Integer) animatedValue).intValue();
                contentView.setLayoutParams(layoutParams);
                contentView.requestLayout();
                return;
        }
    }
}
