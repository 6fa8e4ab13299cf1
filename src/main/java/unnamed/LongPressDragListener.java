/*
 * Gesture listener that starts a drag of a RecyclerView item on long press for an AutoScroller.
 * onDown accepts every touch; onLongPress finds the child under the touch, gets its holder and
 * reads its flags from the ScrollHost. When the masked flags are non-zero and the first pointer is
 * the one the scroller tracks, it records the touch point, zeroes the deltas and calls select on
 * the holder with 2.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressDragListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Clearing enabled makes long presses do nothing without removing the listener.
     */
    public boolean enabled = true;
    public final AutoScroller owner;

    public LongPressDragListener(AutoScroller autoScroller) {
        this.owner = autoScroller;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View child;
        AutoScroller autoScroller = this.owner;
        ScrollHost scrollHost = autoScroller.scrollHost;
        if (this.enabled && (child = autoScroller.findChildView(motionEvent)) != null) {
            // The holder comes from the RecyclerView's O method for that child; a null holder
            // skips the drag.
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = autoScroller.recyclerView.O(child);
            if (holder != null) {
                int flags = scrollHost.getFlags(holder);
                View view = autoScroller.recyclerView;
                // Flags pass through toAbsoluteFlags with the view's layout direction before the
                // mask test; a zero result or a first pointer other than activePointerId skips the
                // drag.
                if (((ScrollHost.toAbsoluteFlags(flags, view.getLayoutDirection()) & 16711680) != 0) && motionEvent.getPointerId(0) == autoScroller.activePointerId) {
                    int pointerIndex = motionEvent.findPointerIndex(autoScroller.activePointerId);
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    // The start point is reset to where the long press happened and both deltas
                    // zeroed, so later movement is measured from here.
                    autoScroller.initialTouchX = x;
                    autoScroller.initialTouchY = y;
                    autoScroller.deltaY = 0.0f;
                    autoScroller.deltaX = 0.0f;
                    scrollHost.getClass();
                    autoScroller.select(holder, 2);
                }
            }
        }
    }
}
