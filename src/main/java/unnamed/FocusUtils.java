/*
 * Bridges focus between Android views and Compose. relativeBounds expresses a view's focused
 * rectangle in the coordinates of a root view, using two shared static buffers that each call
 * overwrites. requestFocusInDirection moves focus into a view, choosing between plain, directional
 * and FocusFinder-based requests by the view's type and focus state. The two converters map six
 * direction codes to Android's View.FOCUS_* constants and back.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class FocusUtils {

    public static final int[] locationBuffer = new int[2];

    public static final Rect focusedRectBuffer = new Rect();

    /**
     * Subtracts the root's window position from the view's, then offsets the focused rect by that
     * amount: a view at (100,200), a root at (0,50) and a focused rect (10,5,40,25) give
     * (110,155,140,175).
     */
    public static final androidx.compose.ui.geometry.Rect relativeBounds(View relativeBounds, View root) {
        int[] iArr = locationBuffer;
        relativeBounds.getLocationInWindow(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        root.getLocationInWindow(iArr);
        int i3 = i - iArr[0];
        float f = i2 - iArr[1];
        Rect rect = focusedRectBuffer;
        relativeBounds.getFocusedRect(rect);
        float left = (float) i3 + rect.left;
        return new androidx.compose.ui.geometry.Rect(left, rect.top + f, rect.width() + left, f + rect.top + rect.height());
    }

    /**
     * A null direction means a plain requestFocus; a non-group view gets a directional request
     * with the optional rect.
     */
    public static final boolean requestFocusInDirection(View requestFocusInDirection, Integer num, Rect rect) {
        if (num == null) {
            return requestFocusInDirection.requestFocus();
        }
        if (!(requestFocusInDirection instanceof ViewGroup)) {
            return requestFocusInDirection.requestFocus(num.intValue(), rect);
        }
        ViewGroup viewGroup = (ViewGroup) requestFocusInDirection;
        // A group that already holds focus itself reports success without moving focus.
        if (viewGroup.isFocused()) {
            return true;
        }
        // A focusable group with no focused descendant takes focus itself instead of passing it to
        // a child.
        if (viewGroup.isFocusable() && !viewGroup.hasFocus()) {
            return viewGroup.requestFocus(num.intValue(), rect);
        }
        // A Compose host view does its own directional search, so FocusFinder is not used for it.
        if (requestFocusInDirection instanceof AndroidComposeView) {
            return ((AndroidComposeView) requestFocusInDirection).requestFocus(num.intValue(), rect);
        }
        // With a rect, FocusFinder searches the group from that rect and falls back to the group
        // when no candidate is found.
        if (rect != null) {
            View findNextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, num.intValue());
            return findNextFocusFromRect != null ? findNextFocusFromRect.requestFocus(num.intValue(), rect) : viewGroup.requestFocus(num.intValue(), rect);
        }
        // Without a rect, the search starts from the focused descendant, or from no view when
        // nothing inside has focus.
        View findFocus = viewGroup.hasFocus() ? viewGroup.findFocus() : null;
        View findNextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, findFocus, num.intValue());
        return findNextFocus != null ? findNextFocus.requestFocus(num.intValue()) : requestFocusInDirection.requestFocus(num.intValue());
    }

    /**
     * Maps 5→FOCUS_UP (33), 6→FOCUS_DOWN (130), 3→FOCUS_LEFT (17), 4→FOCUS_RIGHT (66),
     * 1→FOCUS_FORWARD (2) and 2→FOCUS_BACKWARD (1); any other code gives null.
     */
    public static final Integer toAndroidDirection(int i) {
        if (i == 5) {
            return 33;
        }
        if (i == 6) {
            return 130;
        }
        if (i == 3) {
            return 17;
        }
        if (i == 4) {
            return 66;
        }
        if (i == 1) {
            return 2;
        }
        return i == 2 ? 1 : null;
    }

    /**
     * Inverse of toAndroidDirection for the same six constants, so a round trip returns the input
     * (130 becomes 6, and 6 becomes 130 again); any other value gives null.
     */
    public static final ComposeFocusDirection toComposeDirection(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 17) {
                    if (i != 33) {
                        if (i != 66) {
                            if (i != 130) {
                                return null;
                            }
                            return new ComposeFocusDirection(6);
                        }
                        return new ComposeFocusDirection(4);
                    }
                    return new ComposeFocusDirection(5);
                }
                return new ComposeFocusDirection(3);
            }
            return new ComposeFocusDirection(1);
        }
        return new ComposeFocusDirection(2);
    }
}
