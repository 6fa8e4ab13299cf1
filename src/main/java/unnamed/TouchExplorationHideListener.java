/*
 * Reacts to touch exploration being turned on by calling a method of a scroll-hiding behavior on
 * the view it manages. The mode picks the behavior class. Mode 0 expects a
 * HideBottomViewOnScrollBehavior and any other value a HideViewOnScrollBehavior; a behavior of the
 * other class fails the cast.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationHideListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int mode;
    public final ViewScrollBehavior behavior;
    public final View view;

    public TouchExplorationHideListener(ViewScrollBehavior viewScrollBehavior, View view, int i) {
        this.mode = i;
        this.behavior = viewScrollBehavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        int i = this.mode;
        View view = this.view;
        ViewScrollBehavior viewScrollBehavior = this.behavior;
        switch (i) {
            case 0: {
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) viewScrollBehavior;
                // Acts only when touch exploration turns on and the behavior's L equals 1. Turning
                // touch exploration off does nothing.
                if (z && hideBottomViewOnScrollBehavior.L == 1) {
                    hideBottomViewOnScrollBehavior.e(view);
                }
                return;
            }
            default: {
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) viewScrollBehavior;
                if (z && hideViewOnScrollBehavior.L == 1) {
                    hideViewOnScrollBehavior.f(view);
                }
                return;
            }
        }
    }
}
