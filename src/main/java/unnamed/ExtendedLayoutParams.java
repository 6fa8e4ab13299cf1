/*
 * RecyclerView layout params that carry two extra ints, anchorIndex and sectionIndex. Only the
 * width-and-height constructor sets anchorIndex to -1; the other constructors leave both fields at
 * the Java default of 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public int anchorIndex;
    public int sectionIndex;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        anchorIndex = -1;
        sectionIndex = 0;
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
