/*
 * One accessibility delegate whose behavior is picked by the variant number given at construction.
 * Variants 0 and 3 report a Button or ProgressBar class. Variant 1 shows an error string from a
 * view tag, and variant 2 offers expand or collapse from a Boolean tag and performs a click for
 * those actions. Variant 4 detaches hidden views from their parent, variants 5 and 7 drop
 * collection info, and variant 6 marks the node not scrollable. Variant 8 makes a NestedScrollView
 * look and scroll like a ScrollView. Any other variant marks the node not checkable.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solvirel.app.reader0.R;

import java.util.WeakHashMap;

public final class ViewAccessibilityDelegate2 extends AccessibilityDelegateBase {

    public final int variant;

    public ViewAccessibilityDelegate2(int i2) {
        this.variant = i2;
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (this.variant) {
            case 8:
                // Describes the view as a ScrollView that is scrollable only with a positive
                // scroll range, with the current offsets and the range as maximum vertical scroll.
                super.onPopulateAccessibilityEvent(view, event);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                event.setClassName(ScrollView.class.getName());
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onPopulateAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        // Each branch first lets originalDelegate fill the platform node info, then adjusts the
        // result.
        View.AccessibilityDelegate delegate = this.originalDelegate;
        switch (this.variant) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setClassName("android.widget.Button");
                return;
            case 1: {
                AccessibilityNodeInfo info = nodeInfo.info;
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                String error = null;
                // Only a String tag counts; a missing or non-String tag leaves the node unchanged.
                Object tag = view.getTag(R.id.talsano_accessibility_state_error);
                if (tag instanceof String) {
                    error = (String) tag;
                }
                if (error != null) {
                    info.setContentInvalid(true);
                    info.setError(error);
                }
                return;
            }
            case 2: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                Boolean expanded = null;
                Object tag = view.getTag(R.id.talsano_accessibility_state_expanded);
                if (tag instanceof Boolean) {
                    expanded = (Boolean) tag;
                }
                // A true tag offers collapse, a false tag offers expand, and a missing or
                // non-Boolean tag offers neither.
                if (expanded != null) {
                    nodeInfo.addActionById(expanded.booleanValue()
                            ? AccessibilityNodeInfo.ACTION_COLLAPSE
                            : AccessibilityNodeInfo.ACTION_EXPAND);
                }
                return;
            }
            case 3:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setClassName("android.widget.ProgressBar");
                return;
            case 4: {
                AccessibilityNodeInfo info = nodeInfo.info;
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                int[] drawerAttrs = DrawerLayout.j0;
                WeakHashMap viewMap = ViewCompat.a;
                // Values 2 and 4 are the platform's "no" and "no, hide descendants" importance
                // settings. For those, both the wrapper's virtual parent id and the platform
                // parent are cleared.
                if (view.getImportantForAccessibility() == 4 || view.getImportantForAccessibility() == 2) {
                    nodeInfo.virtualParentId = -1;
                    info.setParent(null);
                }
                return;
            }
            case 5:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setCollectionInfo(null);
                return;
            case 6:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setScrollable(false);
                return;
            case 7:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setCollectionInfo(null);
                return;
            case 8: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfo.setClassName(ScrollView.class.getName());
                // Scroll actions are added only for an enabled view with a positive range. For
                // example, range 500 at scrollY 0 gets forward and down but not backward and up.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfo.addAction(NodeAction.SCROLL_BACKWARD);
                            nodeInfo.addAction(NodeAction.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(NodeAction.SCROLL_FORWARD);
                            nodeInfo.addAction(NodeAction.SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
            default:
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setCheckable(false);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        boolean superPerform;
        switch (this.variant) {
            case 2:
                // Expand and collapse both become a click and always report success; other actions
                // go to the base delegate.
                if (action != AccessibilityNodeInfo.ACTION_EXPAND && action != AccessibilityNodeInfo.ACTION_COLLAPSE) {
                    superPerform = super.performAccessibilityAction(view, action, arguments);
                } else {
                    superPerform = true;
                    view.performClick();
                }
                return superPerform;
            case 8:
                // The base delegate gets the first chance; only unhandled actions are scrolled
                // here.
                if (super.performAccessibilityAction(view, action, arguments)) {
                    return true;
                }

                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }

                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                int height2 = height;
                // The viewport is the view height, except that with an identity matrix and a
                // visible global rectangle the visible rectangle's height is used instead.
                if (nestedScrollView.getMatrix().isIdentity()) {
                    if (!nestedScrollView.getGlobalVisibleRect(rect)) {
                        height = nestedScrollView.getHeight();
                    } else {
                        height = rect.height();
                    }

                    height2 = height;
                }

                switch (action) {
                    case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    case android.R.id.accessibilityActionScrollDown:
                        // One page is the viewport minus top and bottom padding. For example,
                        // height 800 with padding 16 and 16 gives 768, so from scrollY 0 with
                        // range 500 the target is capped at 500. The delta from the current scroll
                        // goes to o, and true is returned only if the position changes.
                        int paddingBottom = height2 - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        int min = Math.min(nestedScrollView.getScrollY() + paddingBottom, nestedScrollView.getScrollRange());
                        if (min != nestedScrollView.getScrollY()) {
                            nestedScrollView.o(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    case android.R.id.accessibilityActionScrollUp:
                        paddingBottom = height2 - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        // Moves back one page but not below 0, returning false when already at the
                        // top.
                        paddingBottom = Math.max(nestedScrollView.getScrollY() - paddingBottom, 0);
                        if (paddingBottom != nestedScrollView.getScrollY()) {
                            nestedScrollView.o(0 - nestedScrollView.getScrollX(), paddingBottom - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                }
                return false;
            default:
                return super.performAccessibilityAction(view, action, arguments);
        }
    }

}
