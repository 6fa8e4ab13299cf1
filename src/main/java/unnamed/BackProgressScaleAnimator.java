/*
 * Shrinks a view while a back gesture is in progress, and builds an animator that restores it. The
 * constructor reads the largest horizontal and vertical shrink, in pixels, from dimension
 * resources once. updateBackProgress turns those limits into fractions of the view's current size,
 * scales the view toward its bottom edge and gives each child its own vertical scale.
 * buildScaleInAnimator animates the view and every child back to scale 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.solvirel.app.reader0.R;

public final class BackProgressScaleAnimator extends BackProgressAnimator {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BackProgressScaleAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet buildScaleInAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Children need their own reset because updateBackProgress gives them a Y scale of
                // their own.
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), (Property<View, Float>) View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new ScaleInterpolator(1));
        return animatorSet;
    }

    public final void updateBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // Before layout the size is zero, and the divisions below would give infinite or NaN
        // scales.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: a 24 px limit on a 400 px wide view gives 0.06, so at full progress the X scale
        // approaches 0.94.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        float lerp = 1.0f - AnimationUtils2.lerp(0.0f, f2, interpolation);
        float lerp2 = 1.0f - AnimationUtils2.lerp(0.0f, f3, interpolation);
        if (Float.isNaN(lerp) || Float.isNaN(lerp2)) {
            return;
        }
        view.setScaleX(lerp);
        view.setPivotY(height);
        view.setScaleY(lerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // The pivot sits at the parent's top edge, and the child is scaled by lerp /
                // lerp2, so its total vertical scale matches the parent's X scale. For example,
                // 0.94 / 0.97 is about 0.969, and 0.97 × 0.969 is about 0.94.
                childAt.setPivotY(-childAt.getTop());
                childAt.setScaleY(lerp2 != 0.0f ? lerp / lerp2 : 1.0f);
            }
        }
    }
}
