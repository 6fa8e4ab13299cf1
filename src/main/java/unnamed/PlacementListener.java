/*
 * Node callback interface whose size-change and placement hooks default to no-ops, so implementers
 * override only what they need.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface PlacementListener extends NodeCallbacks, LifecycleCallbacks2 {
    @Override
    default void onSizeChanged(long j) {
    }

    default void onPlaced(LayoutCoordinates layoutCoordinates) {
    }
}
