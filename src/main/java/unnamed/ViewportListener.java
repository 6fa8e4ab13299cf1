/*
 * A listener with an active flag, whose bounds, appear and disappear callbacks do nothing by
 * default.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

public interface ViewportListener {
    boolean isActive();
    void setActive(boolean isActive);

    default void onBoundsChanged(Rect bounds) {
    }

    default void onAppear(FocusOnInvokeLambda child) {
    }

    default void onDisappear(FocusOnInvokeLambda child) {
    }
}
