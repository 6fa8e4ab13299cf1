/*
 * Shows podcast episodes in the module list, adds a loading footer and drives paging from
 * view-model state. createRecyclerViewAdapter wraps the base adapter and keeps the wrapper, and
 * onViewCreated later shows or hides its footer from stateFlow. A scroll listener on the list is
 * reset from loadState whenever loading begins.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView.Adapter
import unnamed.LoadingFooterAdapter
import unnamed.ScreenLoadState
import unnamed.ModuleRecyclerAdapter
import unnamed.PodcastEpisodeScrollListener
import unnamed.PodcastEpisodesState
import unnamed.PodcastEpisodesViewModel
import unnamed.StandardLoading
import unnamed.ViewModelFactory

internal class PodcastEpisodeListFragment: ModuleListFragment() {

    private lateinit var rvAdapter: LoadingFooterAdapter

    override fun createRecyclerViewAdapter(): Adapter<*> {
        // The base adapter must be a ModuleRecyclerAdapter, or the cast throws ClassCastException.
        return LoadingFooterAdapter(super.createRecyclerViewAdapter() as ModuleRecyclerAdapter).also {
            rvAdapter = it
        }
    }

    /**
     * The owner is this fragment, so the view model is scoped to the fragment and not to its
     * activity.
     */
    override val viewModel: PodcastEpisodesViewModel by viewModels({this}) {ViewModelFactory(0, arguments)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer shows only while the state equals StandardLoading, and any other state hides
        // it.
        viewModel.stateFlow.observe(viewLifecycleOwner) { state: PodcastEpisodesState ->
            if(state == StandardLoading) {
                rvAdapter.showFooter()
            } else {
                rvAdapter.hideFooter()
            }
        }

        val scrollListener = PodcastEpisodeScrollListener(this, moduleListView)
        moduleListView.addOnScrollListener(scrollListener)

        // Resets the paging state whenever a new load starts
        viewModel.loadState.observe(viewLifecycleOwner) { loadingState: ScreenLoadState ->
            if(loadingState == ScreenLoadState.LOADING) {
                // Only LOADING touches the listener; other load states leave isLoading and
                // currentPage unchanged.
                scrollListener.isLoading = true
                scrollListener.currentPage = 1
            }
        }
    }
}
