/*
 * Connects a LibraryCollectionEmptyStateViewHolder to its layout by looking up the required
 * contentStateView, and releases that reference in unbind.
 */
package com.solvirel.app.discover_modules.collection_empty_state;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.ContentStateView;

public final class LibraryCollectionEmptyStateViewHolder_ViewBinding implements Unbinder {
    private LibraryCollectionEmptyStateViewHolder target;

    public LibraryCollectionEmptyStateViewHolder_ViewBinding(LibraryCollectionEmptyStateViewHolder libraryCollectionEmptyStateViewHolder, View view) {
        this.target = libraryCollectionEmptyStateViewHolder;
        // A required lookup throws at bind time if the view is missing or of another type, so the
        // field is non-null afterwards.
        libraryCollectionEmptyStateViewHolder.contentStateView = Utils.findRequiredViewAsType(view, R.id.contentStateView, "field 'contentStateView'", ContentStateView.class);
    }

    @Override
    public void unbind() {
        // unbind works once: it clears the target and the field, and a second call throws
        // IllegalStateException.
        LibraryCollectionEmptyStateViewHolder libraryCollectionEmptyStateViewHolder = this.target;
        if (libraryCollectionEmptyStateViewHolder != null) {
            this.target = null;
            libraryCollectionEmptyStateViewHolder.contentStateView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
