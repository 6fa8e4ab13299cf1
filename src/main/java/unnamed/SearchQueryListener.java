/*
 * Connects a SearchView to a LibraryMenuHandler: each text change goes to onQuery, and submit only
 * clears focus.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final LibraryMenuHandler presenter;
    public final SearchView searchView;

    public SearchQueryListener(SearchView searchView, LibraryMenuHandler presenter) {
        this.searchView = searchView;
        this.presenter = presenter;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // getClass throws NullPointerException on a null query before the presenter sees it.
        query.getClass();
        this.presenter.onQuery(query);
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String it) {
        this.searchView.clearFocus();
        return true;
    }
}
