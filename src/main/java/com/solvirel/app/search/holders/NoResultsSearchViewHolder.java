/*
 * A view holder whose bind ignores the item, so the row always shows its inflated layout
 * unchanged, with no per-item data or listeners.
 */
package com.solvirel.app.search.holders;

import android.view.View;

import com.solvirel.app.search.BaseSearchFragment;
import com.solvirel.app.search.SearchResultItem;

public final class NoResultsSearchViewHolder extends BaseSearchViewHolder {

    public NoResultsSearchViewHolder(View itemView, BaseSearchFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public void bind(SearchResultItem item) {
    }
}
