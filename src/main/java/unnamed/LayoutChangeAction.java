/*
 * Listens for layout changes and picks its behaviour by kind. Only kind 6 does work: once the
 * drawer content has been laid out, it sets a ScranalyticsEngine's container height.
 */
package unnamed;

import android.view.View;



import component.drawer.Drawer;

public final class LayoutChangeAction implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 6:
                // Removing the listener first means the height is set only once, on the first
                // layout pass.
                v.removeOnLayoutChangeListener(this);
                ScranalyticsEngine controller = (ScranalyticsEngine) target;
                // Caps the measured height at counter; for example, a measured 800 with counter
                // 600 gives 600.
                int calculatedHeight = Math.min(
                        ((Drawer) controller.primary).getContentContainer().getMeasuredHeight(), controller.counter);
                controller.setContainerHeight(calculatedHeight);
                break;
            default:
                // Any other kind is treated as unreachable.
                ErrorReporter.unreachable();
                break;
        }
    }
}
