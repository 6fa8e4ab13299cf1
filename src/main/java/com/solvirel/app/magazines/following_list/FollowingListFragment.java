/*
 * Shows a list of documents as a grid. onCreate takes the documents from the fragment arguments
 * and fetches a HomeContentTypeStore from the app container. onCreateView builds a
 * FollowListAdapter over those documents and lays it out with a GridLayoutManager whose column
 * count comes from a resource. The same adapter is returned from getAdapterWithAnalytics for the
 * analytics base class.
 */
package com.solvirel.app.magazines.following_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;

import unnamed.AdapterWrapper;
import unnamed.AppContainer;
import unnamed.BaseCarouselAdapter;
import unnamed.FollowListAdapter;
import unnamed.FollowingGridSpacing;
import unnamed.FollowingItemDecoration;
import unnamed.FollowingSpanSizeLookup;
import unnamed.HomeContentTypeStore;

/**
 * Fragment that displays the user's Following List
 */
public final class FollowingListFragment extends AnalyticsFragment {
    public int columns;

    public HomeContentTypeStore homeContentTypeStore;
    public RecyclerView recyclerView;
    public FollowListAdapter adapter;
    public ArrayList documents;

    @Override
    public final BaseCarouselAdapter getAdapterWithAnalytics() {
        return adapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a "documents" parcelable list before
        // onCreate runs.
        documents = getArguments().getParcelableArrayList("documents");
        homeContentTypeStore = (HomeContentTypeStore) AppContainer.component.homeContentTypeStoreProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.follow_list_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The column count is read each time the view is created, so the grid follows the current
        // configuration's resource value.
        columns = getResources().getInteger(R.integer.magazine_list_columns);
        adapter = new FollowListAdapter(documents, this);
        recyclerView.setAdapter(adapter);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new FollowingSpanSizeLookup(0, this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FollowingItemDecoration(recyclerView.getContext()));
        recyclerView.addItemDecoration(new FollowingGridSpacing(recyclerView.getContext(), columns));
        // The adapter keeps a reference to its RecyclerView, and an AdapterWrapper around it is
        // registered to receive scroll events.
        adapter.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new AdapterWrapper(adapter, new RecyclerView.OnScrollListener[0]));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The magazine discover source is cleared only when the activity is finishing, so a
        // configuration change that recreates this fragment keeps the cached data.
        if (getActivity().isFinishing()) {
            homeContentTypeStore.getOrCreateStore("magazine", "content_type").getDiscoverSource().clear();
        }
    }

}
