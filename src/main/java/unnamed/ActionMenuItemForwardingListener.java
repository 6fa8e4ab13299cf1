/*
 * Connects drag-to-open forwarding on an action menu item view to that view's popup.
 */
package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

public final class ActionMenuItemForwardingListener extends ForwardingListener {
    public final ActionMenuItemView menuItemView;

    public ActionMenuItemForwardingListener(final ActionMenuItemView menuItemView) {
        this.menuItemView = menuItemView;
        super(menuItemView);
    }

    @Override
    public final ShowableListMenu getPopup() {
        // With no PopupCallback on the view there is no popup, and null is returned.
        final PopupCallback popupCallback = this.menuItemView.A;
        if (popupCallback != null) {
            return popupCallback.getPopup();
        }
        return null;
    }

    @Override
    public final boolean onForwardingStarted() {
        final ActionMenuItemView menuItemView = this.menuItemView;
        final ItemInvoker v = menuItemView.v;
        // The item is invoked through the view's ItemInvoker. Forwarding counts as started only if
        // that call succeeds and the popup is then showing; otherwise false is returned.
        if (v != null && v.invokeItem(menuItemView.d)) {
            final ShowableListMenu popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
