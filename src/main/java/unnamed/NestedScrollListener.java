/*
 * Callback for nested scroll progress, with consumed and unconsumed deltas per axis.
 */
package unnamed;

import android.view.View;

public interface NestedScrollListener extends NestedScrollBase {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
