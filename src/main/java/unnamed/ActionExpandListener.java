package unnamed;

import android.view.MenuItem;

/**
 * Expanding and collapsing a search menu item; kind 3 is SearchMenuItemHelper's item, whose screen
 * (its SearchController) turns search mode on when the field opens and resets the search when it
 * closes; kind 2 is the recent titles page's (LibraryMenuHandler), whose closing shows every title
 * again. Both always let the item expand or collapse.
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
            case 2:
                return true;
            case 3: {
                ((SearchMenuItemHelper) this.target).searchController.setSearchActive();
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
            case 2:
                ((LibraryMenuHandler) this.target).onQuery(null);
                return true;
            case 3: {
                ((SearchMenuItemHelper) this.target).searchController.resetSearch();
                return true;
            }
            default:
                ErrorReporter.unreachable();
                return true;
        }
    }
}
