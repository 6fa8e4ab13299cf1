/*
 * Shows collections as a column of module rows: a create row outside search, a count row, then one
 * row per collection, or empty-state modules when there are none. Loads run by posting
 * CollectionsLoadObserver to DatabaseWorker, once from fetchContent and again on each
 * CollectionEvent from EventBus. renderCollections turns a list into carousels for the adapter.
 * onCreate registers with EventBus and NetworkState and onDestroy unregisters. Between
 * onViewCreated and onDestroyView a scroll tracker records frame drops for the performance
 * tracker.
 */
package com.solvirel.app.library

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppScreen
import unnamed.AccountFlowAction
import unnamed.AuthFlowBuilder
import unnamed.CarouselData
import unnamed.CollectionEvent
import unnamed.CollectionStore
import unnamed.CollectionsLoadObserver
import unnamed.ContentState2
import unnamed.DatabaseWorker
import unnamed.CreateListAction
import unnamed.DiscoverResponse
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import unnamed.EmptyContext
import unnamed.SignInPromptAction
import unnamed.ItemPayload
import unnamed.LibraryPerformanceTracker
import unnamed.EmptyStateModules
import unnamed.ModuleDiscoverer
import unnamed.StateCallback
import unnamed.NetworkState
import unnamed.NotificationDelegate
import unnamed.PolymorphicHolder
import com.solvirel.app.library.CollectionDialogManager
import unnamed.ScrollFrameDropTracker
import unnamed.SearchMenuItemHelper
import unnamed.SearchMode
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import unnamed.TouchListener
import unnamed.AppContainer
import unnamed.CollectionRepository

class CollectionListFragment : ModulesFragment() {
    
    /**
     * Set from the app component in onCreate; fetchContent and onViewCreated read it, so both rely
     * on onCreate having run first.
     */
    internal lateinit var libraryPerformanceTracker: LibraryPerformanceTracker
    
    private var performanceScrollListener: ScrollFrameDropTracker? = null
    private lateinit var discoverModuleWithMetadataBuilder: ModuleDiscoverer

    /**
     * onCreateOptionsMenu uses it to leave search mode when the menu is rebuilt during a search.
     */
    @JvmField
    internal val collectionDelegate = NotificationDelegate(10, this)
    private lateinit var collectionStore: CollectionStore
    private var isReady = false
    /**
     * fetchContent posts a load only while this is false; reloads triggered by CollectionEvent
     * ignore it.
     */
    internal var loadStarted = false
    /** Set once the server's collections were fetched and stored (ReloadCallback kind 12); until then each local load asks the server. */
    @JvmField
    internal var collectionsSynced = false
    /** The collections store, for the local load (CollectionsLoadObserver). */
    internal val collectionDataBridge: CollectionRepository
        get() = collectionStore as CollectionRepository
    /**
     * notifyRowClosed re-renders from this list.
     */
    @JvmField
    internal val collections = ArrayList<CollectionLegacy>()
    @JvmField
    internal val visibleCollections = ArrayList<CollectionLegacy>()
    private val extraRows = ArrayList<Any>()

    /**
     * Held in a field so that onDestroy removes the same instance onCreate added.
     */
    private val networkListener = StateCallback(0, this)

    /**
     * Starts the load-complete timer and shows the loading state before the load task is posted.
     */
    override fun fetchContent() {
        if (!loadStarted) {
            libraryPerformanceTracker.startTracking("LIBRARY_COLLECTIONS_LOAD_COMPLETE")
            contentStateView.setState(ContentState2.LOADING)
            DatabaseWorker.postTask(CollectionsLoadObserver(this))
        }
    }

    /**
     * Example: outside search with three collections this builds a create row, a count row reading
     * "3" and three list items, five carousels in all. Searching with none gives a count row of
     * "0" followed by the empty-state modules.
     */
    fun renderCollections(collections: ArrayList<CollectionLegacy>) {
        // Load results can arrive after the fragment is detached, when requireContext would throw.
        if (!isAdded) {
            return
        }

        requireContext()
        val query = searchQuery

        val carousels = ArrayList<CarouselData>()

        //create a collection
        if (listMode != SearchMode.SEARCH) {
            carousels.add(CarouselData().apply {
                type = "client_collection_create"
            })
        }

        //show how many collections there are
        carousels.add(CarouselData().apply {
            type = "client_collection_count"
            auxData = hashMapOf<String, Any>("collection_count" to collections.size.toString())
        })

        if (collections.isNotEmpty()) {
            for (collection in collections) {
                carousels.add(CarouselData().apply {
                    type = "client_collection_list_item"
                    this.collections = arrayOf(collection)
                })
            }
        } else {
            // The empty state is told whether a search is active and is given the current query.
            EmptyStateModules.add(
                carousels,
                CarouselData.HomeModuleType.client_collection_list_empty_state,
                listMode == SearchMode.SEARCH,
                query,
                false,
                emptyList<Any>()
            )
        }

        val response = DiscoverResponse(carousels.toTypedArray(), null)

        // The rows replace the adapter's modules wholesale through the ModuleDiscoverer built in
        // onCreate, so this must not run before onCreate.
        adapter.setModules(
            discoverModuleWithMetadataBuilder.discoverModules(
                moduleHandlers,
                response.compilationId,
                *response.discoverModules!!
            ),
            null
        )
    }

    /**
     * Rebuilds every row from collections instead of removing only the one position.
     */
    override fun notifyRowClosed(position: Int) {
        renderCollections(collections)
    }

    /**
     * Both actions need an activity and do nothing when the fragment is detached; any other
     * payload goes to the base class.
     */
    override fun notifyItemAction(yib: ItemPayload) {
        when (yib) {
            is SignInPromptAction -> {
                activity?.let {
                    AuthFlowBuilder(it, AppScreen.LIBRARY_COLLECTIONS).apply {
                        action = AccountFlowAction.ADD_TO_COLLECTION
                        forceShow = false
                    }.show()
                }
            }
            is CreateListAction -> {
                activity?.let {
                    CollectionDialogManager(it).showCollectionDialog(null, false)
                }
            }
            else -> super.notifyItemAction(yib)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        val appComponent = AppContainer.component
        collectionStore = appComponent.collectionStoreProvider.get() as CollectionStore

        libraryPerformanceTracker = appComponent.libraryPerformanceTracker()

        // Paired with unregister in onDestroy; each CollectionEvent reaches onEventMainThread on
        // the main thread.
        EventBus.getDefault().register(this)

        NetworkState.addListener(networkListener)

        discoverModuleWithMetadataBuilder = ModuleDiscoverer(
            EmptyContext(
                getString(R.string.library_collections_tab_page_title),
                this,
                viewPool,
                BookPageSource.saved
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), DividerDecoration.VERTICAL))

        // Kept in performanceScrollListener so that onDestroyView can report and detach it.
        val scrollTracker = ScrollFrameDropTracker(libraryPerformanceTracker, "collections")
        recyclerView.addOnScrollListener(scrollTracker)
        performanceScrollListener = scrollTracker
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A rebuild during a search first leaves search mode, then inflates a fresh search item.
        if (SearchMode.SEARCH == listMode) {
            collectionDelegate.exitSearchMode(false)
        }
        inflater.inflate(R.menu.search_filter_item, menu)

        val menuItem = menu.findItem(R.id.searchFilter)

        // Without the searchFilter item, no search listeners or hint are set.
        if (menuItem != null) {
            val helper = SearchMenuItemHelper(menuItem)
            helper.setupListeners()

            val searchHint = SolvirelApp.instance.getString(R.string.hint_search_in_lists)
            helper.searchView.queryHint = searchHint
            // searchCallback is declared further down, but property initializers run at
            // construction, before any menu is created, so it is already set here.
            helper.searchController = searchCallback
        }
    }

    /**
     * SEARCH drops the create row and sets the search flag passed to the empty-state modules.
     */
    @JvmField
    internal var listMode = SearchMode.DEFAULT
    @JvmField
    internal var searchQuery = ""

    private val searchCallback =
        PolymorphicHolder(11, this)

    override fun onDestroyView() {
        // Frame drops are reported and the listener is removed before super, while recyclerView
        // still exists; nulling the field lets the next view attach a new tracker.
        performanceScrollListener?.let {
            it.reportFrameDrops()
            recyclerView.removeOnScrollListener(it)
        }
        performanceScrollListener = null
        super.onDestroyView()
    }

    /**
     * Registrations last until onDestroy, so collection events still post reloads while the view
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        NetworkState.removeListener(networkListener)
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        recyclerView.setOnTouchListener(TouchListener(0, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CollectionEvent) {
        // Every event re-posts a load without checking loadStarted.
        DatabaseWorker.postTask(CollectionsLoadObserver(this))
    }
}
