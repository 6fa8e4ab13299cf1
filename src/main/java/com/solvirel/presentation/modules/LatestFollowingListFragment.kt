/*
 * Lists latest-following modules with a toolbar search item and changes the list's empty-state
 * content to match search results from the view model. The view model is created lazily from the
 * fragment arguments plus a title string. onViewCreated builds the SearchMenuProvider from the
 * view model's search filters and starts observing searchResult. The options-menu callbacks read
 * that provider, so they depend on the view having been created first.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import component.ContentStateView
import unnamed.ActionExpandListener
import unnamed.HiddenState
import unnamed.LatestFollowingViewModel
import unnamed.NoSearchResults
import unnamed.SearchMenuProvider
import unnamed.SearchQueryListener
import unnamed.SearchResult
import unnamed.ViewModelFactory

internal class LatestFollowingListFragment : ModuleListFragment() {

    override var isScrollingTitle: Boolean = false

    /**
     * The view model is created on first access. If arguments exist, the title is written into
     * that same Bundle before it reaches the factory; if arguments is null, the factory gets null.
     */
    override val viewModel: LatestFollowingViewModel by viewModels {
        ViewModelFactory(0, arguments?.apply {
            putString(
                "title", activity?.getString(R.string.latest_following_title)
            )
        })
    }
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuProvider: SearchMenuProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val provider = menuProvider
        inflater.inflate(R.menu.search_filter_item, menu)
        // Returns early if the inflated menu has no such item or its action view is not a
        // SearchView, and the menu is then left without query or expand listeners.
        val searchItem = menu.findItem(R.id.searchFilter) ?: return
        val searchView = searchItem.actionView as? SearchView ?: return
        searchView.queryHint = provider.queryHint
        searchView.setOnQueryTextListener(SearchQueryListener(searchView, provider))
        searchItem.setOnActionExpandListener(ActionExpandListener(provider))
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Requires the menu provider to be set up
        val provider = menuProvider
        // Reports true only for the search id, so every other item counts as unhandled.
        return item.itemId == R.id.search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuProvider = SearchMenuProvider(
            hostFragment = this,
            searchFilters = viewModel.searchFilters,
            queryHint = getString(R.string.search)
        )
        val contentStateView = view.findViewById<ContentStateView>(R.id.contentState)

        viewModel.searchResult.observe(viewLifecycleOwner) { searchResult ->
            contentStateView.setEmptyState(searchResult)
        }
    }

    /**
     * NoSearchResults shows the no-results image and a title formatted with the query. HiddenState
     * clears the image (id 0) and the title. Both branches set the description and button text to
     * null.
     */
    private fun ContentStateView.setEmptyState(emptyState: SearchResult) {
        when (emptyState) {
            is NoSearchResults -> {
                setEmptyImage(R.drawable.gr_em_nosavedbooks)
                setEmptyTitle(getString(R.string.search_no_results, emptyState.query))
                setEmptyDescription(null)
                setEmptyButtonText(null)
            }
            is HiddenState -> {
                setEmptyImage(0)
                setEmptyTitle(null)
                setEmptyDescription(null)
                setEmptyButtonText(null)
            }
        }
    }
}
