/*
 * A single click listener class serving three SearchView actions, chosen by action. 0 calls f(). 1
 * clears the text of M and L, then calls i(). Any other value calls k().
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final SearchView searchView;
    public final int action;

    public SearchViewClickListener(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = SearchView.l0;
                this.searchView.f();
                return;
            case 1:
                SearchView searchView = this.searchView;
                // Both fields are emptied before i() runs, so i() sees empty text.
                searchView.M.setText("");
                searchView.L.setText("");
                searchView.i();
                return;
            default:
                int i2 = SearchView.l0;
                this.searchView.k();
                return;
        }
    }
}
