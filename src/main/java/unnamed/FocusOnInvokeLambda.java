/*
 * A one-argument Kotlin lambda whose variant picks its work. With variant 0 it takes a
 * FocusRequestEvent and asks Android to focus the node's view in the request's direction, passing
 * the rectangle of the currently focused Compose target. Any other variant only performs the
 * requireView lookup. Both return Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Moves focus into the associated interop view in the direction of the focus request, unless it already has focus.
 */
public final class FocusOnInvokeLambda extends Lambda implements Function1 {
public final int variant;
public final FocusInteropNode focusNode;
    public FocusOnInvokeLambda(FocusInteropNode focusNode, int variant) {
        super(1);
        this.variant = variant;
        this.focusNode = focusNode;
        }

@Override
    public final Object invoke(final Object event) {
        switch (variant) {
    case 0: {

        View androidView;
        FocusOwnerHandle focusManager;
        androidView = DensityConverter.requireView(focusNode);
        // Either check is enough to skip the request, so focus already inside the view or on a
        // descendant is left alone.
        if (androidView.isFocused() || androidView.hasFocus()) {
            return Unit.INSTANCE;
        }
        focusManager = ArrayUtils2.requireOwner(focusNode).getFocusOwner();
        final View newView = AppUtils3.getViewFromNode(focusNode);
        final Integer direction = FocusUtils.toAndroidDirection(((FocusRequestEvent) event).direction);
        int[] outLocation = new int[2];
        newView.getLocationOnScreen(outLocation);
        final int initialLeft = outLocation[0];
        final int initialTop = outLocation[1];
        int[] outLocation2 = new int[2];
        androidView.getLocationOnScreen(outLocation2);
        int targetLeft = outLocation2[0];
        int targetTop = outLocation2[1];
        // With no focused target under the owner's root, newRect and rectModified are null and
        // focus is requested without a rectangle.
        FocusTargetState oldRect = ((FocusOwnerState) focusManager).rootTarget;
        FocusTargetState current = Density2.findFocusTarget(oldRect);
        final androidx.compose.ui.geometry.Rect newRect = current != null ? Density2.getFocusRect(current) : null;
        // Shifts the focus rectangle from newView's screen origin to androidView's. For example,
        // with newView at (100, 200), androidView at (40, 50) and a rect left of 10, the new left
        // is 10 + 100 - 40 = 70.
        final Rect rectModified = newRect != null
                ? new Rect((int) newRect.getLeft() + initialLeft - targetLeft, (int) newRect.getTop() + initialTop - targetTop,
                (int) newRect.c + initialLeft - targetLeft, (int) newRect.d + initialTop - targetTop) : null;
        // A refused focus request marks the event cancelled; a successful one leaves the event
        // untouched.
        if (!FocusUtils.requestFocusInDirection(androidView, direction, rectModified)) {
            ((FocusRequestEvent) event).cancelled = true;
        }

        return Unit.INSTANCE;
              }
    default: {
        DensityConverter.requireView(focusNode);
        return Unit.INSTANCE;
              }
    }
        }
}
