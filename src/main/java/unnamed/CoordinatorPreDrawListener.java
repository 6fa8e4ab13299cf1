/*
 * Pre-draw hook that calls o(0) on a CoordinatorLayout before every frame of its view tree.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Returning true lets the pending draw go ahead.
     */
    @Override
    public final boolean onPreDraw() {
        this.coordinatorLayout.o(0);
        return true;
    }
}
