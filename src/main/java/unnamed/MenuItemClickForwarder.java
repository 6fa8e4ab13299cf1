/*
 * Forwards toolbar menu clicks to the host's callback and returns its result as the handled flag.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class MenuItemClickForwarder implements Toolbar.OnMenuItemClickListener {
    public final ToolbarMenuHost host;

    public MenuItemClickForwarder(ToolbarMenuHost toolbarMenuHost) {
        this.host = toolbarMenuHost;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The first argument is always 0.
        return this.host.callback.onMenuItemSelected(0, menuItem);
    }
}
