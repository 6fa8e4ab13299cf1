/*
 * Subclasses LinearLayout.LayoutParams so each child can also carry an animation delay, an
 * animator and an interpolator. The constructors only pass their arguments to the matching
 * superclass forms (explicit size, XML attributes, or copying another params object).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    /**
     * Set only by direct assignment; every constructor leaves it 0, even when copying another
     * params object.
     */
    public int delay;
    public ChannelPair animator;
    public Interpolator interpolator;
    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
