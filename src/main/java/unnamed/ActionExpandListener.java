package unnamed;

import android.view.MenuItem;

/**
 * Expanding and collapsing a search menu item; kind 3 is SearchMenuItemHelper's item, whose screen
 * (its SearchController) turns search mode on when the field opens and resets the search when it
 * closes. Both always let the item expand or collapse.
 */
public final class ActionExpandListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    public final Object target;

    public ActionExpandListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        switch (this.kind) {
            case 3: {
                SearchController controller = ((SearchMenuItemHelper) this.target).searchController;
                controller.setSearchActive();
                return true;
            }
            default:
                ErrorReporter.unreachable();
                return true;
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        switch (this.kind) {
            case 3: {
                SearchController controller = ((SearchMenuItemHelper) this.target).searchController;
                controller.resetSearch();
                return true;
            }
            default:
                ErrorReporter.unreachable();
                return true;
        }
    }
}
