package unnamed;

import android.view.View;

import component.TextView;

/**
 * The views of the search "no results" overview row: its root and the title that names the query.
 */
public final class SearchViewHolder {
    public final View root;
    public final TextView titleView;

    public SearchViewHolder(View root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }
}
