/*
 * Accessibility delegate for a RecyclerView that lets the base behaviour run first and then hands
 * actions, node info and events to the layout manager, skipped while recyclerView.S() is true or
 * no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public RecyclerItemDelegate itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView2) {
        recyclerView = recyclerView2;
        // The field has no initializer, so it is still null here and a new RecyclerItemDelegate is
        // always created.
        RecyclerItemDelegate existing = this.itemDelegate;
        if (existing != null) {
            itemDelegate = existing;
            return;
        }
        itemDelegate = new RecyclerItemDelegate(this);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!recyclerView.S() && recyclerView.getLayoutManager() != null) {
            return recyclerView.getLayoutManager().u0(action, args);
        }
        return false;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        // Goes to defaultDelegate directly with the wrapped platform node info rather than through
        // super.
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        if (!recyclerView.S() && recyclerView.getLayoutManager() != null) {
            androidx.recyclerview.widget.e layoutManager = recyclerView.getLayoutManager();
            RecyclerView owner = layoutManager.e;
            layoutManager.g0(owner.i, owner.J0, info);
        }
    }

    @Override
    public final void onRequestSendAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onRequestSendAccessibilityEvent(host, event);
        // The host's own layout manager receives the event, while S() is still checked on the
        // stored view.
        if ((host instanceof RecyclerView) && !recyclerView.S()) {
            RecyclerView recyclerView2 = (RecyclerView) host;
            if (recyclerView2.getLayoutManager() != null) {
                recyclerView2.getLayoutManager().f0(event);
            }
        }
    }
}
