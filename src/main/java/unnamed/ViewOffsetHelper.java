/*
 * Keeps a view at a requested offset from its laid-out position: layoutLeft and layoutTop hold
 * that position, topOffset and leftOffset the wanted offsets, and applyOffsets moves the view by
 * the gap between the wanted and current offsets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int topOffset;
    public int leftOffset;
    public boolean verticalOffsetEnabled;
    public boolean horizontalOffsetEnabled;
    public final View view;

    public ViewOffsetHelper(final View view) {
        this.verticalOffsetEnabled = true;
        this.horizontalOffsetEnabled = true;
        this.view = view;
    }

    public boolean setTopAndBottomOffset(final int offset) {
        // Returns false, skipping the move, when vertical offsets are off or the offset is
        // unchanged.
        if (this.verticalOffsetEnabled && this.topOffset != offset) {
            this.topOffset = offset;
            this.applyOffsets();
            return true;
        }
        return false;
    }

    public void applyOffsets() {
        // Example: layoutTop 100, current top 110 and topOffset 25 give delta 25 - 10 = 15, so the
        // top ends at 125.
        final int delta = this.topOffset - (this.view.getTop() - this.layoutTop);
        final View view = this.view;
        final WeakHashMap viewMap = ViewCompat.a;
        view.offsetTopAndBottom(delta);
        this.view.offsetLeftAndRight(this.leftOffset - (this.view.getLeft() - this.layoutLeft));
    }
}
