/*
 * View holder whose bind ignores the search item, leaving the view as created; construction only
 * passes the view and callbacks to SearchViewHolder.
 */
package com.solvirel.app.search.holders;

import android.view.View;

import com.solvirel.app.search.SearchCallbacks;
import com.solvirel.app.search.SearchItem;

public class SearchSpinnerViewHolder extends SearchViewHolder {

    public SearchSpinnerViewHolder(View itemView, SearchCallbacks searchCallbacks) {
        super(itemView, searchCallbacks);
    }

    @Override
    public void bind(SearchItem item) {
        // Nothing
    }

}
