package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * The query of a SearchMenuItemHelper's search field, handed to the screen it searches (its
 * SearchController) as it is typed and when it is submitted; submitting also drops the field's
 * focus. (SearchQueryListener is the search screen's own listener, another shape.)
 */
public final class SearchMenuQueryListener implements SearchView.OnQueryTextListener {
    public final SearchMenuItemHelper helper;

    public SearchMenuQueryListener(SearchMenuItemHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        SearchController controller = helper.searchController;
        controller.onQueryTextChange(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchController controller = helper.searchController;
        controller.submitSearchQuery(query);
        helper.searchView.clearFocus();
        return true;
    }
}
