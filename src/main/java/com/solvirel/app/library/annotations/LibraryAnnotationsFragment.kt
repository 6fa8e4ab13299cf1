/*
 * Shows the signed-in user's notebook of annotations as a module list, with a search menu item and
 * a filter toolbar. onCreate builds the module discoverer and, for a logged-in user, restores the
 * stored filters and starts a tracked load; a logged-out user only gets updateModules.
 * onViewCreated then binds the view model's LiveData to the observer fields, which already exist
 * from construction. Filter changes, item actions and activity results all go back into the view
 * model: they set its filters, the filter store or its annotation lists, then call updateModules
 * to rebuild the list. Opening an annotation either sends a jump (EPUB documents) or launches the
 * reader at that annotation.
 */
package com.solvirel.app.library.annotations

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.AccessRestrictedAction
import unnamed.AnnotationEventObserver
import unnamed.AnnotationFilter
import unnamed.AnnotationData
import unnamed.AppScreen
import unnamed.AuthFlowBuilder
import unnamed.DocumentLauncher
import unnamed.FilterListener
import unnamed.LibraryAnnotationsObserver
import unnamed.LibraryAnnotationsViewModel
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import unnamed.ItemPayload
import unnamed.LoadingFooterAdapter
import unnamed.ModuleDiscoverer
import unnamed.EmptyContext
import unnamed.NoAccessAction
import unnamed.OptionItem
import com.solvirel.app.account.UpdatePaymentDialogActivity
import unnamed.AnnotationDeletedAction
import unnamed.ScrollFrameDropTracker
import unnamed.ScrollListener
import unnamed.SearchMenuItemHelper
import unnamed.NotebookSearchController
import unnamed.ShareItemAction
import unnamed.ToggleItem
import unnamed.TouchListener
import unnamed.UpdatePaymentAction
import unnamed.UserManager2
import unnamed.LibraryViewMode
import java.util.Objects

class LibraryAnnotationsFragment : ModulesFragment(), FilterListener {

    /**
     * Assigned in onCreate, so nothing may use it before onCreate has run.
     */
    lateinit var moduleDiscoverer: ModuleDiscoverer

    lateinit var loadMoreListener: ScrollListener
    /**
     * Assigned as a side effect of createRecyclerViewAdapter, not in onCreate.
     */
    lateinit var annotationAdapter: LoadingFooterAdapter

    /**
     * Nullable because it only lives from setupRecyclerView until onDestroyView, which reports it,
     * detaches it and clears it.
     */
    var itemDecoration: ScrollFrameDropTracker? = null

    val viewModel: LibraryAnnotationsViewModel by viewModels()

    /**
     * Holds every option, checked or not, whether it arrives from notifyFiltersLoaded or
     * notifyFiltersChange.
     */
    private val filterOptions = MutableLiveData<List<OptionItem>>()

    /** The filter toolbar reads the options (checked or not) from here. */
    override fun getFilters(): MutableLiveData<List<OptionItem>> = filterOptions

    override fun createRecyclerViewAdapter(): RecyclerView.Adapter<*> {
        // Wraps the superclass's adapter, and `also` keeps the wrapper in annotationAdapter each
        // time the superclass asks for an adapter.
        return LoadingFooterAdapter(super.createRecyclerViewAdapter()).also {
            annotationAdapter = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance false, the fragment is recreated on configuration change rather than
        // kept.
        retainInstance = false
        setHasOptionsMenu(true)
        moduleDiscoverer = ModuleDiscoverer(
            EmptyContext(getString(R.string.library_notebook_tab_page_title), this, viewPool, BookPageSource.saved)
        )
        // Only a logged-in user gets tracking and a fresh load; otherwise the list is rebuilt from
        // what the view model already holds.
        if (UserManager2.instance.isLoggedIn()) {
            viewModel.isPageLoaded = false
            viewModel.libraryPerformanceTracker.startTracking("LIBRARY_NOTEBOOK_PAGE_LOAD_COMPLETE")
            // If the store holds null, the screen starts with the single filter ALL, so the list
            // is [ALL].
            viewModel.filters = viewModel.annotationsFilterStore.filters ?: listOf(AnnotationFilter.ALL)
            viewModel.loadAnnotations(true)
        } else {
            viewModel.updateModules()
        }
    }

    override fun onDestroyView() {
        itemDecoration?.let {
            // Runs before super.onDestroyView, so the tracker's frame drops are reported and it is
            // removed from the list while the view still exists.
            it.reportFrameDrops()
            recyclerView.removeOnScrollListener(it)
        }
        itemDecoration = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner ends these observations with the view, so a recreated view does
        // not leave duplicate observers behind.
        viewModel.modulesLiveData.observe(viewLifecycleOwner, itemsObserver)
        viewModel.initialLoadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.pagingLoadingLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, emptyObserver)
        viewModel.actionEvent.observe(viewLifecycleOwner, actionObserver)
        viewModel.dataChangedLiveData.observe(viewLifecycleOwner, dataChangedObserver)
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        loadMoreListener = ScrollListener(3, this)
        recyclerView.addOnScrollListener(loadMoreListener)

        // Reports to the view model's performance tracker under "notebook". It is kept in
        // itemDecoration so onDestroyView can report it and remove it.
        ScrollFrameDropTracker(viewModel.libraryPerformanceTracker, "notebook")
            .apply { recyclerView.addOnScrollListener(this) }
            .also { itemDecoration = it }

        recyclerView.setOnTouchListener(TouchListener(4, this))
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        // If the menu is rebuilt while the view model is still in SEARCH mode, the default view
        // comes back before the search item is inflated again.
        if (LibraryViewMode.SEARCH == viewModel.viewMode) {
            viewModel.switchToDefaultView(false)
        }
        inflater.inflate(R.menu.search_filter_item, menu)

        // If the inflated menu has no searchFilter item, no search is wired up.
        menu.findItem(R.id.searchFilter)?.let { item ->
            val searchMenuItemHelper = SearchMenuItemHelper(item).also { it.setupListeners() }
            searchMenuItemHelper.searchView.setQueryHint(SolvirelApp.instance.getString(R.string.hint_search_in_notebook))
            // searchQueryListener exists from construction, so it is ready here.
            searchMenuItemHelper.searchController = searchQueryListener
        }
    }

    /**
     * Checked toggles become filters by matching the option id to an enum name. For example,
     * options "ALL" (checked) and "FOO" (unchecked) give [ALL]. Ids that match no enum constant
     * are dropped. Every option must be a ToggleItem, because the cast throws otherwise.
     */
    override fun notifyFiltersChange(modules: List<OptionItem>) {
        val activeFilters: List<AnnotationFilter> =
            mutableListOf<AnnotationFilter>().apply {
                modules.forEach { option ->
                    option as ToggleItem
                    if (option.isChecked) {
                        AnnotationFilter.values().firstOrNull { it.name == option.id }?.let {
                            add(it)
                        }
                    }
                }
            }

        // filterOptions keeps all options, checked or not, while annotationsFilterStore keeps only
        // the active filters.
        filterOptions.value = modules
        // With nothing checked, the empty list is both applied and stored.
        viewModel.filters = activeFilters
        viewModel.annotationsFilterStore.filters = activeFilters
        // Rebuilds from the annotations already loaded; loadAnnotations is not called.
        viewModel.updateModules()
    }

    override fun notifyFiltersLoaded(filters: List<OptionItem>) {
        filterOptions.value = filters
    }

    override fun notifyRowClosed(moduleIndex: Int) {
        //no-op
    }

    override fun fetchContent() {
        //no-op
    }

    /**
     * Handles only the payloads listed here; any other payload goes to ModulesFragment's handler.
     */
    override fun notifyItemAction(listAction: ItemPayload) {
        when (listAction) {
            is AccessRestrictedAction -> {
                // Starts the sign-in/upgrade flow for MY_LIBRARY, carrying the blocked action and
                // the document's server id.
                AuthFlowBuilder(Objects.requireNonNull(requireActivity()), AppScreen.MY_LIBRARY).apply {
                    accessAction = listAction.accessAction
                    documentId = listAction.document.serverId
                }.show()
            }
            is NoAccessAction -> {
                DocumentLauncher.create(requireActivity()).apply {
                    setDocument(listAction.document)
                    referrer = "mylibrary"
                }.launch()
            }
            is AnnotationDeletedAction -> {
                // Removing the annotation from both the default list and the search results drops
                // it from whichever view is showing. The list is then rebuilt.
                viewModel.defaultAnnotations.remove(listAction.annotation)
                viewModel.searchResults.remove(listAction.annotation)
                viewModel.updateModules()
            }
            is UpdatePaymentAction -> {
                UpdatePaymentDialogActivity.show(requireActivity())
            }
            is ShareItemAction -> {
                // The pair is (annotation, document), so the order is swapped to match
                // openAnnotation(document, annotation).
                openAnnotation(listAction.annotationDocumentPair.second, listAction.annotationDocumentPair.first)
            }
            else -> super<ModulesFragment>.notifyItemAction(listAction)
        }
    }

    /**
     * For EPUB, sendAnnotationJump runs in viewModelScope and announceJump is called at once
     * without waiting for it; no reader is launched. Other documents announce the jump and then
     * open the reader directly at the annotation.
     */
    private fun openAnnotation(document: Document, annotation: AnnotationData) {
        if (document.isReaderTypeEpub) {
            viewModel.viewModelScope.launch {
                viewModel.sendAnnotationJump(annotation)
            }
            viewModel.announceJump(annotation)
        } else {
            viewModel.announceJump(annotation)

            DocumentLauncher.create(requireActivity()).apply {
                title = document.title
                setDocument(document)
                referrer = "mylibrary"
                directReading = true
                this.annotation = annotation
            }.launch()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        // The one filter returned replaces the whole filter list, both in the view model and in
        // the store.
        if (requestCode == 36 && extras != null) {
            val selectedFilter = extras.getSerializable("selected_filter") as AnnotationFilter
            val selectedFilters = listOf(selectedFilter)
            viewModel.filters = selectedFilters
            viewModel.annotationsFilterStore.filters = selectedFilters
            viewModel.updateModules()
        } else if (requestCode == 1 && (resultCode == 301 || resultCode == 300)) {
            if (extras != null) {
                // The reader returns the document as the app's parcelable Document (ParcelableDocument
                // and its copyToLightWeight are in no file).
                val document = extras.getParcelable<Document>("document")
                val annotation = extras.getParcelable<AnnotationData>("annotation")
                if (document != null && annotation != null) {
                    openAnnotation(document, annotation)
                }
            }
        }
    }

    /**
     * These are built during construction, so they exist before onViewCreated observes with them.
     */
    // The first commit's SearchQueryListener(22, this): the notebook search role of TypedHolder2.
    val searchQueryListener = NotebookSearchController(this)

    val loadingObserver = LibraryAnnotationsObserver(this, 1)

    /**
     * Bound to modulesLiveData in onViewCreated.
     */
    val itemsObserver = LibraryAnnotationsObserver(this, 0)

    val errorObserver = LibraryAnnotationsObserver(this, 2)
    val emptyObserver = LibraryAnnotationsObserver(this, 3)
    val actionObserver = LibraryAnnotationsObserver(this, 4)
    val dataChangedObserver = AnnotationEventObserver()
}
