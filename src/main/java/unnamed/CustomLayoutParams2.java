/*
 * RecyclerView layout params with one extra public field, span, set by callers after construction.
 * Each of the four constructors passes its arguments unchanged to the RecyclerView superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams2 extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    /**
     * Stays null until a caller assigns it, since no constructor sets it.
     */
    public StaggeredSpan span;

    /**
     * {@inheritDoc}
     */
    public CustomLayoutParams2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public CustomLayoutParams2(int width, int height) {
        super(width, height);
    }

    /**
     * {@inheritDoc}
     */
    public CustomLayoutParams2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * {@inheritDoc}
     */
    public CustomLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
