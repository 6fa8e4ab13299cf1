/*
 * Drives a library tab that shows the user's documents as a stack of carousel modules, which the
 * user can filter, search or bulk-edit in place. Documents are read from LibraryDocumentCache on
 * the database worker, and the same documents list is shared with the module factory.
 * refreshLibrary is the one rebuild path: it splits that list into throttled and unthrottled sets,
 * applies the active filter list oldFilters, and hands fresh modules to the adapter. Filters come
 * from saved preferences and launch arguments in onCreate, then from the filter drawer, an
 * activity result or a DocumentFiltersWrapper. EventBus events, network changes and view-model
 * state trigger more rebuilds, and onDestroy undoes the registrations made in onCreate.
 */
package com.solvirel.app.library

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R

import component.drawer.Drawer

import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.Analytics
import unnamed.AnalyticsTracker3
import unnamed.ApiRequestRunner
import unnamed.AppContainer
import unnamed.AppHelpers3
import unnamed.ArrayUtils
import unnamed.CarouselData
import unnamed.ContentState2
import unnamed.DocumentDownloadManager
import unnamed.DatabaseWorker
import unnamed.DelegatingCallbacks
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import unnamed.DiscoverResponse
import unnamed.DisplayChangedEvent
import unnamed.DocumentDownloader
import unnamed.DownloadProgressEvent
import unnamed.DocumentDeletedEvent
import unnamed.DocumentRequestBuilder
import unnamed.DocumentUtils
import unnamed.DocumentIdsAction
import unnamed.DocumentsDbAdapter

import unnamed.EmptyStateModules
import unnamed.ErrorReporter2
import unnamed.FeatureFlagV2
import unnamed.FilterListener
import unnamed.DocumentFiltersWrapper
import unnamed.FilterUtils
import unnamed.filters
import unnamed.FiltersDrawerLayout
import unnamed.FormatLookup
import unnamed.ItemPayload
import unnamed.IterableUtils
import unnamed.LibraryActionCallback
import unnamed.LibraryContentType
import unnamed.LibraryDocumentActions
import unnamed.LibraryDocumentCache
import unnamed.LibraryDocumentManager
import unnamed.LibraryHeaderModules
import unnamed.SurveyRuntime
import unnamed.download
import unnamed.LibraryPerformanceTracker
import unnamed.LibraryRefreshEvent
import unnamed.LibrarySection
import unnamed.LibraryStatusEvent
import unnamed.LibraryViewMode
import unnamed.ListItemFactory
import unnamed.ListUtils
import unnamed.loadLibrary
import unnamed.updateDocuments
import unnamed.Logger
import unnamed.ModuleDiscoverer
import unnamed.EmptyContext
import unnamed.DispatchRunnable5
import unnamed.ModuleFilters
import unnamed.MultiSelect
import unnamed.NetworkListener
import unnamed.NetworkState
import unnamed.ItemsCallback
import unnamed.OptionItem
import unnamed.OverflowOption
import unnamed.PreferenceStore
import unnamed.ReadingFilter
import unnamed.ScrollFrameDropTracker
import unnamed.Selectable
import unnamed.SearchMenuItemHelper
import unnamed.SingleSelect
import unnamed.StringUtils2
import unnamed.SurveyViewModel
import unnamed.SyncLibraryFinishedEvent
import unnamed.ToggleItem
import unnamed.ViewUtils

/**
 * Acts as the modules screen, the network listener and the filter listener. Most callbacks end in
 * refreshLibrary, which returns early until the recycler view exists.
 */
class LibraryTabFragment : ModulesFragment(), NetworkListener, FilterListener {
    val viewModel: SurveyViewModel by viewModels()
    val screen = LibrarySection.LIBRARY_TAB
    /**
     * The same list object is passed to documentCache and moduleFactory, so all three read one
     * shared set of documents.
     */
    val documents = ArrayList<Document>()
    val pendingDocs = ArrayList<Document>()
    /**
     * Each cache load rebuilds the list. Only the first load moves the content state from LOADING
     * to OK_HIDDEN.
     */
    val documentCache = LibraryDocumentCache(documents) {
        refreshLibrary()
        if (!contentLoaded) {
            contentLoaded = true
            contentStateView.setState(ContentState2.OK_HIDDEN)
        }
    }
    val libraryRepository = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
    /**
     * refreshLibrary builds rows from moduleFactory.documents. In SEARCH mode setDocuments points
     * this at searchCache instead of documents.
     */
    val moduleFactory = ListItemFactory(screen, documents)
    /**
     * Bulk-edit selection. notifyRowPress toggles entries, startBulkEdit resets it, and
     * refreshLibrary uses it to mark rows as checked.
     */
    val selectedDocs = ArrayList<Document>()
    /**
     * refreshLibrary uses searchCache and searchResults only while viewMode is SEARCH.
     */
    val searchCache = ArrayList<Document>()
    val searchResults = ArrayList<Document>()
    /**
     * Non-null only while the bulk-edit action mode is open. notifyRowPress ignores taps while it
     * is null.
     */
    var actionMode: ActionMode? = null
    var optionsMenu: Menu? = null
    /**
     * Selects which branch refreshLibrary takes: SEARCH shows throttled rows and the search empty
     * state, and BULK_EDIT makes rows selectable.
     */
    var viewMode = LibraryViewMode.DEFAULT
    /**
     * Set by queryListener and passed to the empty-state module so it can show the query.
     */
    var searchQuery = ""
    /**
     * Stays false until the first cache load finishes. While false, fetchContent starts load
     * tracking and onNetworkStateChanged does nothing.
     */
    var contentLoaded = false
    /**
     * Read from launch arguments and cleared by the first touch on the list. While true,
     * refreshLibrary gives setModules a runnable along with the new modules.
     */
    var scrollToFilters = false

    val searchController = DelegatingCallbacks(this)

    var searchModule: CarouselData? = null
    lateinit var discoverModuleWithMetadataBuilder: ModuleDiscoverer
    lateinit var drawerBinding: FiltersDrawerLayout
    /**
     * The active filter list. refreshLibrary, trackListViewed and the overflow handler read it,
     * and onCreate, applyFilters and notifyFiltersChange replace it.
     */
    lateinit var oldFilters: ArrayList<LibraryContentType>
    lateinit var drawer: Drawer
    /**
     * Set when one filter chip opens the drawer. It stays set afterwards, so the badge keeps
     * counting only that option.
     */
    var selectedFilterKey: String? = null
    /**
     * Created lazily so ModuleFilters is built on first use rather than during construction.
     */
    val filtersDelegate = lazy { ModuleFilters(this) }
    lateinit var solvirelDownloadManager: DocumentDownloadManager
    /**
     * Every query change is stored and then triggers a full rebuild. No debounce is applied.
     */
    val queryListener: (String) -> Unit = { query ->
        searchQuery = query
        refreshLibrary()
    }

    // performance tracker
    lateinit var libraryPerformanceTracker: LibraryPerformanceTracker
    /**
     * Held so onDestroyView can report frame drops and detach the tracker.
     */
    var scrollListener: ScrollFrameDropTracker? = null

    /**
     * Registers with EventBus and NetworkState, builds the module discoverer, and merges launch
     * filters into the saved ones. The registrations must be matched by the calls in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppContainer.component
        solvirelDownloadManager = component.downloadManagerProvider.get() as DocumentDownloadManager
        libraryPerformanceTracker = component.libraryPerformanceTracker()
        setHasOptionsMenu(true)
        EventBus.getDefault().register(this)
        NetworkState.addListener(this)
        discoverModuleWithMetadataBuilder = ModuleDiscoverer(
            EmptyContext(
                getString(R.string.library_documents_tab_page_title),
                this,
                viewPool,
                BookPageSource.saved
            )
        )

        val arguments = requireArguments()

        // Filters another screen asked this tab to apply. They are merged on top of the saved
        // filters.
        val applyFilters = arguments.getParcelableArrayList<LibraryContentType>("ARG_APPLY_FILTERS")

        val savedFilters = ErrorReporter2.getInstance().preferences
            .getStringSet("library_filters_key", null)

        // Each saved name becomes an enum value. Unknown or null names fall back to
        // ALL_CONTENT_TYPES, so a set holding BOOKS and an unknown name yields BOOKS plus
        // ALL_CONTENT_TYPES. With nothing saved, DEFAULT_FILTERS is used.
        oldFilters = if (!savedFilters.isNullOrEmpty()) {
            ArrayList(savedFilters.map { filter ->
                try {
                    LibraryContentType.valueOf(filter)
                } catch (e: IllegalArgumentException) {
                    LibraryContentType.ALL_CONTENT_TYPES
                } catch (e: NullPointerException) {
                    LibraryContentType.ALL_CONTENT_TYPES
                }
            })
        } else {
            LibraryContentType.DEFAULT_FILTERS
        }

        var update = false
        // Merge rule: filters already present are skipped, and a filter of category 1 first evicts
        // every other category-1 filter. For example, adding a category-1 filter to a list holding
        // another category-1 filter replaces that one.
        if (applyFilters != null && applyFilters.size > 0) {
            for (filter in applyFilters) {
                if (!oldFilters.contains(filter)) {
                    if (filter.category == 1) {
                        oldFilters.removeIf { it.category == 1 }
                    }
                    oldFilters.add(filter)
                }
            }
            // Asking for downloaded titles also clears the download notifications.
            if (applyFilters.contains(LibraryContentType.DOWNLOADED)) {
                DownloadNotificationManager.clearDownloadNotifications()
            }
            update = true
        }

        // Read only on fresh creation, so a recreated fragment does not scroll to the filters
        // again.
        if (savedInstanceState == null) {
            scrollToFilters = arguments.getBoolean("ARG_SCROLL_TO_FILTERS", false)
        }

        // Persists the merged list whenever launch filters were supplied, even if none of them
        // were new.
        if (update) {
            ErrorReporter2.getInstance().saveLibraryFilters(oldFilters)
        }
    }

    /**
     * Inflates the screen's menu and hides its plain search item, then adds the search-filter item
     * wired to searchController. A menuResId of -1 means the screen has no menu of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu

        val menuResId = screen.menuResId
        if (menuResId != -1) {
            inflater.inflate(menuResId, menu)
        }

        menu.findItem(R.id.menu_item_search)?.let {
            it.isVisible = false
        }

        // While the tab is already in SEARCH mode, the search controller is kept disabled.
        if (LibraryViewMode.SEARCH == viewMode) {
            searchController.setEnabled(false)
        }

        inflater.inflate(R.menu.search_filter_item, menu)
        menu.findItem(R.id.searchFilter)?.let {
            SearchMenuItemHelper(it).apply {
                setupListeners()
                // The hint string comes from the application instance rather than from the
                // fragment context.
                searchView.queryHint = SolvirelApp.instance.getString(R.string.hint_search_in_titles)
                searchController = this@LibraryTabFragment.searchController
            }
        }
    }

    /**
     * Undoes the onCreate registrations, so events and network changes stop reaching a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        NetworkState.removeListener(this)
    }

    /**
     * Reports frame drops and removes the scroll tracker before the view is torn down, because
     * recyclerView is gone afterwards. Also closes any open bulk edit and re-enables search.
     */
    override fun onDestroyView() {
        scrollListener?.let {
            it.reportFrameDrops()
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null

        super.onDestroyView()
        actionMode?.finish()
        searchController.setEnabled(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.modules_container_with_drawer
    }

    override fun getFilters(): ModuleFilters {
        return filtersDelegate.value
    }

    /**
     * Always requests the user's documents, and the response triggers a refresh only if the
     * fragment is still attached. Only before the first load does it reset the performance
     * tracker, show LOADING and start a cache load on the database worker. The documentCache
     * callback later switches the state to OK_HIDDEN.
     */
    override fun fetchContent() {
        ApiRequestRunner.of(DocumentRequestBuilder.myDocumentsRequest()).enqueue {
            if (isAdded) {
                refreshLibrary()
            }
        }

        if (!contentLoaded) {
            libraryPerformanceTracker.apply {
                startTime = SystemClock.elapsedRealtime()
                batchesCount = 0
                finished = false
                documentCount = 0
                remainingBatches = 0
            }
            Logger.debug("LibraryPerformanceTracker", "Titles load tracking started")
            documentCache.performanceTracker = libraryPerformanceTracker
            contentStateView.setState(ContentState2.LOADING)
            DatabaseWorker.postDatabaseTask({
                documentCache.load()
            }, null)
        }
    }

    /**
     * Attaches a frame-drop tracker for the titles list. The touch listener returns false so
     * touches still reach the RecyclerView while cancelling the pending scroll to the filters.
     */
    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)

        val scrollListener = ScrollFrameDropTracker(libraryPerformanceTracker, "titles")
        recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener

        recyclerView.setOnTouchListener { _, _ ->
            scrollToFilters = false
            false
        }
    }

    // The tab's NetworkListener callback (registered with NetworkState.addListener in onCreate).
    override fun onNetworkStateChanged(isOnline: Boolean) {
        // Ignored until content has loaded. Coming back online invalidates the cache before the
        // rebuild.
        if (isAdded && contentLoaded) {
            if (isOnline) {
                documentCache.invalidate()
            }
            refreshLibrary()
        }
    }

    /**
     * Row taps only matter during bulk edit. A tap toggles the row's document in selectedDocs,
     * invalidates the action mode so its menu can reflect the new count, and rebuilds the rows so
     * the check state shows.
     */
    override fun notifyRowPress(documentAdapterPosition: Int) {
        if (actionMode == null) {
            return
        }

        val document = getDocumentAt(documentAdapterPosition)
        if (document != null) {
            if (selectedDocs.contains(document)) {
                selectedDocs.remove(document)
                Logger.debug("LibraryFragment", "removing doc: ${document.getTitle()}")
            } else {
                selectedDocs.add(document)
                Logger.debug("LibraryFragment", "adding doc: ${document.getTitle()}")
            }
            actionMode?.invalidate()
        }

        refreshLibrary()
    }

    override fun notifyRowClosed(dataAdapterPosition: Int) {}

    /**
     * A long press starts bulk edit with the pressed row's document already selected.
     */
    override fun notifyRowLongPress(adapterPosition: Int) {
        startBulkEdit(getDocumentAt(adapterPosition))
    }

    /**
     * The analytics event is sent even when bulk edit is already active, in which case the method
     * returns without changing anything. A null document, as from the edit menu item, starts with
     * an empty selection.
     */
    fun startBulkEdit(selectedDocument: Document?) {
        Analytics.track("LIBRARY_EDIT_OVERFLOW_TAPPED")

        if (LibraryViewMode.BULK_EDIT == viewMode) {
            return
        }
        viewMode = LibraryViewMode.BULK_EDIT

        selectedDocs.clear()
        if (selectedDocument != null) {
            selectedDocs.add(selectedDocument)
        }

        val activity = activity as AppCompatActivity
        actionMode = activity.startSupportActionMode(LibraryActionCallback(28, this))
    }

    /**
     * Result extras carry filters chosen elsewhere. They are merged into a copy of oldFilters with
     * the same category-1 rule as in onCreate and then go through applyFilters. A null or empty
     * list is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var arguments: Bundle? = null
        if (data != null) {
            arguments = data.extras
        }

        if (requestCode == 20 && arguments != null) {
            val updatedFilters =
                arguments.getParcelableArrayList<LibraryContentType>("ARG_APPLY_FILTERS")
            if (!updatedFilters.isNullOrEmpty()) {
                val newFilterSet = ArrayList(oldFilters)
                for (t in updatedFilters) {
                    if (newFilterSet.contains(t)) {
                        continue
                    }
                    if (t.category == 1) {
                        newFilterSet.removeIf { it.category == 1 }
                    }
                    newFilterSet.add(t)
                }
                applyFilters(newFilterSet)
            }
        }
    }

    /**
     * Normalises, persists, tracks and applies a filter list. An empty list becomes
     * ALL_CONTENT_TYPES, and the list is sorted in enum order before saving and comparing. The
     * analytics event is always sent, but the rebuild and the list-viewed event happen only when
     * the result differs element by element from oldFilters.
     */
    fun applyFilters(filters: List<LibraryContentType>) {
        val filtersArr = ArrayList(filters)
        if (filtersArr.size == 0) {
            filtersArr.add(LibraryContentType.ALL_CONTENT_TYPES)
        }
        Collections.sort(filtersArr)

        ErrorReporter2.getInstance().saveLibraryFilters(filtersArr)

        // Analytics
        val contentType = LibraryContentType.contentTypeOf(filtersArr)
        val showFinishedTitles = !filtersArr.contains(LibraryContentType.HIDE_FINISHED_TITLES)
        val downloadedOnly = filtersArr.contains(LibraryContentType.DOWNLOADED)
        val availability = AnalyticsTracker3.availabilityOf(filtersArr)

        Analytics.track(
            "LIBRARY_FILTER_CHANGED",
            AppHelpers3.createParamsMap(
                "content_type", contentType.analyticsName,
                "show_finished_titles", showFinishedTitles,
                "downloaded_only", downloadedOnly,
                "availability", availability
            )
        )

        // On a change, the filters row is redrawn as well, because its chips reflect oldFilters.
        if (!filtersArr.equals(oldFilters)) {
            this.oldFilters = filtersArr
            refreshLibrary()

            val adapter = adapter
            val position = adapter.indexOfModule(CarouselData.HomeModuleType.client_saved_titles_filters)
            if (position >= 0) {
                adapter.notifyItemChanged(position)
            }
            trackListViewed()
        }
    }

    /**
     * Reports how many documents pass the active filters, counted separately for the unthrottled
     * and throttled parts of a snapshot copy of documents.
     */
    fun trackListViewed() {
        val throttledAndUnthrottledDocuments = DocumentUtils.partitionThrottled(ArrayList(documents))
        val unthrottledDocsCount = LibraryContentType.filter(
            oldFilters, throttledAndUnthrottledDocuments.first, solvirelDownloadManager
        ).size
        val throttledDocsCount = LibraryContentType.filter(
            oldFilters, throttledAndUnthrottledDocuments.second, solvirelDownloadManager
        ).size
        val filterContentType = LibraryContentType.contentTypeOf(oldFilters)
        // The combined content type's ordinal picks the analytics label. Ordinals outside 0 to 4
        // log a warning and fall back to "mixed".
        val contentType = when (filterContentType.ordinal) {
            0 -> "mixed"
            1 -> "book"
            2 -> "audiobook"
            3 -> "document"
            4 -> "podcast"
            else -> {
                Logger.warn(
                    "LibraryFilter",
                    "No content type found for the given filter: ${filterContentType.toString()}; - using default"
                )
                "mixed"
            }
        }
        val showFinishedTitles = !oldFilters.contains(LibraryContentType.HIDE_FINISHED_TITLES)
        val downloadedOnly = oldFilters.contains(LibraryContentType.DOWNLOADED)
        val availability = AnalyticsTracker3.availabilityOf(oldFilters)

        Analytics.track(
            "LIBRARY_LIST_VIEWED",
            AppHelpers3.createParamsMap(
                "unthrottled_document_count", unthrottledDocsCount,
                "throttled_document_count", throttledDocsCount,
                "content_type", contentType,
                "show_finished_titles", showFinishedTitles,
                "downloaded_only", downloadedOnly,
                "availability", availability
            )
        )
    }

    /**
     * Turns drawer options into enum filters. A checked ToggleItem adds the enum whose name equals
     * its id, and a Selectable adds one enum for each checked item whose id matches a name,
     * dropping ids that match none. For example, a checked "DOWNLOADED" toggle plus "BOOKS"
     * checked in a selectable adds DOWNLOADED and BOOKS.
     */
    override fun notifyFiltersChange(filters: List<@JvmSuppressWildcards OptionItem>) {
        @Suppress("UNCHECKED_CAST")
        val selectedTypes = ListUtils.newList(filters) as ArrayList<LibraryContentType>
        for (option in filters) {
            val types: Iterable<LibraryContentType> = if (option is ToggleItem) {
                if (option.isChecked) {
                    LibraryContentType.values().filter { option.id == it.name }
                } else {
                    emptyList()
                }
            } else if (option is Selectable) {
                option.items.filter { it.isChecked }.mapNotNull { item ->
                    LibraryContentType.values().firstOrNull { item.id == it.name }
                }
            } else {
                emptyList()
            }
            ListUtils.addAll(selectedTypes, types)
        }
        val newFilters = ArrayList<LibraryContentType>(selectedTypes)
        setClearAllState(filters)

        val formats = FilterUtils.findOption("formats", filters) as Selectable?
        val selectedFormat = formats?.items?.firstOrNull { it.isChecked }
        // The first checked format's id is reported, or "mixed" when no format is chosen.
        val contentType = if (selectedFormat != null) selectedFormat.id else "mixed"

        // Both toggles must be present in the options: the non-null assertions throw if either is
        // missing.
        val downloadedOnly = (FilterUtils.findOption("DOWNLOADED", filters)!! as ToggleItem).isChecked
        val hideFinishedTitles = (FilterUtils.findOption("HIDE_FINISHED_TITLES", filters)!! as ToggleItem).isChecked

        val availabilityFilters = ArrayList<LibraryContentType>()
        val locked = FilterUtils.findOption("LOCKED", filters)
        if (locked is ToggleItem && locked.isChecked) {
            availabilityFilters.add(LibraryContentType.LOCKED)
        }
        val unlocked = FilterUtils.findOption("UNLOCKED", filters)
        if (unlocked is ToggleItem && unlocked.isChecked) {
            availabilityFilters.add(LibraryContentType.UNLOCKED)
        }

        Analytics.track(
            "LIBRARY_FILTER_CHANGED",
            AppHelpers3.createParamsMap(
                "content_type", contentType,
                "show_finished_titles", !hideFinishedTitles,
                "downloaded_only", downloadedOnly,
                "availability", AnalyticsTracker3.availabilityOf(availabilityFilters)
            )
        )

        // The options are stored globally so the drawer can reopen with them. The rebuild then
        // comes from the cache reload callback, not from a direct refreshLibrary call.
        FormatLookup.currentFilters = filters
        oldFilters = newFilters
        DatabaseWorker.postDatabaseTask({
            documentCache.load()
        }, null)
    }

    /**
     * A wrapper selection goes through the same normalising path as an activity result.
     */
    override fun notifyFiltersChange(selection: DocumentFiltersWrapper) {
        applyFilters(selection.filters)
    }

    /**
     * Receives the options once they are loaded and applies any launch-argument filters to them
     * before pushing them through notifyFiltersChange. That call sets oldFilters and reloads the
     * cache.
     */
    override fun notifyFiltersLoaded(filters: List<@JvmSuppressWildcards OptionItem>) {
        filtersDelegate.value.value = filters
        val filterToApply = arguments?.getParcelableArrayList<LibraryContentType>("ARG_APPLY_FILTERS")

        if (filterToApply != null && filterToApply.contains(LibraryContentType.DOWNLOADED)) {
            (FilterUtils.findOption("DOWNLOADED", filters)
                    as? ToggleItem)
                ?.isChecked = true
            DownloadNotificationManager.clearDownloadNotifications()
        }

        val contentTypeOption = (FilterUtils.findOption("formats", filters) as? SingleSelect)?.items
        // Picks the first launch filter whose name matches a format item id. Null when there are
        // no launch filters or no formats option.
        val selectedContentTypeOption = filterToApply?.find { contentType ->
            contentTypeOption?.any {
                it.id == contentType.name
            } ?: false
        }

        // When a launch format matches, that format becomes the only checked one and the other
        // listed options are unchecked.
        if (selectedContentTypeOption != null) {
            filters.forEach {
                when (FilterUtils.idOf(it)) {
                    "formats" -> {
                        (it as? SingleSelect)?.items?.forEach {
                            it.isChecked = it.id == selectedContentTypeOption.name
                        }
                    }
                    "DOWNLOADED" -> {
                        (it as? ToggleItem)?.isChecked = false
                    }
                    "HIDE_FINISHED_TITLES" -> {
                        (it as? ToggleItem)?.isChecked = false
                    }
                    "availability" -> {
                        (it as? MultiSelect)?.items?.forEach {
                            it.isChecked = false
                        }
                    }
                    "LOCKED" -> {
                        (it as? ToggleItem)?.isChecked = false
                    }
                    "UNLOCKED" -> {
                        (it as? ToggleItem)?.isChecked = false
                    }
                }
            }
        }

        setClearAllState(filters)
        notifyFiltersChange(filters)

        FormatLookup.currentFilters = filters
    }

    /**
     * Greys out the clear-all button when no option is selected and shows it in link colour
     * otherwise. drawerBinding must already be set by onViewCreated.
     */
    fun setClearAllState(filters: List<OptionItem>) {
        if (FilterUtils.isNothingSelected(filters)) {
            drawerBinding.clearAllButton.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.spl_color_mobile_text_disabled)
            )
        } else {
            drawerBinding.clearAllButton.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.spl_color_mobile_text_link_primary)
            )
        }
    }

    /**
     * Opens the drawer fully expanded and showing only the tapped option. The title uses that
     * option's label, or the generic filters string when the key matches no option.
     */
    override fun notifyFilterMenuClick(filterKey: String) {
        selectedFilterKey = filterKey
        val drawer = drawer
        Drawer.expandToMatchContent(drawer)
        val filters = FormatLookup.currentFilters.filterNotNull()
        drawerBinding.apply {
            filtersList.run {
                options = filters
                singleOptionMode = filterKey
            }

            val selectedOption = FilterUtils.findOption(filterKey, filters)
            val label = selectedOption?.label ?: drawer.resources.getString(R.string.filters)

            titleView.text = label
        }

        setClearAllState(filters)
        updateDrawerFilterCountBadge(filters)
    }

    /**
     * With a selected key, counts only that option's selections, and a key matching nothing counts
     * 0. Otherwise selections are summed over all options, so options with 1 and 2 selections give
     * a badge of 3. The badge is hidden at zero.
     */
    fun updateDrawerFilterCountBadge(filters: List<OptionItem>) {
        val count = if (selectedFilterKey != null) {
            filters.find { FilterUtils.idOf(it) == selectedFilterKey }?.countSelected() ?: 0
        } else {
            filters.sumOf { it.countSelected() }
        }
        ViewUtils.setVisible(drawerBinding.badge, count > 0)
        drawerBinding.badge.text = String.format(Locale.getDefault(), "%d", count)
    }

    /**
     * Rebuilds every module from the current state, in this order: optional header, filters row,
     * search results, document count, then rows or an empty state, and finally an optional
     * throttled carousel. The result goes to the adapter in one setModules call.
     */
    fun refreshLibrary() {
        if (recyclerViewOrNull == null) {
            // library has not initialized
            return
        }

        val moduleFactory = moduleFactory
        // Search mode swaps the factory's source to searchCache and records the throttled part of
        // the full documents list for the count module.
        if (LibraryViewMode.SEARCH == viewMode) {
            moduleFactory.setDocuments(searchCache)
            moduleFactory.throttledDocuments = DocumentUtils.partitionThrottled(ArrayList(documents)).second
            searchModule?.setDocuments(searchResults.toTypedArray())
        }

        // Snapshots the state so one rebuild uses a single consistent set of values.
        val currentFilters = oldFilters
        val currentMode = viewMode
        val currentSearchQuery = searchQuery
        val currentSearchModule = searchModule
        val currentSelectedDocs = selectedDocs

        val tabModules = ArrayList<CarouselData>()
        // first holds the unthrottled documents and second the throttled ones, taken from a copy
        // so later changes to the list do not affect this pass.
        val throttledAndUnthrottledDocuments = DocumentUtils.partitionThrottled(ArrayList(moduleFactory.documents))
        val unthrottledDocs = throttledAndUnthrottledDocuments.first
        val throttledDocs = throttledAndUnthrottledDocuments.second

        // Documents that were waiting to become available move to the un-throttled list
        val preferences = moduleFactory.preferences
        // Stored ids mark documents expected to become available. Each one that is now unthrottled
        // and not restricted moves to transitionedDocuments and leaves the set. For example, with
        // stored ids 1 and 2 and only document 1 now available, the preference keeps only 2. It is
        // removed once empty.
        if (preferences.contains("library_available_soon_doc_ids")) {
            val storedIds = preferences.getString("library_available_soon_doc_ids", "")!!
            val availableSoonIds = HashSet(StringUtils2.parseIntList(storedIds))
            val nowAvailable = unthrottledDocs.filter { document ->
                availableSoonIds.contains(document.getServerId()) &&
                        !DocumentUtils.isThrottledOrRestricted(document, moduleFactory.accountInfo)
            }
            for (document in nowAvailable) {
                Logger.debug("ClientModulesFactory", document.getTitle() + " transitioned from throttled to un-throttled")
                moduleFactory.transitionedDocuments.add(document)
                availableSoonIds.remove(document.getServerId())
            }
            if (availableSoonIds.isEmpty()) {
                Logger.debug("ClientModulesFactory", "remove Prefs.LIBRARY_AVAILABLE_SOON_DOC_IDS")
                val editor = preferences.edit()
                editor.remove("library_available_soon_doc_ids")
                editor.apply()
            } else {
                Logger.debug("ClientModulesFactory", "update Prefs.LIBRARY_AVAILABLE_SOON_DOC_IDS")
                val editor = preferences.edit()
                editor.putString("library_available_soon_doc_ids", StringUtils2.joinIntList(ArrayList(availableSoonIds)))
                editor.apply()
            }
        }

        if (FeatureFlagV2.libraryHeader.isEnabled()) {
            tabModules.add(LibraryHeaderModules.create())
        }

        val filteredDocs = LibraryContentType.filter(currentFilters, unthrottledDocs, moduleFactory.solvirelDownloadManager)
        Logger.debug("ClientModulesFactory", "filteredDocs = " + filteredDocs.size + "; allDocs = " + unthrottledDocs.size)

        // The filters row receives all unthrottled documents, not only the filtered ones.
        val filtersModule = CarouselData()
        filtersModule.setType("client_saved_titles_filters")
        filtersModule.setDocuments(unthrottledDocs.toTypedArray())
        tabModules.add(filtersModule)

        val mainContentTypes = ArrayUtils.toSet(
            arrayOf(
                LibraryContentType.BOOKS,
                LibraryContentType.DOCUMENTS,
                LibraryContentType.AUDIOBOOKS,
                LibraryContentType.DOCUMENTS
            )
        )
        // The search module only shows when no main content type filter is active
        if (currentFilters.none { mainContentTypes.contains(it) }) {
            if (currentSearchModule != null && currentSearchModule.documents.size != 0) {
                tabModules.add(currentSearchModule)
            }
        }

        val filteredThrottledDocs = LibraryContentType.filter(currentFilters, throttledDocs, moduleFactory.solvirelDownloadManager)
        // Throttled matches replace the rows only in SEARCH mode and only when no unthrottled
        // document passes the filters. For example, a search with 0 unthrottled and 3 throttled
        // matches shows a count of 3 and three throttled rows.
        val showThrottledResults = filteredThrottledDocs.isNotEmpty() && filteredDocs.isEmpty() &&
                currentMode == LibraryViewMode.SEARCH
        val noUnthrottledResults = filteredDocs.isEmpty()
        val onlyThrottledResults = filteredDocs.isEmpty() && filteredThrottledDocs.isNotEmpty()
        val docCount = if (showThrottledResults) filteredThrottledDocs.size else filteredDocs.size

        val docCountModule = CarouselData()
        docCountModule.setType("client_library_doc_count")
        // The count module gets no documents when only throttled ones match. Otherwise it gets the
        // factory's recorded throttled list, or this pass's throttled documents when none is
        // recorded.
        val docCountDocuments = if (onlyThrottledResults) {
            emptyList<Document>().toTypedArray()
        } else {
            moduleFactory.throttledDocuments?.toTypedArray() ?: throttledDocs.toTypedArray()
        }
        docCountModule.setDocuments(docCountDocuments)
        docCountModule.setAuxData(mapOf("doc_count" to docCount.toString()))
        tabModules.add(docCountModule)

        // Throttled rows are never shown in edit mode. Unthrottled rows become selectable in
        // BULK_EDIT, and with no unthrottled match the empty-state modules are added instead.
        if (showThrottledResults) {
            for (document in filteredThrottledDocs) {
                tabModules.add(moduleFactory.buildItem(document, false, currentSelectedDocs.contains(document)))
            }
        } else if (!noUnthrottledResults) {
            for (document in filteredDocs) {
                tabModules.add(
                    moduleFactory.buildItem(
                        document,
                        currentMode == LibraryViewMode.BULK_EDIT,
                        currentSelectedDocs.contains(document)
                    )
                )
            }
        } else {
            EmptyStateModules.add(
                tabModules,
                CarouselData.HomeModuleType.client_library_empty_state,
                currentMode == LibraryViewMode.SEARCH,
                currentSearchQuery,
                onlyThrottledResults,
                filteredThrottledDocs
            )
        }

        // The throttled carousel appears only below at least 5 filtered rows and only if some
        // throttled document passes the filters. It then lists all throttled documents.
        if (filteredDocs.size >= 5 && filteredThrottledDocs.isNotEmpty()) {
            val throttledModule = CarouselData()
            throttledModule.setType("client_library_throttled")
            throttledModule.setDocuments(throttledDocs.toTypedArray())
            tabModules.add(throttledModule)
        }

        val response = DiscoverResponse(tabModules.toTypedArray(), null)
        val activity = activity
        // Skips the update only when an attached activity is finishing. A null activity still lets
        // the modules be built.
        if (activity == null || !activity.isFinishing) {
            val moduleList = discoverModuleWithMetadataBuilder.discoverModules(
                moduleHandlers, response.compilationId, *response.discoverModules!!
            )
            adapter.setModules(moduleList,
                if (scrollToFilters) DispatchRunnable5(23, this) else null
            )
        }
    }

    /**
     * Does nothing for an empty list or a detached fragment. The library is rebuilt once the
     * download call reports back.
     */
    fun downloadDocuments(docs: List<Document>) {
        if (docs.isNotEmpty()) {
            val host = activity ?: return

            val downloadManager = SurveyRuntime(24)

            downloadManager.download(host,
            {
                refreshLibrary()
            }, *docs.toTypedArray())
        }
    }

    /**
     * Returns the first document of the module at that adapter position, or null when the position
     * has no module or the module has no documents.
     */
    fun getDocumentAt(docPos: Int): Document? {
        val module = adapter.getModule(docPos)
        val rowDocuments = module?.context?.documents
        return if (rowDocuments != null) {
            ArrayUtils.getOrNull(0, rowDocuments)
        } else {
            null
        }
    }

    /**
     * Ordinals 3, 5 and 6 are handled. Ordinal 6 rebuilds the list and, when finished titles are
     * hidden, also redraws the filters row.
     */
    override fun notifyOverflowOptionClicked(adapterPosition: Int, option: OverflowOption) {
        val document = getDocumentAt(adapterPosition)
        if (document != null) {
            val docSet = listOf(document)
            when (option.ordinal) {
                3 -> if (docSet.isNotEmpty()) {
                    LibraryDocumentActions(activity)
                        .handle(docSet)
                }
                5 -> downloadDocuments(docSet)
                6 -> {
                    refreshLibrary()
                    if (oldFilters.contains(
                            LibraryContentType.HIDE_FINISHED_TITLES)) {
                        val adapter = adapter
                        val position = adapter.indexOfModule(CarouselData.HomeModuleType.client_saved_titles_filters)
                        if (position >= 0) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only document-id actions are handled. The update runs in the view model's scope, so it keeps
     * going after this view is destroyed.
     */
    override fun notifyItemAction(item: ItemPayload) {
        if (item is DocumentIdsAction) {
            val model = viewModel
            val actionDocuments = item.documents
            model.viewModelScope.launch {
                model.updateDocuments(actionDocuments)
            }
        }
    }

    /**
     * Redraws only the list-item row whose first document has the progressing id, which avoids a
     * full rebuild for each progress tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DownloadProgressEvent) {
        val adapter = adapter
        val moduleIndex = adapter.modules.indexOfFirst { module ->
            module.matchesType(CarouselData.HomeModuleType.client_library_list_item) &&
                    module.context.documents.size != 0 &&
                    module.context.documents[0].getServerId() == event.documentId
        }
        if (moduleIndex >= 0) {
            adapter.notifyItemChanged(moduleIndex)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The edit menu item starts bulk edit with nothing selected.
        if (id == R.id.edit) {
            startBulkEdit(null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the "new in library" flag the first time the tab becomes visible. Later starts find
     * it false and write nothing.
     */
    override fun onStart() {
        super.onStart()
        PreferenceStore.get("solvirel_preferences").apply {
            if (getBoolean("new_in_library", true)) {
                edit().putBoolean("new_in_library", false).apply()
            }
        }
    }

    /**
     * Hands the view model the ids of the current documents and restarts its load, cancelling any
     * earlier job so two loads never overlap. Each new view-model state triggers a rebuild. The
     * filter drawer is then inflated and wired up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.documentIds = documents.map { it.getServerId() }

        val model = viewModel
        model.loadJob.cancel(null)
        model.loadJob = model.viewModelScope.launch {
            model.loadLibrary()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            refreshLibrary()
        }

        drawer = requireView().findViewById<View>(R.id.drawer) as Drawer
        val inflater = LayoutInflater.from(requireContext())
        val binding = FiltersDrawerLayout.inflate(inflater, drawer.contentContainer)
        val optionsView = binding.filtersList
        optionsView.options = FormatLookup.currentFilters.filterNotNull()
        // Option edits inside the drawer update only the button colour and the badge. Filters are
        // applied only by the CTA button.
        optionsView.onChangeListener = ItemsCallback {
            setClearAllState(optionsView.options)
            updateDrawerFilterCountBadge(optionsView.options)
        }
        binding.closeButton.setOnClickListener {
            drawer.handleClick()
        }
        // Clear-all resets the options in the drawer only. oldFilters is unchanged until the CTA
        // is pressed.
        binding.clearAllButton.setOnClickListener {
            binding.filtersList.refreshOptions()
            setClearAllState(binding.filtersList.options)
        }
        binding.ctaButton.setOnClickListener {
            notifyFiltersChange(binding.filtersList.options)
            drawer.handleClick()
        }
        // Assigned before the setClearAllState call below, which reads drawerBinding.
        drawerBinding = binding
        setClearAllState(optionsView.options)
    }

    /**
     * A finished sync reloads the cache on the database worker, and its callback then rebuilds the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: SyncLibraryFinishedEvent) {
        Logger.debug("LibraryFragment", "received SyncLibraryFinishedEvent")
        DatabaseWorker.postDatabaseTask({ documentCache.load() }, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: LibraryRefreshEvent) {
        refreshLibrary()
    }

    /**
     * A display change rebinds every row without rebuilding the modules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: DisplayChangedEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the status of the matching document in memory and rebuilds. Events for documents not
     * in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LibraryStatusEvent) {
        documents.find { it.getServerId() == event.documentId }?.let {
            it.setLibraryStatus(ReadingFilter.filterName(event.status))
            refreshLibrary()
        }
    }

    /**
     * On the database worker, forgets the deleted document's transition record before reloading,
     * so it cannot come back in the transitioned list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DocumentDeletedEvent) {
        DatabaseWorker.postDatabaseTask({
            moduleFactory.transitionedDocuments.removeIf { it.getServerId() == event.documentId }
            documentCache.load()
        }, null)
    }
}
