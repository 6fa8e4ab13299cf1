/*
 * Shows a paged list of podcast episodes whose view model gets the fragment arguments plus a
 * title. The base adapter is wrapped in a loading-footer adapter that the view model's loading
 * state shows or hides. A pagination scroll listener on the list asks the view model for more
 * items. A load-more event from the view model re-runs that pagination check without a real
 * scroll, sort changes reach the view model through the action listener, and any touch on the list
 * hides the keyboard.
 */
package com.solvirel.presentation.modules.refactor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import el.PodcastEpisodeListViewModel
import em.KeyboardUtils
import em.PaginationScrollListener
import jg.SortHeaderModule
import pv.ArgumentsViewModelFactory
import unnamed.LoadingFooterAdapter
import unnamed.ModuleListAdapter

class PodcastEpisodeListFragment : BaseModuleListFragment() {

    companion object {
    }

    private val viewModel: PodcastEpisodeListViewModel by createViewModelLazy(PodcastEpisodeListViewModel::class, { viewModelStore }) {
        val args = arguments
        args?.putString("title", activity?.getString(R.string.all_episodes_title))

        ArgumentsViewModelFactory(args)
    }

    override fun provideViewModel(): PodcastEpisodeListViewModel {
        return viewModel
    }

    /**
     * Set only in createAdapter. Reading it before that call throws, so applyLoadingState depends
     * on createAdapter having run first.
     */
    private lateinit var rvAdapter: LoadingFooterAdapter<*>
    override fun createAdapter(): RecyclerView.Adapter<*> {
        rvAdapter = LoadingFooterAdapter((super.createAdapter() as ModuleListAdapter))
        return rvAdapter
    }

    private var searchEnabled = false
    override fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    override fun provideActionListener(): SortHeaderModule.Listener {
        return sortListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val loadMoreObserver: Observer<Void?> = Observer {
        scrollToLoadMore(it)
    }

    private lateinit var loadMoreListener: LoadMoreListener

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are added before loadMoreListener is assigned. LiveData delivers to the
        // view lifecycle owner only once it is started, which is after this method returns.
        provideViewModel().getLoadMoreEvent().observe(viewLifecycleOwner, loadMoreObserver)
        provideViewModel().getLoadingState().observe(viewLifecycleOwner) { applyLoadingState(it) }

        loadMoreListener = LoadMoreListener()
        requireView().findViewById<RecyclerView>(il.R.id.moduleList)
            .addOnScrollListener(loadMoreListener)

        requireView().findViewById<RecyclerView>(il.R.id.moduleList)
            .setOnTouchListener { view, event ->
                hideKeyboardOnTouch(view, event)
            }
    }

    // Re-runs the pagination check as if the list had been scrolled
    private fun scrollToLoadMore(v: Void?) {
        loadMoreListener.onScrolled(requireView().findViewById(il.R.id.moduleList), 0, 0)
    }

    /**
     * Only the Loading state shows the footer, and every other state hides it.
     */
    private fun applyLoadingState(loadingState: PodcastEpisodeListViewModel.LoadingState) {
        if (loadingState == PodcastEpisodeListViewModel.LoadingState.Loading) {
            rvAdapter.showLoading()
        } else {
            rvAdapter.hideLoading()
        }
    }

    // Does not consume the touch, so the list still scrolls
    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        KeyboardUtils.hideKeyboard(activity)
        return false
    }

    private inner class LoadMoreListener : PaginationScrollListener() {
        /**
         * This value is handed to the base pagination listener, which calls onLoadMore when its
         * own check passes. onLoadMore just forwards to loadMore.
         */
        private val visibleThreshold = 10

        override fun getVisibleThreshold(): Int {
            return visibleThreshold
        }

        override fun onLoadMore(recyclerView: RecyclerView) {
            provideViewModel().loadMore()
        }
    }

    /**
     * The header's chosen sort type goes straight to the view model, which owns the reordering.
     */
    private val sortListener: SortHeaderModule.Listener = object : SortHeaderModule.Listener {
        override fun onSortTypeChanged(newSortType: PodcastEpisodeListViewModel.SortType) {
            provideViewModel().setSortType(newSortType)
        }
    }
}
