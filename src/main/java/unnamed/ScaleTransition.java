/*
 * Shrinks a view as a spring moves. On each update, X and Y scale together to 1 minus a tenth of
 * the spring's current value.
 */
package unnamed;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ScaleTransition extends SimpleSpringListener {
    public final Spring animator;
    public final View target;

    public ScaleTransition(Spring springAnimation, View view) {
        this.animator = springAnimation;
        this.target = view;
    }

    @Override
    public final void onSpringUpdate(Spring springAnimation) {
        // For example, a spring value of 1 gives a scale of 0.9, and 0 gives full size.
        float scale = 1.0f - (((float) this.animator.getCurrentValue()) * 0.1f);
        this.target.setScaleX(scale);
        this.target.setScaleY(scale);
    }
}
