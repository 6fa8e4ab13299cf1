/*
 * Shows a paged top charts list next to a filter drawer, loading pages through TopChartsViewModel
 * and turning each response into carousel modules. Fetches start in fetchContent, and every result
 * goes to topChartsCallback. That callback relabels the drawer options with server titles,
 * refreshes the stored selections, and appends a filter carousel (only while the list is empty)
 * plus one module per document. Filter changes, whether applied from the drawer or received as a
 * single content type, reset the view model's paging fields, cancel its running coroutines, clear
 * the adapter and reload. Checked drawer options live in TopChartsFilters.options and single-value
 * selections in ClasspathLoader, so onCreate can read them back.
 */
package com.solvirel.app.discover_modules.top_charts

import androidx.core.content.ContextCompat

import com.solvirel.app.constants.Analytics.RecommendationAnalytics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.solvirel.api.ApiResult
import kotlinx.coroutines.cancelChildren
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import component.drawer.Drawer
import java.util.Locale
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import unnamed.TopChartsAnalytics
import unnamed.Logger
import unnamed.CarouselData
import unnamed.CatalogTier
import unnamed.ClasspathLoader
import unnamed.ContentState2
import unnamed.ContentType2
import eventutil.EventBusHelper
import unnamed.DiscoverResponse
import unnamed.DocumentFiltersWrapper
import unnamed.EmptyContext
import unnamed.EndlessRecyclerOnScrollListener
import unnamed.FilterListener
import unnamed.ErrorReporter
import unnamed.FiltersDrawerLayout
import unnamed.Interest4
import unnamed.FilterUtils
import unnamed.ItemsCallback
import unnamed.LibrarySection
import unnamed.ListItemFactory
import unnamed.LoadingFooterAdapter
import unnamed.ModuleDiscoverer
import unnamed.ModuleListAdapter
import unnamed.MultiSelect
import unnamed.OptionItem
import unnamed.ScrollPageTrigger
import unnamed.Selectable
import unnamed.ToggleItem
import unnamed.TopChartsDocuments
import unnamed.TopChartsFilters
import unnamed.TopChartsViewModel
import unnamed.ViewUtils2

/**
 * Implements FilterListener so selections can be routed here; the two notifyFiltersChange
 * overloads take either the full drawer options or a single content type.
 */
class TopChartsFragment : ModulesFragment(), FilterListener {

    /**
     * Scoped to this fragment by viewModels(); its hasMore, loadedCount and isFetching fields gate
     * fetchContent, and both filter handlers reset them.
     */
    val viewModel: TopChartsViewModel by viewModels()
    /**
     * Exposes no filter LiveData; this fragment keeps its filter options in
     * TopChartsFilters.options instead.
     */
    override fun getFilters(): MutableLiveData<*>? = null

    /**
     * Single-value selections set by handleFiltersChange and seeded in onCreate from
     * ClasspathLoader; a reload turns each into a list of zero or one element.
     */
    private var contentTypeFilter: ContentType2? = null
    private var interestFilter: Interest4? = null
    private var catalogTierFilter: CatalogTier? = null

    /**
     * Id of the option the drawer was opened for by notifyFilterMenuClick; when set, the badge
     * counts only that option's selections, otherwise all options.
     */
    private var selectedDrawerFilterId: String? = null

    lateinit var drawer: Drawer
    /**
     * Created in createRecyclerViewAdapter and read by topChartsCallback, so results must not
     * arrive before the adapter exists.
     */
    lateinit var rvAdapter: LoadingFooterAdapter
    /**
     * Assigned in onViewCreated; setClearAllState, notifyFilterMenuClick and the badge update all
     * read it, so they must not run before the view exists.
     */
    private lateinit var drawerBinding: FiltersDrawerLayout
    private lateinit var scrollListener: EndlessRecyclerOnScrollListener

    /**
     * Latest successful response, which may be null; sendAnalytics reads its compilation and
     * analytics ids.
     */
    private var topChartsDocument: TopChartsDocuments? = null

    /**
     * Filter values from the latest non-empty response, used to relabel drawer options and to
     * re-match the stored selections.
     */
    private var availableInterests: List<Interest4> = emptyList()
    private var availableContentTypes: List<ContentType2> = emptyList()
    private var availableCatalogTiers: List<CatalogTier> = emptyList()

    var currentRequestedPage = 1

    /**
     * A success with at least one document relabels the filters and adds modules; a success with
     * null or no documents shows the empty state; anything else shows the failure or a generic
     * error.
     */
    val topChartsCallback = Observer<ApiResult<TopChartsDocuments>?> { result ->
        val footerAdapter = rvAdapter
        // The footer is hidden on every result, success or failure, because a response ends the
        // pending load.
        if (footerAdapter.footerVisible) {
            footerAdapter.hideFooter()
        }
        if (result != null && result.isSuccess) {
            val topChartsDocuments = result.data as TopChartsDocuments?
            val documents = topChartsDocuments?.documents
            if (topChartsDocuments != null && documents != null && documents.isNotEmpty()) {
                contentStateView.setState(ContentState2.OK_HIDDEN)
                val documentList = topChartsDocuments.documents.toList()
                availableContentTypes = topChartsDocuments.filters.content_types.toList()
                availableInterests = topChartsDocuments.filters.interests.toList()
                availableCatalogTiers = topChartsDocuments.filters.catalog_tier.toList()
                // Replace the option labels with the titles sent by the server
                TopChartsFilters.options = TopChartsFilters.options.map { option ->
                    if (option.id == "formats") {
                        // Items in the formats group match interests by the interest id's string
                        // form, so interest id 7 matches item id "7"; unmatched items keep their
                        // label and checked and default flags are carried over. The cast throws
                        // ClassCastException if this option is not a MultiSelect.
                        val multiSelect = option as MultiSelect
                        val items = multiSelect.items.map { item ->
                            val interest = availableInterests.firstOrNull { it.id.toString() == item.id }
                            val title = interest?.title ?: item.label
                            ToggleItem(item.id, title, item.isChecked, item.isDefault, true)
                        }
                        MultiSelect(multiSelect.id, multiSelect.title, items, multiSelect.orientation)
                    } else if (option.id == "categories") {
                        // Items in the categories group match content types by name rather than by
                        // id.
                        val multiSelect = option as MultiSelect
                        val items = multiSelect.items.map { item ->
                            val contentType = availableContentTypes.firstOrNull { it.name == item.id }
                            val title = contentType?.title ?: item.label
                            ToggleItem(item.id, title, item.isChecked, item.isDefault, true)
                        }
                        MultiSelect(multiSelect.id, multiSelect.title, items, multiSelect.orientation)
                    } else if (option.id == "catalog") {
                        // Items in the catalog group match catalog tiers by name.
                        val multiSelect = option as MultiSelect
                        val items = multiSelect.items.map { item ->
                            val catalogTier = availableCatalogTiers.firstOrNull { it.name == item.id }
                            val title = catalogTier?.title ?: item.label
                            ToggleItem(item.id, title, item.isChecked, item.isDefault, true)
                        }
                        MultiSelect(multiSelect.id, multiSelect.title, items, multiSelect.orientation)
                    } else {
                        option
                    }
                }
                // Replaces each stored selection with the server object that has the same id or
                // name, so later reads get the current title; a stored value with no match stays
                // unchanged.
                if (ClasspathLoader.interestState != null) {
                    availableInterests.firstOrNull { ClasspathLoader.interestState?.id == it.id }?.let { interest ->
                        ClasspathLoader.interestState = interest
                    }
                }
                if (ClasspathLoader.contentTypeState != null) {
                    availableContentTypes.firstOrNull { ClasspathLoader.contentTypeState?.name == it.name }?.let { contentType ->
                        ClasspathLoader.contentTypeState = contentType
                    }
                }
                if (ClasspathLoader.catalogTierState != null) {
                    availableCatalogTiers.firstOrNull { ClasspathLoader.catalogTierState?.name == it.name }?.let { catalogTier ->
                        ClasspathLoader.catalogTierState = catalogTier
                    }
                }
                // buildModules adds the filter carousel only while the adapter has no modules, so
                // later pages only append documents.
                buildModules(ListItemFactory(TOP_CHARTS_PAGE, documentList, availableContentTypes, availableInterests, availableCatalogTiers))
            } else {
                contentStateView.setState(ContentState2.EMPTY)
            }
            // Stored even for an empty response; when the data is null, sendAnalytics does
            // nothing.
            topChartsDocument = topChartsDocuments
            sendAnalytics()
        } else {
            // Covers both a null result and an unsuccessful one; an attached failure goes to
            // handleError, otherwise the generic error state is shown.
            val failure = result?.failure
            if (failure != null) {
                contentStateView.handleError(failure)
            } else {
                contentStateView.setState(ContentState2.GENERIC_ERROR)
            }
        }
    }

    companion object {
        /**
         * Page type given to ListItemFactory and checked in buildModules to select the top charts
         * module layout.
         */
        private val TOP_CHARTS_PAGE = LibrarySection.TOP_CHARTS

        /**
         * Extra key read in onActivityResult for the list of selected filters.
         */
        const val SELECTED_FILTERS = "selected_filters"
        const val TAG = "TopChartsFragment"
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        // Kept in scrollListener because both filter handlers reset its isLoading and currentPage,
        // so this setup must run before any filter change.
        scrollListener = ScrollPageTrigger(this, recyclerView, 4)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun createRecyclerViewAdapter(): RecyclerView.Adapter<*> {
        // The cast throws ClassCastException if the base adapter is not a ModuleListAdapter; the
        // footer wrapper is what the list actually receives.
        val adapter = super.createRecyclerViewAdapter() as ModuleListAdapter
        rvAdapter = LoadingFooterAdapter(adapter)
        return rvAdapter
    }

    override fun notifyFiltersChange(newFilters: DocumentFiltersWrapper) {
        // Only the content type is applied; any interest and catalog tier selections are cleared.
        handleFiltersChange(newFilters.contentType, null, null)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 21 with data. An empty selected-filters list clears all three
        // single-value filters; a null first element throws NullPointerException; any other list
        // goes to ErrorReporter.throwUnsupported and applies nothing.
        if (requestCode == 21 && data != null) {
            val extras = data.extras
            if (extras != null) {
                // Casting to a non-null ArrayList throws if the extra is missing or holds another
                // type.
                val selectedFilters = extras.getSerializable(SELECTED_FILTERS) as ArrayList<*>
                if (selectedFilters.isEmpty()) {
                    handleFiltersChange(null, null, null)
                    return
                }
                if (selectedFilters[0] == null) {
                    throw NullPointerException()
                }
                ErrorReporter.throwUnsupported()
            }
        }
    }

    override fun notifyFiltersChange(filters: List<OptionItem>) {
        // Closes the drawer with the same call the close button uses, then reloads from scratch
        // using the checked ids of each section, so checked interests "3" and "9" become [3, 9].
        drawer.handleClick()
        setClearAllState(filters)
        TopChartsFilters.options = filters
        contentStateView.setState(ContentState2.LOADING)
        // Marks the scroll listener busy and back at page 1 so scrolling requests no more pages
        // during the reload.
        scrollListener.isLoading = true
        scrollListener.currentPage = 1
        // Resetting these lets fetchContent's hasMore, 200-item and in-flight checks start fresh
        // for the new filters.
        viewModel.hasMore = true
        viewModel.offset = 0
        viewModel.loadedCount = 0
        viewModel.isFetching = false
        // Cancels fetch coroutines still running for the previous filters before the reload
        // starts.
        viewModel.viewModelScope.coroutineContext.cancelChildren()
        // Emptying the adapter makes buildModules add the filter carousel again with the next
        // response.
        adapter.clearModules()
        val contentTypes = sectionValues(TopChartsFilters.contentTypesSection())
        val interests = sectionInts(TopChartsFilters.interestsSection())
        val catalogTiers = sectionValues(TopChartsFilters.catalogSection())
        viewModel.reload(contentTypes, interests, catalogTiers)
        TopChartsAnalytics.trackFiltersChanged(contentTypes, interests, catalogTiers)
    }

    /**
     * Uses the same reset-and-reload as the drawer path, but for single values. It also writes
     * them to ClasspathLoader, so onCreate and later responses see them; a null value becomes an
     * empty list.
     */
    private fun handleFiltersChange(contentType: ContentType2?, interest: Interest4?, catalogTier: CatalogTier?) {
        contentTypeFilter = contentType
        interestFilter = interest
        catalogTierFilter = catalogTier
        ClasspathLoader.contentTypeState = contentType
        ClasspathLoader.interestState = interest
        ClasspathLoader.catalogTierState = catalogTier
        contentStateView.setState(ContentState2.LOADING)
        scrollListener.isLoading = true
        scrollListener.currentPage = 1
        viewModel.hasMore = true
        viewModel.offset = 0
        viewModel.loadedCount = 0
        viewModel.isFetching = false
        viewModel.viewModelScope.coroutineContext.cancelChildren()
        adapter.clearModules()
        viewModel.reload(listOfNotNull(contentTypeFilter?.name), listOfNotNull(interestFilter?.id), listOfNotNull(catalogTierFilter?.name))
        TopChartsAnalytics.trackFiltersChanged(listOfNotNull(contentType?.name), listOfNotNull(interest?.id), listOfNotNull(catalogTier?.name))
    }

    override fun getLayoutId(): Int {
        return R.layout.modules_container_with_drawer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the single-value filters from ClasspathLoader, which holds them outside this
        // fragment instance.
        contentTypeFilter = ClasspathLoader.contentTypeState
        interestFilter = ClasspathLoader.interestState
        catalogTierFilter = ClasspathLoader.catalogTierState
    }

    override fun onPause() {
        super.onPause()
        // Event bus registration is limited to the resumed state; onResume and onPause pair
        // register and unregister.
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Logs the view again on each resume, but only once a response has been stored.
        sendAnalytics()
        EventBusHelper.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edits in the drawer list only recolor Clear all and update the badge; filters take
        // effect only through the CTA button, which calls notifyFiltersChange.
        drawer = requireView().findViewById(R.id.drawer)
        val contentContainer = drawer.contentContainer
        val inflate = FiltersDrawerLayout.inflate(LayoutInflater.from(requireContext()), contentContainer)
        val filtersList = inflate.filtersList
        filtersList.options = TopChartsFilters.options
        filtersList.onChangeListener = ItemsCallback { changed ->
            @Suppress("UNCHECKED_CAST")
            val options = changed as List<OptionItem>
            setClearAllState(options)
            updateDrawerFilterCountBadge(options)
        }
        inflate.closeButton.setOnClickListener { drawer.handleClick() }
        inflate.clearAllButton.setOnClickListener {
            // Colour and badge are recomputed from the list's options after updateContent has run
            // on it.
            inflate.filtersList.updateContent()
            val optionsList = inflate.filtersList
            setClearAllState(optionsList.options)
            updateDrawerFilterCountBadge(optionsList.options)
        }
        inflate.ctaButton.setOnClickListener { notifyFiltersChange(inflate.filtersList.options) }
        // Assigned before setClearAllState below, which reads drawerBinding; the listeners above
        // also use it, but they only fire later.
        drawerBinding = inflate
        setClearAllState(filtersList.options)
    }

    private fun sectionValues(section: MultiSelect?): List<String> {
        // Keeps the ids of checked items; a null section or null items give an empty list.
        return section?.items?.mapNotNull { item -> if (item.isChecked) item.id else null } ?: emptyList()
    }

    private fun sectionInts(section: MultiSelect?): List<Int> {
        // Parses checked ids as integers, so "12" becomes 12; a non-numeric id throws
        // NumberFormatException.
        return section?.items?.mapNotNull { item -> if (item.isChecked) Integer.parseInt(item.id) else null } ?: emptyList()
    }

    override fun notifyFiltersLoaded(filters: List<OptionItem>) {
        // Stores the loaded options and recolors Clear all without starting a reload.
        setClearAllState(filters)
        TopChartsFilters.options = filters
    }

    private fun addModules(modulesResponse: DiscoverResponse) {
        // A new ModuleDiscoverer is built on each call, and its modules are appended to the
        // adapter rather than replacing existing ones.
        val discoverer = ModuleDiscoverer(EmptyContext(getString(R.string.top_charts), this, viewPool, BookPageSource.top_charts))
        adapter.addModules(discoverer.discoverPageModules(modulesResponse, moduleHandlers))
    }

    private fun buildModules(modulesFactory: ListItemFactory) {
        // True only on the first response after creation or after a filter reset; an empty module
        // batch is still added when there are no filter values.
        if (adapter.modules.isEmpty()) {
            val filterModules = ArrayList<CarouselData>()
            if (LibrarySection.TOP_CHARTS == modulesFactory.pageType) {
                val catalogTiers = modulesFactory.catalogTiers
                val interests = modulesFactory.interests
                val contentTypes = modulesFactory.contentTypes
                // A filter carousel is created when at least one of the three lists is non-empty;
                // null lists are passed as empty arrays.
                if (!contentTypes.isNullOrEmpty() || !interests.isNullOrEmpty() || !catalogTiers.isNullOrEmpty()) {
                    val h = CarouselData()
                    h.setType("client_top_charts_filter")
                    h.setContentTypes((contentTypes ?: emptyList()).toTypedArray())
                    h.setInterests((interests ?: emptyList()).toTypedArray())
                    h.setCatalogTiers((catalogTiers ?: emptyList()).toTypedArray())
                    filterModules.add(h)
                }
            }
            addModules(DiscoverResponse(filterModules.toTypedArray(), null))
        }
        val documentModules = if (LibrarySection.TOP_CHARTS == modulesFactory.pageType) {
            val modules = ArrayList<CarouselData>()
            // Each document gets its own carousel. For example, three documents where one is
            // neither a book nor an audiobook give two modules; the skipped one is logged as fatal
            // with its type and server id.
            for (document: Document in modulesFactory.documents) {
                val h = CarouselData()
                if (!document.isAudioBook && !document.isBook) {
                    Logger.logFatalTagged(
                        "ClientModulesFactory",
                        "generateTopChartsDocumentModules with illegal type " + document.documentType +
                            "; document id " + document.serverId
                    )
                    continue
                }
                h.setType("client_top_charts_document")
                h.setDocuments(arrayOf(document))
                modules.add(h)
            }
            modules
        } else {
            modulesFactory.buildItems(emptyList())
        }
        addModules(DiscoverResponse(documentModules.toTypedArray(), null))
    }

    override fun setupRecyclerViewItemDecoration() {
        // Top charts modules are laid out without item decorations
    }

    private fun setClearAllState(filters: List<OptionItem>) {
        // Uses the disabled text colour when nothing is selected and the link colour otherwise;
        // needs drawerBinding and an attached context.
        if (FilterUtils.isNothingSelected(filters)) {
            drawerBinding.clearAllButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.spl_color_mobile_text_disabled))
        } else {
            drawerBinding.clearAllButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.spl_color_mobile_text_link_primary))
        }
    }

    override fun notifyFilterMenuClick(id: String?) {
        // Shows only the option with this id, titled with its Selectable title, or with the
        // generic filters string when no option matches; the id is remembered for the badge count.
        selectedDrawerFilterId = id
        Drawer.expandToMatchContent(drawer)
        val filtersList = drawerBinding.filtersList
        filtersList.options = TopChartsFilters.options
        filtersList.singleOptionMode = id
        val titleView = drawerBinding.titleView
        val option = TopChartsFilters.options.firstOrNull { it.id == id }
        val title = (option as? Selectable)?.title ?: getString(R.string.filters)
        titleView.setText(title)
        setClearAllState(TopChartsFilters.options)
        updateDrawerFilterCountBadge(TopChartsFilters.options)
    }

    private fun updateDrawerFilterCountBadge(filterList: List<OptionItem>) {
        // With two options holding 2 and 1 selections, no selected id gives 3, the first option's
        // id gives 2, and an unmatched id gives 0, which hides the badge.
        val currentCount = if (selectedDrawerFilterId != null) {
            val option = filterList.firstOrNull { it.id == selectedDrawerFilterId }
            option?.countSelected() ?: 0
        } else {
            filterList.sumOf { it.countSelected() }
        }
        ViewUtils2.setVisible(drawerBinding.badge, currentCount > 0)
        // The text is set even while the badge is hidden, and the default locale decides digit
        // formatting.
        drawerBinding.badge.setText(String.format(Locale.getDefault(), "%d", currentCount))
    }

    override fun fetchContent() {
        // Skips the request when no more results remain, 200 or more items are already loaded, or
        // a fetch is running; the filters are read from the checked items in
        // TopChartsFilters.options.
        if (viewModel.hasMore && viewModel.loadedCount < 200 && !viewModel.isFetching) {
            contentStateView.setState(ContentState2.LOADING)
            val contentTypes = sectionValues(TopChartsFilters.contentTypesSection())
            val interests = sectionInts(TopChartsFilters.interestsSection())
            val catalogTiers = sectionValues(TopChartsFilters.catalogSection())
            // Observed with this fragment as lifecycle owner; each result goes to
            // topChartsCallback.
            viewModel.fetchTopCharts(contentTypes, interests, catalogTiers, 1, null).observe(this, topChartsCallback)
        }
    }

    private fun sendAnalytics() {
        // Does nothing until a response is stored. The page view is logged at most once via
        // hasLoggedPageView, while the recommendation view is logged on every call, from onResume
        // and from each successful response.
        topChartsDocument?.let { document ->
            if (!hasLoggedPageView()) {
                onViewStart(document.compilation_id)
            }
            RecommendationAnalytics.logRecommendationView(getPageViewUUID(), document.analytics_id)
        }
    }

    /** The id of a toggle or of an option group (as FormatLookup reads it); other options have none. */
    private val OptionItem.id: String?
        get() = when (this) {
            is ToggleItem -> id
            is Selectable -> id
            else -> null
        }
}
