/*
 * Declares a call taking a total size, child sizes and layout direction that writes into
 * outPositions.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface NestedScrollDispatcher {

    default float getScrollVelocityFactor() {
        return 0f;
    }

    void dispatchNestedFling(LayoutScope scope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);
}
