package com.solvirel.app.bookpage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.FailureInfo
import com.solvirel.api.models.Document
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.solvirel.domain.entities.NavigationDestinations
import unnamed.AppContainer
import unnamed.BackHandler
import unnamed.BaseCarouselAdapter
import unnamed.BookPageContentAdapter
import unnamed.BookPageViewHolder
import unnamed.BookPageViewModel
import unnamed.CoroutineTaskLambda
import unnamed.DiscoverResponse
import unnamed.EmptyContext
import unnamed.Logger
import unnamed.ModuleDiscoverer
import unnamed.Navigator
import unnamed.PlacementViewModel
import unnamed.SavedDocumentFile

/**
 * The book page: the header of one document (title, authors, actions) followed by its modules,
 * in one list. BookPageActivity hosts it with the launch extras as arguments ("doc", "referrer",
 * "direct_reading", "direct_from_reader", "jump_to_page_zerobased", ...). Opened for direct
 * reading, it hands the document straight on to the reader.
 */
open class BookPageFragment : AnalyticsFragment(), BackHandler {

    /** Stops a playing audio sample when the page goes away. */
    interface SampleListener {
        fun stopAudio(stopMethod: String)
    }

    /** The document shown; set from the arguments, replaced by a fuller copy once loaded. */
    @JvmField
    var document: Document? = null

    @JvmField
    var referrer: String? = null

    /** Opened from the reader of this same document: reading again returns to that reader. */
    @JvmField
    var directFromReader: Boolean = false

    @JvmField
    var isEmbedded: Boolean = false

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var contentAdapter: BookPageContentAdapter? = null

    /** The header row, once the adapter has bound it. */
    @JvmField
    var headerView: BookPageViewHolder? = null

    /** The last document file a details request returned. */
    @JvmField
    var pendingFile: SavedDocumentFile? = null

    /** Id of the view this page sits in; detail pages replace it there. */
    @JvmField
    var containerId: Int = 0

    /** Stored documents are read on this dispatcher. */
    val dbDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Documents of the same series as they arrive, for podcast series pages. */
    val documentUpdates = MutableLiveData<Array<Document>>()

    private var sampleListener: SampleListener? = null
    private var directReading: Boolean = false
    private var jumpToPage: Int = -1

    private val placementViewModel: PlacementViewModel by lazy {
        unnamed.BookPageFactory(this, 1).invoke() as PlacementViewModel
    }

    /** The page's state (CTAs, purchase outcome, alternate format, audio sample), scoped to this page. */
    val viewModel: BookPageViewModel by lazy {
        ViewModelProvider(this)[BookPageViewModel::class.java]
    }

    fun bookPageViewModel(): BookPageViewModel = viewModel

    val analyticsReferrer: String?
        get() = referrer

    /**
     * The arguments the book page hands to its summary screen (SummaryFragments.create): the page view's id, which
     * SummaryFragment reads as "ANALYTICS_ID" so its events join this page view.
     */
    val summaryArguments: Bundle
        get() = Bundle().apply { putString("ANALYTICS_ID", pageViewUUID.toString()) }

    fun getDocument(): Document = checkNotNull(document) { "BookPageFragment has no document" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        document = args.getParcelable("doc")
        referrer = args.getString("referrer")
        directReading = args.getBoolean("direct_reading", false)
        directFromReader = args.getBoolean("direct_from_reader", false)
        jumpToPage = args.getInt("jump_to_page_zerobased", -1)
        isEmbedded = args.getBoolean("is_embedded", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerId = containerViewId
        val doc = document
        if (doc == null) {
            Logger.logFatalTagged(TAG, "book page opened without a document")
            return
        }
        viewModel.document = doc
        val adapter = BookPageContentAdapter(this, doc, placementViewModel)
        contentAdapter = adapter
        recyclerView?.adapter = adapter
        loadDocumentDetails(doc)
        loadRelatedModules(doc)
        // Direct reading goes on to the reader once, on the first creation only.
        if (directReading && savedInstanceState == null) {
            directReading = false
            tryOpenDocument(doc, false, jumpToPage)
        }
    }

    override fun onPause() {
        super.onPause()
        sampleListener?.stopAudio("page_paused")
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        contentAdapter = null
        headerView = null
        super.onDestroyView()
    }

    override fun getAdapterWithAnalytics(): BaseCarouselAdapter? = contentAdapter

    fun setGeneralInfoHolder(holder: BookPageViewHolder) {
        headerView = holder
    }

    fun setSampleListener(listener: SampleListener?) {
        sampleListener = listener
    }

    fun isInLibrary(): Boolean = document?.isInLibrary == true

    /** Navigation may start only while the page is attached and its state not yet saved. */
    fun isReadyForNavigation(): Boolean = isAdded && activity != null && !isStateSaved

    /**
     * Opens [doc] for reading at [page] (zero-based, -1 for the stored position): a stored copy
     * that can be read opens at once, anything else is loaded from the server first.
     */
    fun tryOpenDocument(doc: Document, userAction: Boolean, page: Int) {
        if (!isReadyForNavigation()) return
        Logger.logInfoWithTag(TAG, "open document ${doc.serverId} at $page, user action: $userAction")
        lifecycleScope.launch {
            CoroutineTaskLambda(7, target = this@BookPageFragment, itemId = page, owner = doc).runCase()
        }
    }

    /**
     * Asks the server for the document's full details (FullDocumentInfo: the extras the book page needs; a page
     * opened from a link or a card has only what they carried) and shows them once they arrive.
     */
    private fun loadDocumentDetails(doc: Document) {
        ApiClient.get(ApiRequests.FullDocumentInfo.create(doc.serverId)).enqueue(object : ApiCallback<Array<Document>>() {
            override fun onSuccess(response: Array<Document>) {
                val loaded = response?.firstOrNull()
                if (loaded == null) {
                    onDocumentLoadFailed(-1)
                } else if (isAdded && loaded.serverId == doc.serverId) {
                    onDocumentLoaded(loaded)
                }
            }

            override fun onFailure(failureInfo: FailureInfo) {
                onDocumentLoadFailed(failureInfo.statusCode)
            }
        })
    }

    /**
     * Asks the server for the titles related to the document (documents/related_modules) and shows its modules as the
     * page's module rows, under the document's own rows (BookPageContentAdapter: a spinner until they have loaded).
     */
    private fun loadRelatedModules(doc: Document) {
        ApiClient.get(ApiRequests.RelatedDocuments.create(doc.serverId)).enqueue(object : ApiCallback<DiscoverResponse>() {
            override fun onSuccess(response: DiscoverResponse) {
                val adapter = contentAdapter ?: return
                val context = EmptyContext(0, null, null, this@BookPageFragment, adapter.loader, BookPageSource.bookpage)
                adapter.moduleAdapter.replaceModules(ModuleDiscoverer(context).discoverPageModules(response, adapter.moduleAdapter.handlers))
                adapter.loading = true
                adapter.rebuildItems()
            }

            override fun onFailure(failureInfo: FailureInfo) {
                Logger.logInfoWithTag(TAG, "related modules load failed, reason: ${failureInfo.statusCode}")
            }
        })
    }

    /** The loaded document replaces the one the page opened with, and the page rebuilds its rows from it. */
    fun onDocumentLoaded(loaded: Document) {
        document = loaded
        viewModel.document = loaded
        contentAdapter?.setDocument(loaded)
    }

    fun onDocumentLoadFailed(reason: Int) {
        Logger.logInfoWithTag(TAG, "document load failed, reason: $reason")
        val context = context ?: return
        Toast.makeText(context, R.string.error_unknown_cause, Toast.LENGTH_SHORT).show()
    }

    /** Shows the series this document belongs to. */
    fun openSeries() {
        val activity = activity ?: return
        val series = document?.seriesCollection ?: return
        CollectionViewFragment.launch(series, activity, referrer)
    }

    fun openSeriesList() {
        openSeries()
    }

    override fun popBackStackOrFinish() {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 1) {
            manager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    companion object {
        private const val TAG = "BookPageFragment"

        /** The reader of the EpubReader destination. */
        private const val READER_ACTIVITY = "com.solvirel.app.document.EpubReaderActivity"

        /**
         * Opens [document] in its reader: an audio title in the audio player (the page's autoplay
         * flag, "is_autoplay", says whether it starts playing), a PDF in the document reader, any other in the EPUB reader at [page].
         */
        @JvmStatic
        fun openDocumentForReading(fragment: BookPageFragment, document: Document, page: Int) {
            val activity = fragment.activity ?: return
            if (document.isReaderTypeAudio) {
                val player = NavigationDestinations.AudioPlayer3(
                    document.serverId, fragment.referrer.orEmpty(), null,
                    fragment.arguments?.getBoolean("is_autoplay", false) == true,
                    document.isAudioBook, document.documentType,
                )
                val navigator = AppContainer.component.navigatorProvider.get() as Navigator
                fragment.lifecycleScope.launch { navigator.navigate(player) }
                return
            }
            // A PDF is read in the app's document reader (DocumentViewActivity hosts PDFViewFragment).
            val intent = if (document.isReaderTypePDF) {
                Intent(activity, DocumentViewActivity::class.java)
            } else {
                Intent().setClassName(activity, READER_ACTIVITY)
            }
            intent.putExtra("doc_id", document.serverId)
            intent.putExtra("referrer", fragment.referrer)
            if (page >= 0) {
                intent.putExtra("jump_to_page_zerobased", page)
            }
            fragment.startActivity(intent)
        }
    }
}
