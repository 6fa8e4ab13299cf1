/*
 * Runs the history page of the library: a lazily created view model, an options menu with search
 * and bulk edit, frame-drop tracking while the list scrolls, timing of the history load, and a
 * back-press callback driven by a view-model event. menuProvider is lateinit and only assigned in
 * onViewCreated, yet onCreateOptionsMenu, onOptionsItemSelected and onDestroyView all read it.
 * Those calls therefore rely on onViewCreated having run first; otherwise they throw
 * UninitializedPropertyAccessException. The tracker, the load observer and the back callback are
 * all tied to the view's lifecycle.
 */
package com.solvirel.presentation.modules

import unnamed.AppContainer

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import unnamed.ActionExpandListener
import unnamed.FunctionWrapper
import unnamed.LibraryMenuHandler
import unnamed.LibraryPerformanceTracker
import unnamed.LibraryTab
import unnamed.MyProfile
import unnamed.ScreenLoadState
import unnamed.RecentTitlesViewModel
import unnamed.ScrollFrameDropTracker
import unnamed.SearchQueryListener
import unnamed.ThunkFunction0
import unnamed.UiActionLambda

class RecentTitlesFragment : ModuleListFragment() {
    /**
     * Created in onCreate from AppContainer.component and shared by the scroll tracker and the
     * load timing.
     */
    lateinit var libraryPerformanceTracker: LibraryPerformanceTracker
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var historyTracker: ScrollFrameDropTracker? = null
    /**
     * Rebuilt on every onViewCreated from the view model's current tab and profile.
     */
    lateinit var menuProvider: LibraryMenuHandler

    val viewModelDelegate: ViewModelLazy<RecentTitlesViewModel>

    // The fragment-ktx viewModels() delegate, inlined: the owner is this fragment, the store and the
    // creation extras are the owner's.
    init {
        @Suppress("UNCHECKED_CAST")
        val factoryProducer = ThunkFunction0(19, this) as () -> ViewModelProvider.Factory
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val viewModelClass = RecentTitlesViewModel::class
        val storeProducer = { ownerLazy.value.viewModelStore }
        val extrasProducer = {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        viewModelDelegate = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    /**
     * Supplies the layout this page inflates in place of the default.
     */
    override val layoutId: Int
        get() = R.layout.recent_titles_modules_container
    override val viewModel: RecentTitlesViewModel
        get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        libraryPerformanceTracker = AppContainer.component.createLibraryPerformanceTracker()
        // As the Saved tab's other pages do: without it onCreateOptionsMenu is never called (no search, no bulk edit).
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reads the lateinit property once; this throws if onViewCreated has not assigned it yet.
        val menuProvider = this.menuProvider

        inflater.inflate(R.menu.library_default, menu)

        // The safe calls skip search setup silently when the menu has no search item or its action
        // view is not a SearchView.
        menu.findItem(R.id.search)?.let { searchMenuItem ->
            (searchMenuItem.actionView as? SearchView)?.let { searchView ->
                searchView.apply {
                    queryHint = menuProvider.queryHint
                    setOnQueryTextListener(SearchQueryListener(this, menuProvider))
                }

                searchMenuItem.setOnActionExpandListener(ActionExpandListener(2, menuProvider))
            }
        }
    }

    override fun onDestroyView() {
        // Reports the drops gathered during this view's life, then detaches the tracker so it does
        // not stay registered once the view is gone.
        historyTracker?.let {
            it.reportFrameDrops()
            moduleListView.removeOnScrollListener(it)
        }

        historyTracker = null

        super.onDestroyView()

        // Runs after super.onDestroyView and does nothing when no action mode is open.
        menuProvider.actionMode?.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuProvider = this.menuProvider

        return when (item.itemId) {
            R.id.bulk_edit -> {
                // Returning true marks bulk edit as handled once the controller is switched on.
                menuProvider.bulkEditController.setActive(true)

                true
            }
            R.id.search -> {
                // Consumed here with no other work; the query itself goes through the listeners
                // set in onCreateOptionsMenu.
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts throw if libraryType or myProfile hold null or another type when the view is
        // created.
        menuProvider = LibraryMenuHandler(
            this,
            viewModel.libraryType.value as LibraryTab,
            viewModel.myProfile.value as MyProfile,
            getString(R.string.hint_search_in_history)
        )

        val contentState = view.findViewById<ContentStateView>(R.id.contentState)
        (viewModel.contentState.value as LiveData<*>).observe(
            viewLifecycleOwner,
            FunctionWrapper(UiActionLambda(10, this, contentState), 14)
        )

        // The tracker is kept in the field so onDestroyView can report and remove it.
        historyTracker = ScrollFrameDropTracker(libraryPerformanceTracker, "history").also {
            moduleListView.addOnScrollListener(it)
        }

        // Time the history load unless it has already finished or failed
        val status = viewModel.loadState.value as ScreenLoadState?
        if (status != ScreenLoadState.LOADED && status != ScreenLoadState.EMPTY &&
            (status == null || !ScreenLoadState.isErrorState(status))) {
            // Tracking starts only while the load is still pending: a null or in-progress status
            // starts it, while LOADED, EMPTY or an error state skips it.
            libraryPerformanceTracker.startTracking("LIBRARY_HISTORY_LOAD_COMPLETE")
            // Observed with viewLifecycleOwner, so the observer is dropped together with the view.
            // As FragmentObserver's kind 2: a finished load reports its title count once, then stops observing.
            viewModel.loadState.observe(viewLifecycleOwner, object : Observer<ScreenLoadState> {
                override fun onChanged(value: ScreenLoadState) {
                    if (value == ScreenLoadState.LOADED || value == ScreenLoadState.EMPTY || ScreenLoadState.isErrorState(value)) {
                        // title_count is the current module count, or 0 when modules has no value
                        // yet.
                        libraryPerformanceTracker.finishTracking("LIBRARY_HISTORY_LOAD_COMPLETE",
                            mapOf("title_count" to (viewModel.modules.value?.size ?: 0)))
                        // Removing itself means a later reload does not finish the same timing a
                        // second time.
                        viewModel.loadState.removeObserver(this)
                    }
                }
            })
        }

        val backPressCallback = BackPressCallback(11, this)

        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        (viewModel.onBackPressEvent.value as LiveData<*>).observe(
            viewLifecycleOwner,
            FunctionWrapper(UiActionLambda(11, backPressCallback, this), 14)
        )
    }
}
