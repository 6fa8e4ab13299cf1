/*
 * Listener for back-stack changes where only onBackStackChanged must be implemented; the started,
 * progressed, committed and cancelled callbacks default to doing nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface BackStackChangeListener2 {
    void onBackStackChanged();

    default void onBackStackChangeCancelled() {
    }

    default void onBackStackChangeCommitted(Fragment fragment, boolean z) {
    }

    default void onBackStackChangeProgressed(PacketWrapper profile_RequestWrapper) {
    }

    default void onBackStackChangeStarted(Fragment fragment, boolean z) {
    }
}
