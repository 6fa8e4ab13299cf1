package unnamed;

import android.view.Window;

public final class WindowFlagController extends BaseWindowController {
    public WindowFlagController(final Window window, final SearchTransitionAdapter adapter) {
        super(window, adapter);
    }

    /**
     * Disabling only removes flag 16. The window flags changed when enabling are left as they are.
     */
    @Override
    public final void setImmersive(boolean enabled) {
        Window w;
        if (enabled) {
            w = this.window;
            // Drops translucent navigation and lets the window draw the system bar backgrounds.
            w.clearFlags(134217728);
            w.addFlags(Integer.MIN_VALUE);
            this.applyFlag(16);
        } else {
            this.removeFlag(16);
        }
    }
}
