/*
 * Binds the search result holder's page label and text views from its row layout, requiring both
 * ids to exist with the imported TextView type. Unbind clears both references and may run only
 * once; a second call throws IllegalStateException.
 */
package com.solvirel.app.viewer.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
    private SearchResultViewHolder target;

    public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
        this.target = target;

        target.searchResultPage = Utils.findRequiredViewAsType(source, R.id.searchResultPage, "field 'searchResultPage'", TextView.class);
        target.searchResultText = Utils.findRequiredViewAsType(source, R.id.searchResultText, "field 'searchResultText'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the guard above.
        this.target = null;

        target.searchResultPage = null;
        target.searchResultText = null;
    }
}
