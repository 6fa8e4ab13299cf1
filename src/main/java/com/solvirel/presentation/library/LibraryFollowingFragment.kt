/*
 * Shows the library's followed items as a module list, with a search filter and bulk edit in the
 * options menu, an explore button, an empty-state view, and scroll and load performance tracking.
 * onCreateView inflates the layout and checks that the required views exist before it builds the
 * binding. onViewCreated depends on that binding and ties its observers to viewLifecycleOwner.
 * onDestroyView reports and detaches the scroll tracker, then drops the binding. The performance
 * tracker is created in onCreate, so it already exists when onViewCreated uses it.
 */
package com.solvirel.presentation.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import com.solvirel.presentation.modules.ModuleListFragment
import component.Button
import component.ContentStateView
import unnamed.AppContainer
import unnamed.ErrorReporter
import unnamed.FollowingActionExpandListener
import unnamed.FollowingSearchQueryListener
import unnamed.LibraryBulkEditCallback
import unnamed.LibraryFollowingBinding
import unnamed.LibraryFollowingViewModel
import unnamed.LibraryPerformanceTracker
import unnamed.ScreenLoadState
import unnamed.ScrollFrameDropTracker
import unnamed.ViewFinder

class LibraryFollowingFragment : ModuleListFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_library_following

    /**
     * The view model is scoped to this fragment and built by the default provider factory.
     */
    override val viewModel: LibraryFollowingViewModel by viewModels { defaultViewModelProviderFactory }

    private var binding: LibraryFollowingBinding? = null
    private var moduleTracker: ScrollFrameDropTracker? = null

    private lateinit var libraryPerformanceTracker: LibraryPerformanceTracker

    /**
     * A single callback is created per fragment instance and reused each time bulk edit starts.
     */
    private val actionModeCallback = LibraryBulkEditCallback(0, this)

    init {
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        libraryPerformanceTracker = AppContainer.component.createLibraryPerformanceTracker()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_library_following, menu)

        val searchItem = menu.findItem(R.id.searchFilter)
        // If the search item is missing or its action view is not a SearchView, the menu still
        // shows but no search listeners are attached.
        val searchView = searchItem?.actionView as? SearchView ?: return

        searchView.queryHint = getString(R.string.hint_search_in_following)
        searchView.setOnQueryTextListener(
            FollowingSearchQueryListener(
                searchView,
                this
            )
        )

        searchItem.setOnActionExpandListener(
            FollowingActionExpandListener(
                1,
                this
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_library_following, container, false)
        // missingId moves forward with each check that passes, so it always names the first view
        // not found; for example, if contentState exists but explorePodcasts does not, the report
        // names explorePodcasts.
        var missingId = R.id.contentState
        if ((ViewFinder.findChildViewById(R.id.contentState, rootView) as ContentStateViewWithDefaultBehavior?) != null) {
            missingId = R.id.explorePodcasts
            val explorePodcasts = ViewFinder.findChildViewById(R.id.explorePodcasts, rootView) as Button?
            if (explorePodcasts != null) {
                missingId = R.id.moduleList
                if ((ViewFinder.findChildViewById(R.id.moduleList, rootView) as RecyclerView?) != null) {
                    val layout = rootView as ConstraintLayout
                    binding = LibraryFollowingBinding(layout, explorePodcasts, 0)
                    return layout
                }
            }
        }
        // This runs only when a lookup fails, and the fragment then returns no view.
        ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        // Frame drops are reported before the listener is removed, so the data from this view's
        // lifetime is sent once and the tracker stops getting scroll events.
        moduleTracker?.let { tracker ->
            tracker.reportFrameDrops()
            moduleListView.removeOnScrollListener(tracker)
        }
        moduleTracker = null
        // The binding holds views, so it is cleared here and rebuilt by the next onCreateView.
        binding = null

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.bulk_edit) {
            // Bulk edit starts the action mode, turns on selection, and refreshes it; returning
            // true marks the menu item as handled, and any other item falls through to false.
            requireActivity().startActionMode(actionModeCallback)
            val bulkEditor = viewModel.bulkEditor
            bulkEditor.selectionState.isSelectionEnabled.value = true
            bulkEditor.refreshSelection()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is non-null here because onViewCreated only runs after onCreateView has returned a
        // view, which happens only when the binding was set.
        val binding = binding!!
        val viewModel = viewModel

        viewModel.titles.observe(viewLifecycleOwner, Observer(binding::setTitles))

        binding.explorePodcasts.setOnClickListener { viewModel.onExplorePodcastsClicked() }

        val moduleTracker = ScrollFrameDropTracker(libraryPerformanceTracker, "following")
        moduleListView.addOnScrollListener(moduleTracker)
        this.moduleTracker = moduleTracker

        val loadState = viewModel.loadState.value
        // Load timing starts only while loading is still pending: a null state counts as pending,
        // while LOADED, EMPTY and error states skip it, so recreating the view after a load has
        // finished does not start a new measurement.
        if (loadState != ScreenLoadState.LOADED && loadState != ScreenLoadState.EMPTY && (loadState == null || !ScreenLoadState.isErrorState(loadState))) {
            libraryPerformanceTracker.startTracking("LIBRARY_FOLLOWING_LOAD_COMPLETE")
            viewModel.loadState.observe(viewLifecycleOwner, Observer { libraryState ->
                libraryPerformanceTracker.handleLibraryState(libraryState)
            })
        }

        // The empty-state image and text are set once per view; the empty button text is cleared.
        view.findViewById<ContentStateView?>(R.id.contentState)
                ?.apply {
                    emptyImage = R.drawable.gr_em_nosavedbooks
                    emptyTitle = getString(R.string.library_following_empty_state_title)
                    emptyDescription = getString(R.string.library_following_empty_state_subtitle)
                    emptyButtonText = null
                }
        // The view is looked up again for the observer; if it is absent, empty-state updates are
        // ignored.
        val contentStateView = view.findViewById<ContentStateView?>(R.id.contentState)
        viewModel.emptyStateData.observe(viewLifecycleOwner, Observer { emptyState ->
            contentStateView?.showEmptyState(emptyState)
        })
    }
}
