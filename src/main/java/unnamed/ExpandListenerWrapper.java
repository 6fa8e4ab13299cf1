/*
 * Adapts a MenuItem.OnActionExpandListener. Before each collapse or expand callback, the menu item
 * is passed through menuWrapper.a0, and the result is handed to the wrapped listener. That
 * listener's boolean is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final androidx.appcompat.view.menu.a menuWrapper;
    public final MenuItem.OnActionExpandListener listener;

    public ExpandListenerWrapper(androidx.appcompat.view.menu.a menuWrapper, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.menuWrapper = menuWrapper;
        this.listener = onActionExpandListener;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return this.listener.onMenuItemActionCollapse(this.menuWrapper.a0(menuItem));
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return this.listener.onMenuItemActionExpand(this.menuWrapper.a0(menuItem));
    }
}
