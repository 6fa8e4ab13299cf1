package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Small view-tree helpers for reading what a screen shows around a view.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** The view's parent group, or null for a null view or one whose parent is no ViewGroup. */
    public static ViewGroup findGroup(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /** The direct children of a ViewGroup, in order; empty for any other view. */
    public static ArrayList<View> getChildViews(View view) {
        ArrayList<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int index = 0; index < count; index++) {
                children.add(group.getChildAt(index));
            }
        }
        return children;
    }

    /** The hint of a text view (edit texts included), or "" for other views and no hint. */
    public static String describeView(View view) {
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        return hint == null ? "" : hint.toString();
    }
}
