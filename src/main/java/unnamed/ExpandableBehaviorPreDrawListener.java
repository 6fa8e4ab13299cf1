/*
 * Runs before the anchor view's next draw. It unregisters itself, then compares behavior.d with
 * the id captured at creation. On a match it calls behavior.e with the component as a View, the
 * anchor view, the component's Q.b value and false.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

/**
 * One-shot pre-draw listener that re-applies the expanded state when the behavior's
 * current state matches the expected one.
 */
public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedIdHint;
    public final ExpandableComponent expandableComponent;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedIdHint, ExpandableComponent expandableComponent) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedIdHint = expandedIdHint;
        this.expandableComponent = expandableComponent;
    }

    @Override
    public boolean onPreDraw() {
        final View dependentView = this.anchorView;
        ViewTreeObserver viewTreeObserver = dependentView.getViewTreeObserver();
        // Removing itself before any other work limits the listener to this one pre-draw pass,
        // even when the check below fails.
        viewTreeObserver.removeOnPreDrawListener(this);
        final ExpandableBehavior behavior = this.behavior;
        if (behavior.d == this.expandedIdHint) {
            final ExpandableComponent expandableComponent = this.expandableComponent;
            // The component is cast both to View and to FloatingActionButton, so it must be a
            // FloatingActionButton or the cast throws.
            behavior.e((View) expandableComponent, dependentView, ((FloatingActionButton) expandableComponent).Q.b, false);
        }
        // Returning false cancels this drawing pass, so the view draws on a later frame.
        return false;
    }
}
