package com.solvirel.presentation.modules

import unnamed.AppContainer

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.solvirel.app.reader0.R
import component.ContentStateView
import unnamed.BackPressCallback
import unnamed.ExpandListenerAdapter
import unnamed.FactoryProducer
import unnamed.FragmentFunction
import unnamed.LibraryMenuHandler
import unnamed.LibraryPerformanceTracker
import unnamed.LibraryType
import unnamed.LoadStatusObserver
import unnamed.MyProfile
import unnamed.ObservableData
import unnamed.ObserverAdapter
import unnamed.ScreenLoadState
import unnamed.ScreenViewModel
import unnamed.ScrollFrameDropTracker
import unnamed.SearchQueryListener

class RecentTitlesFragment : ModuleListFragment() {
    /**
     * Assigned in onCreate. It must exist before onViewCreated builds the scroll tracker.
     */
    lateinit var libraryPerformanceTracker: LibraryPerformanceTracker
    var historyTracker: ScrollFrameDropTracker? = null
    /**
     * Assigned in onViewCreated. The menu callbacks and onDestroyView read it and throw if they
     * run before any view was created.
     */
    lateinit var menuProvider: LibraryMenuHandler

    val viewModelDelegate: ViewModelLazy<ScreenViewModel>

    // The fragment-ktx viewModels() delegate, inlined: the owner is this fragment, the store and the
    // creation extras are the owner's.
    init {
        val factoryProducer = FactoryProducer(19, this)
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val viewModelClass = ScreenViewModel::class
        val storeProducer = { ownerLazy.value.viewModelStore }
        val extrasProducer = {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        viewModelDelegate = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override val layoutId: Int
        get() = R.layout.recent_titles_modules_container
    override val viewModel: ScreenViewModel
        get() = viewModelDelegate.value as ScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        libraryPerformanceTracker = AppContainer.component.libraryPerformanceTracker()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuProvider = this.menuProvider

        inflater.inflate(R.menu.library_default, menu)

        // If there is no search item or no SearchView, search wiring is skipped without error.
        menu.findItem(R.id.search)?.let { searchMenuItem ->
            (searchMenuItem.actionView as? SearchView)?.let { searchView ->
                searchView.apply {
                    queryHint = menuProvider.queryHint
                    setOnQueryTextListener(SearchQueryListener(this, menuProvider))
                }

                searchMenuItem.setOnActionExpandListener(ExpandListenerAdapter(2, menuProvider))
            }
        }
    }

    override fun onDestroyView() {
        // Stops tracking and detaches the tracker from the list before the view goes away. Nulling
        // it makes a repeat call a no-op.
        historyTracker?.let {
            it.stopTracking()
            moduleListView.k0(it)
        }

        historyTracker = null

        super.onDestroyView()

        // Runs after super.onDestroyView so an open bulk-edit action mode does not outlive the
        // view.
        menuProvider.actionMode?.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuProvider = this.menuProvider

        return when (item.itemId) {
            R.id.bulk_edit -> {
                menuProvider.bulkEditController.setActive(true)

                true
            }
            // Consumed here. Expanding and collapsing the search view is handled by the expand
            // listener.
            R.id.search -> {
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on each view creation from the current libraryType and myProfile values. The
        // casts throw if either is null.
        menuProvider = LibraryMenuHandler(
            this,
            viewModel.libraryType.value as LibraryType,
            viewModel.myProfile.value as MyProfile,
            getString(R.string.hint_search_in_history)
        )

        val contentState = view.findViewById<ContentStateView>(R.id.contentState)
        (viewModel.contentState.value as ObservableData).observe(
            viewLifecycleOwner,
            ObserverAdapter(FragmentFunction(10, this, contentState), 14)
        )

        // "history" labels the frame-drop metrics for this screen.
        historyTracker = ScrollFrameDropTracker(libraryPerformanceTracker, "history").also {
            moduleListView.i(it)
        }

        // Time the history load unless it has already finished or failed
        val status = viewModel.loadState.value as ScreenLoadState?
        if (status != ScreenLoadState.LOADED && status != ScreenLoadState.EMPTY &&
            (status == null || !ScreenLoadState.isErrorState(status))) {
            libraryPerformanceTracker.startTrace("LIBRARY_HISTORY_LOAD_COMPLETE")
            // Observed with viewLifecycleOwner, so the observer is dropped together with the view.
            viewModel.loadState.observe(viewLifecycleOwner, LoadStatusObserver(this, 2))
        }

        val backPressCallback = BackPressCallback(11, this)

        // Scoped to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        (viewModel.onBackPressEvent.value as ObservableData).observe(
            viewLifecycleOwner,
            ObserverAdapter(FragmentFunction(11, backPressCallback, this), 14)
        )
    }
}
