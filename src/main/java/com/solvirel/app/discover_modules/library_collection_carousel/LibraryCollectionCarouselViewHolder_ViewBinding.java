/*
 * Resolves the carousel RecyclerView by id into LibraryCollectionCarouselViewHolder.recyclerView
 * and clears it in unbind.
 */
package com.solvirel.app.discover_modules.library_collection_carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class LibraryCollectionCarouselViewHolder_ViewBinding implements Unbinder {
    private LibraryCollectionCarouselViewHolder target;

    public LibraryCollectionCarouselViewHolder_ViewBinding(LibraryCollectionCarouselViewHolder libraryCollectionCarouselViewHolder, View view) {
        this.target = libraryCollectionCarouselViewHolder;
        // The required lookup throws at bind time if R.id.carousel is missing or not a
        // RecyclerView, which lets the holder's constructor use the field directly.
        libraryCollectionCarouselViewHolder.recyclerView = Utils.findRequiredViewAsType(view, R.id.carousel, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind reach the IllegalStateException.
        LibraryCollectionCarouselViewHolder libraryCollectionCarouselViewHolder = this.target;
        if (libraryCollectionCarouselViewHolder != null) {
            this.target = null;
            libraryCollectionCarouselViewHolder.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
