/*
 * Hosts a vertical list of discover modules fetched from one API endpoint, with loading, offline
 * and error states shown through a content-state view. onCreate reads the arguments and builds the
 * module handlers and shared view pool. onCreateView and onViewCreated inflate the layout and
 * connect the RecyclerView to a lazily created ModuleListAdapter, which is optionally wrapped in a
 * HeaderAdapter. They start the request unless data or a pending request already exists. Because
 * the instance is retained, the adapter, request flags and toolbar texts outlive the view, which
 * onDestroyView detaches.
 */
package com.solvirel.app.discover_modules

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.contentstate.ContentStateViewWithBehavior
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import java.util.Objects
import unnamed.AdapterWrapper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.app.constants.Analytics
import unnamed.AnalyticsEventHub
import unnamed.DiscoverResponse
import unnamed.DividerItemDecoration3
import unnamed.Logger
import unnamed.ArticleDividerDecoration
import unnamed.BaseCarouselAdapter
import unnamed.CarouselDividerDecoration
import unnamed.ClientPromoSpacingDecoration
import unnamed.ContentState2
import unnamed.ContentType2
import unnamed.SectionDividerProvider
import unnamed.DocumentFiltersWrapper
import unnamed.EmptyContext
import unnamed.Experimental
import unnamed.HeaderAdapter
import unnamed.OverflowOption
import unnamed.ItemPayload
import unnamed.LibraryContentType
import unnamed.ModuleContext2
import unnamed.ModuleHandler
import unnamed.ModuleHandlerFactory
import unnamed.ModuleItemDecoration
import unnamed.ModuleListAdapter
import unnamed.LibraryLauncher
import unnamed.ModuleOverlayItemDecoration
import unnamed.NavTab
import unnamed.ResolvedMatch
import unnamed.ToolbarScrollListener

@Experimental
open class ModulesFragment : AnalyticsFragment(), ModuleContext2, LibraryLauncher {

    /**
     * Built once in onCreate by ModuleHandlerFactory and handed to the ModuleListAdapter; reading
     * it, or the adapter, before onCreate throws.
     */
    lateinit var moduleHandlers: Array<ModuleHandler>

    lateinit var contentStateView: ContentStateViewWithBehavior
    /**
     * Last title and subtitle passed to updateScrollingToolbar, kept so onViewCreated can reapply
     * them to a recreated view.
     */
    private var scrollingToolbarTitle: String? = null
    private var scrollingToolbarSubtitle: String? = null
    lateinit var layoutManager: LinearLayoutManager
    lateinit var viewPool: RecyclerView.RecycledViewPool
    lateinit var rootView: ViewGroup

    /**
     * Holds only the inner ModuleListAdapter, never the HeaderAdapter wrapper; it survives view
     * recreation while _recyclerView is cleared in onDestroyView.
     */
    private var _adapter: ModuleListAdapter? = null
    private var _recyclerView: RecyclerView? = null

    /**
     * The latest call from fetchContent, kept so it can be cancelled; requestPending is set in
     * fetchContent so that a recreated view shows LOADING instead of sending a second request.
     */
    var request: ApiClient.Call<*>? = null
    var requestPending: Boolean = false
    var hasReceivedData: Boolean = false

    private var scrollListener: RecyclerView.OnScrollListener? = null

    @JvmField
    protected var endpoint: ApiRequests.Request<*>? = null
    /**
     * Receives the DiscoverResponse for every request that fetchContent enqueues.
     */
    var endpointHandler: ApiCallback<DiscoverResponse> = ModulesResponseCallback(this)
    /**
     * INVALID_ID means no interest was given; the same sentinel applies to userId, and
     * logPageViewRecEvent omits either parameter while it holds that value.
     */
    var interestId: Int = INVALID_ID

    @JvmField
    protected var userId: Int = INVALID_ID

    var contentType: ContentType2? = null
    private var isScrollingTitle: Boolean = false
    private var headerText: String? = null
    var pageTitle: String? = null
    lateinit var metadataBuilder: EmptyContext

    @JvmField
    protected var resetAnalyticsOnResponse = false

    /**
     * Read once in onCreate when metadataBuilder is built, so a different referrer must be
     * assigned before that point to reach it.
     */
    @JvmField
    protected var referrer: Analytics.BookPageAnalytics.BookPageSource = Analytics.BookPageAnalytics.BookPageSource.browse

    /**
     * Creates the adapter on first access through createRecyclerViewAdapter, then returns the
     * unwrapped ModuleListAdapter even when the list shows a HeaderAdapter.
     */
    val adapter: ModuleListAdapter
        get() {
            createRecyclerViewAdapter()
            return checkNotNull(_adapter)
        }

    /**
     * Throws between onDestroyView and the next setupRecyclerView; recyclerViewOrNull is the
     * accessor for code that may run while the view is gone.
     */
    val recyclerView: RecyclerView
        get() = checkNotNull(_recyclerView)

    val recyclerViewOrNull: RecyclerView?
        get() = _recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its adapter and request state, across configuration changes;
        // only the view hierarchy is rebuilt.
        retainInstance = true

        arguments?.let {
            // Read arguments
            interestId = it.getInt("interest_id", INVALID_ID)
            // Each argument is optional: missing keys leave null, false or INVALID_ID, and an
            // endpoint value that is not an ApiRequests.Request becomes null.
            contentType = it.getParcelable("content_type")
            pageTitle = it.getString("page_title")
            isScrollingTitle = it.getBoolean("is_scrolling_title")
            headerText = it.getString("header_text")
            endpoint = it.getSerializable("endpoint") as? ApiRequests.Request<*>
        }

        // Load module handlers
        moduleHandlers = ModuleHandlerFactory.createHandlers(this, this)

        viewPool = RecyclerView.RecycledViewPool()
        // Every module given this context shares the single RecycledViewPool created just above.
        metadataBuilder = EmptyContext(interestId, contentType, pageTitle, this, viewPool, referrer)
    }

    /**
     * Subclasses may swap the layout, but it must contain R.id.contentState and R.id.moduleList,
     * because onCreateView and setupRecyclerView look them up.
     */
    open fun getLayoutId(): Int = R.layout.modules_container_with_drawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        this.rootView = view as ViewGroup
        val contentStateView = rootView.findViewById<ContentStateViewWithDefaultBehavior?>(R.id.contentState)
        contentStateView?.setContentStateListener { fetchContent() }
        // The layout must provide the content-state view or this throws; its retry listener reruns
        // fetchContent.
        this.contentStateView = contentStateView!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup the recyclerView
        setupRecyclerView(view)

        contentStateView.setOfflineButtonText(getString(R.string.mylibrary_go_to_downloads))
        // The offline button opens the library tab with an empty filter list.
        contentStateView.setOnButtonClickListener { launchLibrary(ArrayList()) }

        // Fetch the data
        if (!hasReceivedData && adapter.modules.isEmpty()) {
            if (!requestPending) {
                fetchContent()

            } else {
                contentStateView.setState(ContentState2.LOADING)
            }
        }

        // Finally set title if there are any
        if (isScrollingTitle) {
            updateScrollingToolbar(scrollingToolbarTitle, scrollingToolbarSubtitle)
        } else if (!TextUtils.isEmpty(pageTitle)) {
            requireActivity().title = pageTitle
        }
    }

    override fun onDestroyView() {
        // Must run before _recyclerView is cleared, because the recyclerView getter throws
        // afterwards; setting the adapter to null detaches the retained adapter from the destroyed
        // view, and scrollListener is dropped because all listeners are removed here.
        recyclerView.clearOnScrollListeners()

        scrollListener = null
        recyclerView.adapter = null

        _recyclerView = null
        super.onDestroyView()
    }

    open fun setupRecyclerView(view: View) {
        // On the first call this may be a HeaderAdapter wrapping the ModuleListAdapter. Later
        // calls return the cached ModuleListAdapter itself, which is wrapped again here.
        val created = createRecyclerViewAdapter()
        val cached = _adapter
        // Example: with headerText set, the first call gets a HeaderAdapter that is not the cached
        // one, so it is used as is. After the view is recreated, the call returns the cached
        // adapter itself, so a new HeaderAdapter is wrapped around it here. Without headerText,
        // created is used directly.
        val adapter = if (cached != null && created === cached && !TextUtils.isEmpty(headerText)) {
            HeaderAdapter(activity, cached, headerText)
        } else created

        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        _recyclerView = view.findViewById<RecyclerView>(R.id.moduleList)
        recyclerView.layoutManager = layoutManager
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        recyclerView.adapter = adapter

        // Disable change animations
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

        if (DevSettings.Features.displayModuleTypes.isOn) {
            recyclerView.addItemDecoration(ModuleOverlayItemDecoration(requireContext()))
        }

        // The inner adapter gets the new list reference and a fresh scroll listener on every
        // setup, including after view recreation.
        this.adapter.recyclerView = recyclerView

        recyclerView.addOnScrollListener(AdapterWrapper(this.adapter, emptyArray<RecyclerView.OnScrollListener>()))

        recyclerView.isVerticalScrollBarEnabled = false

        setupRecyclerViewItemDecoration()
    }

    /**
     * Adds four decorations in a fixed order: article dividers, section dividers, conditional
     * carousel dividers and client promo spacing; each setupRecyclerView call adds them to the
     * newly found RecyclerView.
     */
    open fun setupRecyclerViewItemDecoration() {
        val context = activity

        recyclerView.addItemDecoration(ArticleDividerDecoration(context, R.drawable.module_divider, ModuleItemDecoration(context)))
        recyclerView.addItemDecoration(DividerItemDecoration3(requireActivity(), R.drawable.section_divider, SectionDividerProvider()))

        recyclerView.addItemDecoration(DividerItemDecoration3(Objects.requireNonNull(requireActivity()), R.drawable.document_carousel_conditional_divider, CarouselDividerDecoration()))

        recyclerView.addItemDecoration(ClientPromoSpacingDecoration(Objects.requireNonNull(requireActivity())))
    }

    /**
     * Stores the texts even when no activity is attached, so onViewCreated can apply them later.
     */
    fun updateScrollingToolbar(title: String?, subtitle: String?) {
        scrollingToolbarTitle = title
        scrollingToolbarSubtitle = subtitle
        val activity = activity

        if (activity != null) {
            requireActivity().title = title

            // The title is set on any host, but the subtitle only when the host exposes a
            // SolvirelActionBarActivity toolbar.
            if (getActivity() is SolvirelActionBarActivity) {
                val toolbar = (getActivity() as SolvirelActionBarActivity).toolbar
                setSubtitle(toolbar, subtitle)
            }
        }
    }

    open fun setSubtitle(toolbar: Toolbar, subtitle: String?) {
        toolbar.subtitle = subtitle
    }

    /**
     * Empty here; subclasses override it to receive the resolved modules.
     */
    open fun onModulesLoaded(modules: List<ResolvedMatch>) {
    }

    /**
     * Shows LOADING and marks the request pending before enqueueing it. endpoint must be non-null,
     * because the cast to a non-null request type throws on null. The call is kept in request so
     * it can be cancelled.
     */
    open fun fetchContent() {
        Logger.logVerbose(TAG, "fetchContent")

        contentStateView.setState(ContentState2.LOADING)

        requestPending = true

        @Suppress("UNCHECKED_CAST")
        val getRequest = ApiClient.get(endpoint as ApiRequests.Request<DiscoverResponse>)
        getRequest.enqueue(endpointHandler)
        request = getRequest
    }

    /**
     * Returns the cached ModuleListAdapter once it exists. Only the first call builds it, and when
     * headerText is non-empty that call returns it wrapped in a HeaderAdapter; only the inner
     * adapter is cached.
     */
    open fun createRecyclerViewAdapter(): RecyclerView.Adapter<*> {
        val existing = _adapter
        if (existing != null) {
            return existing
        }
        val adapter = ModuleListAdapter(this, moduleHandlers)
        this._adapter = adapter
        return if (!TextUtils.isEmpty(headerText)) {
            HeaderAdapter(activity, adapter, headerText)
        } else adapter
    }

    override fun launchLibrary(filters: ArrayList<LibraryContentType>) {
        val extras = Bundle()
        extras.putParcelableArrayList("ARG_APPLY_FILTERS", filters)
        SolvirelActionBarActivity.goToMainMenuTab(requireActivity(), NavTab.LIBRARY, extras)
    }

    override fun goToHomeContentTab(contentTypeName: String) {
    }

    /**
     * Exposes the inner ModuleListAdapter, null until the adapter is first created.
     */
    override fun getAdapterWithAnalytics(): BaseCarouselAdapter? {
        return _adapter
    }

    override fun notifyItemAction(item: ItemPayload) {
    }

    override fun logPageViewRecEvent(compilationId: String) {
        super.logPageViewRecEvent(compilationId)

        val endpoint = this.endpoint
        if (endpoint != null) {
            // Any path not listed maps to "other". Example: path "discover/interest" with
            // interestId 12 and userId INVALID_ID logs curation_type=interest and interest_id=12,
            // with no user_id. When endpoint is null only the superclass event is logged.
            val curationType = when (endpoint.path) {
                "discover/overview" -> "overview"
                "discover/interest" -> "interest"
                "users/profile" -> "user_profile"
                "articles/publication" -> "publication"
                "documents/related_modules" -> "document_related_modules"
                "articles/issue" -> "issue"
                else -> "other"
            }

            val contentType = this.contentType
            val interestId = this.interestId
            val userId = this.userId
            val params = HashMap<String, String>()
            params["curation_type"] = curationType

            if (contentType != null) {
                // Same key as Analytics.logPageViewed, the Java form of this event.
                params["content_type"] = contentType.name
            }
            if (interestId != INVALID_ID) {
                params["interest_id"] = interestId.toString()
            }
            if (userId != INVALID_ID) {
                params["user_id"] = userId.toString()
            }

            AnalyticsEventHub.logEventWithParams("DISCOVER_PAGE_VIEWED", params)
        }
    }

    override fun notifyRowClosed(position: Int) {
    }

    override fun notifyRowPress(position: Int) {
    }

    override fun notifyRowLongPress(position: Int) {
    }

    override fun notifyFiltersChange(newFilters: DocumentFiltersWrapper) {
    }

    override fun notifyOverflowOptionClicked(position: Int, option: OverflowOption) {
    }

    override fun notifySetTitleOnScroll(scrollOffset: Int, title: String, subtitle: String?) {
        if (getActivity() == null) {
            return
        }

        val activity = getActivity()
        if (activity is SolvirelActionBarActivity) {
            val actionBarActivity = activity

            val toolbar = actionBarActivity.toolbar

            // Keeps exactly one ToolbarScrollListener attached by removing the previous one before
            // the new offset takes effect.
            val previousListener = scrollListener
            if (previousListener != null) {
                recyclerView.removeOnScrollListener(previousListener)
            }

            val listener = ToolbarScrollListener(scrollOffset, toolbar)
            scrollListener = listener
            recyclerView.addOnScrollListener(listener)

            updateScrollingToolbar(title, subtitle)
        } else {
            val msg = "Current Activity is not an instance of SolvirelActionBarActivity. Unable to process notifySetTitleOnScroll"
            // Hosts that are not SolvirelActionBarActivity get no scroll listener or title change,
            // only this fatal log.
            Logger.logFatalTagged(TAG, msg)
        }
    }

    companion object {

        private const val TAG = "ModulesFragment"

        /**
         * Sentinel for an absent interest or user id.
         */
        const val INVALID_ID = -1
    }
}
