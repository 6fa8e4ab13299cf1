/*
 * Shows a modules list whose data comes from an InterestListViewModel rather than from
 * fetchContent. onCreate turns the "sort_type" argument into a sort type, builds a
 * ModuleDiscoverer from metadataBuilder, and obtains the ViewModel through a factory whose
 * initializer gets that sort type and this fragment. onViewCreated observes the ViewModel's three
 * LiveData values and sets the action bar title and subtitle. setupRecyclerView adds a scroll
 * listener after the base setup.
 */
package com.solvirel.app.library

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.viewModelFactory
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.BuilderAppendHelper
import unnamed.DispatchingFunction
import unnamed.InterestListObserver
import unnamed.InterestListViewModel
import unnamed.ModuleDiscoverer
import unnamed.ScrollListener
import unnamed.AnalyticsTracker3

public class InterestListFragment : ModulesFragment() {

    public lateinit var moduleDiscoverer: ModuleDiscoverer
    public lateinit var viewModel: InterestListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Determine sort type; falls back to the first one when the argument matches none
        val sortTypeName = arguments?.getString("sort_type")
        // This is the fallback value when no candidate's key equals the argument. A null argument
        // only matches a candidate whose key is also null.
        var sortType = 1
        for (candidate in AnalyticsTracker3.values(2)) {
            if (BuilderAppendHelper.sortTypeKey(candidate) == sortTypeName) {
                sortType = candidate
                break
            }
        }
        moduleDiscoverer = ModuleDiscoverer(metadataBuilder)

        // Set up viewModel.
        val factory = viewModelFactory {
            @Suppress("UNCHECKED_CAST")
            addInitializer(InterestListViewModel::class, DispatchingFunction(sortType, 3, this@InterestListFragment) as CreationExtras.() -> InterestListViewModel)
        }

        // The provider uses this fragment's store, so an existing ViewModel is returned after
        // recreation. In that case the factory, and the sort type computed above, are not used
        // again.
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[InterestListViewModel::class]
    }

    override fun fetchContent() {
        // This fragment uses ViewModel & LiveData, and doesn't need to "fetch" anything.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up LiveData observers
        viewModel.displayItems.observe(getViewLifecycleOwner(), InterestListObserver(this, 0))

        viewModel.isLoading.observe(getViewLifecycleOwner(), InterestListObserver(this, 1))

        viewModel.loadSucceeded.observe(getViewLifecycleOwner(), InterestListObserver(this, 2))

        // This cast only tolerates a null activity; an activity of any other type throws
        // ClassCastException.
        val activity = getActivity() as SolvirelActionBarActivity?
        if (activity != null) {
            // Set the title in the actionbar
            val title = requireArguments().getString("title")
            // The subtitle falls back to the default string when contentType or its title is null
            // or blank.
            val subtitle = contentType?.title?.takeUnless { it.isBlank() } ?: getString(R.string.view_all_default_content_type)

            // A missing or blank "title" argument leaves the current action bar title unchanged.
            if (!title.isNullOrBlank()) {
                activity.setTitle(title)
            }

            activity.toolbar.setSubtitle(subtitle)
        }
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        recyclerView.addOnScrollListener(ScrollListener(2, this))
    }

}
