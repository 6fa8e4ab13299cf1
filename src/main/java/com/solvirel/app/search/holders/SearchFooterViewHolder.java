/*
 * Binds a footer row that has a single button for opening one content type in full. The
 * constructor looks the button up once, and each bind sets the button's text from the item's group
 * title. Each bind also adds a click handler that asks the parent SearchFragment to open that
 * group's content type.
 */
package com.solvirel.app.search.holders;

import android.view.View;
import android.widget.TextView;

import unnamed.Logger;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.BaseSearchFragment;
import com.solvirel.app.search.SearchFragment;
import com.solvirel.app.search.SearchResultItem;

public class SearchFooterViewHolder extends BaseSearchViewHolder {

    private TextView viewAllButton;

    public SearchFooterViewHolder(View itemView, BaseSearchFragment fragment) {
        super(itemView, fragment);
        viewAllButton = (TextView) itemView.findViewById(R.id.btnViewAll);
    }

    @Override
    public void bind(final SearchResultItem item) {
        if (item != null && item.getGroup() != null) {
            viewAllButton.setVisibility(View.VISIBLE);
            viewAllButton.setText(viewAllButton.getContext().getString(R.string.view_all_x, item.getGroup().getTitle()));
            // The listener captures this item, so every rebind replaces it; the click casts the
            // parent fragment to SearchFragment and fails if it is anything else.
            viewAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchFragment)fragment.getParentFragment()).openContentType(item.getGroup().getContentType());
                }
            });
        } else {
            // The button's visibility and listener are not reset here, so a recycled holder keeps
            // whatever an earlier bind gave it.
            Logger.logError("SearchFooterViewHolder", "data for item is null");
        }
    }
}
