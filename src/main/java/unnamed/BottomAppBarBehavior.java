package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarBehavior extends lp1 {
    /**
     * Replaces the inherited y with a body that changes no state.
     */
    @Override
    public final void y() {
        // Only reads the static field; the value is not used.
        int styleRes = BottomAppBar.d0;
    }
}
