/*
 * Shows a full vertical list of articles passed in through the fragment arguments, using the title
 * and optional subtitle from the same bundle. The adapter is built in onViewCreated and exposed
 * through getAdapterWithAnalytics. Scrolling is reported through an AdapterWrapper and drives a
 * ScrollingTitleManager that uses the activity's action bar.
 */
package com.solvirel.app.discover_modules.article_publication_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import component.ContentStateView;

import java.util.ArrayList;

import unnamed.BaseCarouselAdapter;
import unnamed.AdapterWrapper;
import unnamed.ContentState2;
import unnamed.DividerItemDecoration3;
import unnamed.PublicationListAdapter;
import unnamed.ScrollingTitleManager;

public class ArticlePublicationListViewAllFragment extends AnalyticsFragment {

    public RecyclerView recyclerView;
    public ContentStateView contentState;
    public PublicationListAdapter adapter;

    @Override
    public BaseCarouselAdapter getAdapterWithAnalytics() {
        // Null until onViewCreated has run.
        return this.adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.modules_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.moduleList);
        contentState = view.findViewById(R.id.contentState);
        // Set to LOADING and then to OK_HIDDEN later in this same method, because the data comes
        // from arguments and needs no request.
        contentState.setState(ContentState2.LOADING);

        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key gives a null list here.
        ArrayList articlesInPublication = requireArguments().getParcelableArrayList("module_data");
        String title = requireArguments().getString("title");
        // A missing title becomes "" so the adapter and the title manager get a non-null string;
        // subtitle may still be null.
        if (title == null) title = "";
        String subtitle = requireArguments().getString("subtitle");
        adapter = new PublicationListAdapter(this, articlesInPublication, title, subtitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration3(requireContext(), R.drawable.module_divider, adapter));
        contentState.setState(ContentState2.OK_HIDDEN);
        // Set after setAdapter, so the adapter holds the list it is attached to.
        adapter.recyclerView = recyclerView;
        // The empty array means the wrapper forwards to the adapter alone.
        recyclerView.addOnScrollListener(new AdapterWrapper(adapter, new RecyclerView.OnScrollListener[0]));

        // Throws ClassCastException unless the host activity is a SolvirelActionBarActivity.
        ScrollingTitleManager scrollingTitleManager = new ScrollingTitleManager(title, (SolvirelActionBarActivity) requireActivity());
        scrollingTitleManager.bindRecyclerView(recyclerView);
    }
}
