/*
 * Fills LibraryContentFilterViewHolder's libraryFilterView from a source view and clears it again;
 * each instance supports one unbind, and a second one throws.
 */
package com.solvirel.app.discover_modules.library_content_filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class LibraryContentFilterViewHolder_ViewBinding implements Unbinder {
    private LibraryContentFilterViewHolder target;

    public LibraryContentFilterViewHolder_ViewBinding(LibraryContentFilterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming "field 'libraryFilterView'" when the
        // ID is absent or the view is not a LibraryFilterView, so a layout change shows up at bind
        // time.
        target.libraryFilterView = Utils.findRequiredViewAsType(source, R.id.libraryFilterView, "field 'libraryFilterView'", LibraryFilterView.class);
    }

    @Override
    public void unbind() {
        LibraryContentFilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the null check above catch any second unbind.
        this.target = null;

        target.libraryFilterView = null;
    }
}
