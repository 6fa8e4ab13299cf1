/*
 * Shows a module list backed by a view model built from the fragment arguments plus a title. An
 * options-menu search box and a filter listener both drive that view model. Filter changes pass
 * the types of the selected filters to applyFilters, and submitted filters only go to analytics.
 * Search text changes and submits both run a search, and expanding or collapsing the search item
 * moves the view model in or out of search mode.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import ch.FilterListener
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SearchItemHelper
import com.solvirel.app.ui.SearchListener
import com.solvirel.presentation.modules.refactor.BaseModuleListFragment
import dl.LatestFollowingViewModel
import dy.Filter
import hi.FilterAnalytics
import pv.ArgumentsViewModelFactory

class LatestFollowingListFragmentOld : BaseModuleListFragment(), FilterListener {

    /**
     * The factory block runs on first access and writes the title into the fragment's own
     * arguments bundle, so the view model finds it there. With null arguments the factory gets
     * null and no title.
     */
    private val viewModel: LatestFollowingViewModel by createViewModelLazy(LatestFollowingViewModel::class, { viewModelStore }) {
        val args = arguments
        args?.putString("title", activity?.getString(R.string.latest_following_title))

        ArgumentsViewModelFactory(args)
    }

    override fun provideViewModel(): LatestFollowingViewModel {
        return viewModel
    }

    private var searchEnabled = false

    override fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    override fun provideActionListener(): FilterListener {
        return filterListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A search mode left over from an earlier menu is ended before the new search item is
        // inflated, so the mode is entered again only through onSearchExpanded on this item.
        if (provideViewModel().getMode() == LatestFollowingViewModel.Mode.SEARCH) {
            provideViewModel().exitSearchMode()
        }

        inflater.inflate(R.menu.search_filter_item, menu)
        val searchItem = menu.findItem(R.id.searchFilter)
        if (searchItem != null) {
            val searchItemHelper = SearchItemHelper(searchItem)
            searchItemHelper.init()
            searchItemHelper.setHint(SolvirelApp.instance.getString(R.string.search))
            searchItemHelper.setSearchListener(searchListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val filterListener: FilterListener = object : FilterListener {

        private val filtersLiveData = MutableLiveData<List<Filter>>()

        override fun getFilters(): MutableLiveData<List<Filter>> {
            return filtersLiveData
        }

        // Example: a selected filter of type X plus an unselected one of type Y give [X]. Filters
        // that are not Selectable are skipped, an empty input sends an empty list, and a type
        // string matching no FilterType name makes valueOf throw.
        override fun onFiltersChanged(filters: List<Filter>) {
            val mediaSubTypes: MutableList<LatestFollowingViewModel.FilterType> = ArrayList()
            for (filter in filters) {
                val mediaFilter = filter as? Filter.Selectable
                val filterType = if (mediaFilter?.isSelected() == true) {
                    LatestFollowingViewModel.FilterType.valueOf(filter.getType())
                } else {
                    null
                }
                filterType?.let { mediaSubTypes.add(it) }
            }

            provideViewModel().applyFilters(mediaSubTypes)
        }

        override fun onFiltersSubmitted(filters: List<Filter>) {
            FilterAnalytics.trackFilters(filters)
        }
    }

    /**
     * Clearing the search does nothing here, so the view model keeps the results of the last query
     * until new text arrives.
     */
    private val searchListener: SearchListener = object : SearchListener {
        override fun onSearchCleared() {}
        override fun onQueryTextChange(query: String) {
            provideViewModel().search(query)
        }

        override fun onQueryTextSubmit(query: String) {
            provideViewModel().search(query)
        }

        override fun onSearchExpanded() {
            provideViewModel().enterSearchMode()
        }

        override fun onSearchCollapsed() {
            provideViewModel().exitSearchMode()
        }
    }
}
