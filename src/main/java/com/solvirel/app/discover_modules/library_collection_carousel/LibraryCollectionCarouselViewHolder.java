/*
 * Holds the horizontal carousel RecyclerView of a library collection entry in the discover list.
 */
package com.solvirel.app.discover_modules.library_collection_carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverBaseViewHolder;
import com.solvirel.app.reader0.R;

public final class LibraryCollectionCarouselViewHolder extends DiscoverBaseViewHolder {
    @BindView(R.id.carousel)
    public RecyclerView recyclerView;

    public LibraryCollectionCarouselViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Runs after bind, since recyclerView is null before it; orientation 0 is horizontal and
        // items are not laid out in reverse.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
