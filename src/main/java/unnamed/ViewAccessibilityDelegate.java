package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.ui.SolvirelToolbar;

/**
 * One delegate shared by several widgets. kind picks the behavior and fixes the runtime type of
 * target.
 * The app's kinds stay here: 8 (a carousel's more button after its carousel), 9 (before the
 * toolbar), 10 (the search field's fixed description) and the default (after a given view). Kinds 0
 * to 7, copies of Material's and DrawerLayout's own delegates (bottom sheet dialog and drag handle,
 * checkable image button, drawer, toggle group, calendar, navigation menu item), stand word for
 * word in ViewAccessibilityDelegateLibraryTwin.java, kept out.
 */
public final class ViewAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;

    public ViewAccessibilityDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo) {
        String label;
        int visibleIndex;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                // Kinds 8 and 9 order traversal relative to another view before the original
                // delegate runs.
                nodeInfo.setTraversalAfter(((CarouselViewHolder) target).carousel);
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
            case 9:
                view.getClass();
                nodeInfo.unwrap().setTraversalBefore((SolvirelToolbar) target);
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
            case 10:
                view.getClass();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                CharSequence fixedDescription = ((SearchAutoCompleteTextView) target).getFixedContentDescription();
                if (fixedDescription != null) {
                    // Text and hint are cleared so that only the fixed description is announced.
                    nodeInfo.setText(null);
                    nodeInfo.setHintText(null);
                    nodeInfo.setContentDescription(fixedDescription);
                    return;
                }
                return;
            default:
                view.getClass();
                nodeInfo.setTraversalAfter((View) target);
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (this.kind) {
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        CharSequence title;
        switch (this.kind) {
            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }
}
