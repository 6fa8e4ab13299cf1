package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvirel.app.ui.ScrollDetectingFrameLayout;

/**
 * Watches a ScrollDetectingFrameLayout's touches: a scroll along the layout's direction is passed to
 * its listeners while they are enabled. It never takes the gesture from the children.
 */
public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    /** Told of a scroll along the layout's direction (the distance in px). */
    public interface OnScrollListener {
        void onScroll(float distance);
    }

    public final ScrollDetectingFrameLayout layout;

    public ScrollGestureListener(ScrollDetectingFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (layout.scrollListenersEnabled) {
            float distance = layout.direction == Orientation3.VERTICAL ? distanceY : distanceX;
            for (Object listener : layout.listeners) {
                ((OnScrollListener) listener).onScroll(distance);
            }
        }
        return false;
    }
}
