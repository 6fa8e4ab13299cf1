/*
 * Binds a menu item to the SearchView that serves as its action view. The constructor throws
 * NullPointerException when the item has no action view, then casts the view to SearchView.
 * setupListeners must be called afterwards. It attaches the expand listener and the query-text
 * listener, and, when the view has a close button, a click listener that also receives the search
 * text field.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.solvirel.app.reader0.R;

/**
 * Helper class to wire a {@link MenuItem} as a {@link SearchView}.
 */
public final class SearchMenuItemHelper {
    public final MenuItem menuItem;
    public final SearchView searchView;

    public SearchController searchController;

    public SearchMenuItemHelper(MenuItem menuItem) {
        this.menuItem = menuItem;
        final View actionView = menuItem.getActionView();
        actionView.getClass();
        searchView = (SearchView) actionView;
    }

    public final void setupListeners() {
        menuItem.setOnActionExpandListener(new ActionExpandListener(3, this));
        searchView.setOnQueryTextListener(new SearchMenuQueryListener(this));
        final View closeBtn = searchView.findViewById(R.id.search_close_btn);
        final EditText searchEt = (EditText) searchView.findViewById(R.id.search_src_text);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new ActionClickListener(28, searchEt, this));
        }
    }
}
