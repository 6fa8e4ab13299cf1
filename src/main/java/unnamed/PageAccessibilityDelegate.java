/*
 * Accessibility delegate for one pager page. It asks traversal to visit this page after the view
 * at position − 1 whenever more than one page view is tracked. When a child reports accessibility
 * focus, it makes this position the pager's current item before passing the event on unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.HashMap;

public final class PageAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ShelfPresenter pager;
    public final int position;

    public PageAccessibilityDelegate(ShelfPresenter shelfPresenter, int position) {
        this.pager = shelfPresenter;
        this.position = position;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        host.getClass();
        delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        HashMap viewsByPosition = this.pager.viewsByPosition;
        if (viewsByPosition.size() > 1) {
            // For position 0 the lookup uses key -1, which yields null unless such a key was
            // stored.
            info.setTraversalAfter((View) viewsByPosition.get(this.position - 1));
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        host.getClass();
        child.getClass();
        event.getClass();
        // 32768 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED.
        if (event.getEventType() == 32768) {
            this.pager.presenter.setCurrentItem(this.position);
        }
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }
}
