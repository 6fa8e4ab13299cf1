/*
 * Holds one list row whose main child is a LibraryFilterView, looked up by R.id.libraryFilterView
 * when the holder is built and exposed through a getter for whoever fills the row.
 */
package com.solvirel.app.discover_modules.library_content_filter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverBaseViewHolder;
import com.solvirel.app.reader0.R;

public final class LibraryContentFilterViewHolder extends DiscoverBaseViewHolder {

    @BindView(R.id.libraryFilterView)
    public LibraryFilterView libraryFilterView;

    public LibraryContentFilterViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the field is set before any caller can reach
        // getLibraryFilterView.
        ButterKnife.bind(this, itemView);
    }

    public final LibraryFilterView getLibraryFilterView() {
        return libraryFilterView;
    }
}
