/*
 * Static view helpers: one shared match-parent params object with zero margins, and a recursive
 * check for layout transitions that are changing layout.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils3 {
    /**
     * A single static instance, so any change to it is seen by every caller that uses it.
     */
    public static final ViewGroup.MarginLayoutParams MATCH_PARENT_MARGINS = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        // Sets all four margins to zero once, when the class loads.
        MATCH_PARENT_MARGINS.setMargins(0, 0, 0, 0);
    }

    // True if this view or any descendant is running a layout-changing transition.
    public static boolean isLayoutChanging(View view) {
        // A view that is not a ViewGroup has no transition or children, so it returns false.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            // Searches depth-first and returns at the first hit, so the cost grows with the size
            // of the view tree.
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
