/*
 * Shows the documents of one collection in a RecyclerView grid and fetches them from the API one
 * page at a time. onCreate reads the collection id, the header texts and the publisher id from the
 * arguments. onCreateView builds the adapter chain, a document grid adapter wrapped in a
 * loading-footer adapter, and then calls loadItems. loadItems either enqueues a page request whose
 * callback receives this fragment or, when offline, replaces the header with an error message. The
 * public fields are the state that the callback and the layout listener share with this fragment.
 */
package com.solvirel.app.ui.fragments;

import com.solvirel.api.ApiClient;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiRequest3;
import unnamed.DocumentGridAdapter;
import unnamed.DocumentRequestBuilder;
import unnamed.GridLayoutSizer;
import unnamed.HeaderBinding;
import unnamed.LoadingFooterAdapter;
import unnamed.NetworkState;
import unnamed.ResponseCallback;
import unnamed.StringBuilderUtils;
import unnamed.UserManager2;

public class GridCollectionFragment extends Fragment {
    public String subtitle, description;
    public LoadingFooterAdapter adapter;
    public GridLayoutManager layoutManager;
    public int publisherId;
    public boolean isLoading = false;
    public int page;
    public int collectionId = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid_collection, container, false);

        DocumentGridAdapter contentAdapter = new DocumentGridAdapter();
        contentAdapter.documents = new ArrayList<>();
        contentAdapter.activity = getActivity();
        // The header starts with the collection subtitle and description, and loadItems replaces
        // it when the device is offline.
        contentAdapter.header = new HeaderBinding(this.subtitle, this.description, 2);
        this.adapter = new LoadingFooterAdapter(contentAdapter);
        // Each new view restarts at page 1, so a rebuilt view reloads from the first page even
        // though the retained instance keeps its other fields.
        this.page = 1;

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);

        this.layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(this.layoutManager);

        // Adjusts the grid once the view has been laid out
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutSizer(this, rootView, recyclerView));

        // Called last because loadItems reads this.adapter, which must already be assigned.
        loadItems();

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes while the view
        // itself is rebuilt.
        setRetainInstance(true);

        Bundle args = getArguments();
        this.collectionId = args.getInt("collection_id");
        args.getString("collection_title");
        this.subtitle = args.getString("collection_subtitle");
        this.description = args.getString("collection_description");
        // Defaults to 0 when the argument is absent, and loadItems compares it with the signed-in
        // user's id.
        this.publisherId = args.getInt("collection_publisher_id", 0);
    }

    /**
     * Shows the loading footer and requests the current page, or shows the offline message.
     */
    public final void loadItems() {
        // The footer is shown before either branch runs, so it is also visible in the offline
        // case.
        this.adapter.showFooter();

        if (NetworkState.isOnline()) {
            ApiRequest3 requestBuilder = new DocumentRequestBuilder(15);
            HashMap params = requestBuilder.params;
            params.put("collection_id", this.collectionId);
            // Asks for ten documents of the page held in this.page, and the next line adds
            // page_count and rating under the extras key.
            params.put("page_size", 10);
            params.put("page", this.page);
            requestBuilder.addParam(new String[]{"page_count", "rating"}, "extras");
            ApiClient.get(requestBuilder).enqueue(new ResponseCallback(5, this));
        } else {
            DocumentGridAdapter contentAdapter = (DocumentGridAdapter) this.adapter.delegate;
            String statusMessage = this.getResources().getString(R.string.try_again_connection_failure);
            String emptyCopy = null;
            // Only the collection's own publisher also sees the empty-collection text, and for
            // anyone else the second header text stays null.
            if (UserManager2.instance.getUserId() == this.publisherId) {
                emptyCopy = this.getResources().getString(R.string.empty_my_collection_desc);
            }
            // Position 0 of the grid adapter is then reported as changed, so the replaced header
            // binding is bound again.
            contentAdapter.header = new HeaderBinding(statusMessage, emptyCopy, 2);
            ((DocumentGridAdapter) this.adapter.delegate).notifyItemChanged(0);
        }
    }
}
