/*
 * Adapts a carousel module's documents for a RecyclerView, showing each one as an article card, a
 * portrait card (square for podcasts and audiobooks) or, once dismissed, a tombstone. The
 * constructor reads the display variant and flags from the carousel's aux data. getItemViewType
 * picks a numeric type for each position, onCreateViewHolder builds the matching view, and
 * onBindViewHolder fills it and wires its clicks. Dismissed items are kept as positions in the
 * view model's seenIds; markItemHidden and restoreItem change that set and then call
 * notifyItemChanged so the type is read again. The viewModel, lifecycleOwner and thumbnailLoader
 * properties are set from outside and should be in place before views are created and bound.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import android.view.LayoutInflater

import android.util.Size
import androidx.lifecycle.viewModelScope
import com.solvirel.app.constants.Analytics.RecommendationAnalytics
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CarouselArticle
import com.solvirel.app.ui.CarouselPortraitMetadata
import com.solvirel.app.ui.OldCarouselPortraitMetadata

open class DocumentCarouselAdapter(activity: FragmentActivity, val analytics: ResolvedMatch, @JvmField val carouselData: CarouselData, private val listener: StatusListener?) : BaseCarouselAdapter() {
    private val activity: FragmentActivity
    /**
     * When null, new cards use the older portrait view, no item can be hidden or restored, and no
     * feedback is sent.
     */
    var viewModel: TranslationViewModel? = null
    /**
     * Needed whenever thumbnailLoader is set or a podcast series is bound with a view model,
     * because both uses assert that it is non-null.
     */
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Taken from carouselData once at construction; positions and item ids both index into this
     * array.
     */
    @JvmField val documents: Array<Document>
    private val variant: CarouselVariant
    private val showThrottled: Boolean
    /**
     * Binds thumbnails for new-style portrait cards and is unbound from every holder when that
     * holder is recycled.
     */
    var thumbnailLoader: ViewCacheViewModel? = null
    /**
     * Registered with the default EventBus at construction, and through EventBusHelper while the
     * adapter is attached to a RecyclerView.
     */
    private val statusObserver: LibraryStatusObserver
    /**
     * The click is logged only when a default analytics match exists, and that happens before the
     * listener gets the document's server id and analytics id.
     */
    fun onDocumentClicked(position: Int) {
        val doc = documents[position]
        val analyticsId = doc.analyticsId
        if (analytics.hasDefault()) {
            val uuid = analytics.info.pageViewProvider.getPageViewUUID()
            RecommendationAnalytics.logRecommendationClick(uuid, analyticsId)
        }
        val doc1 = documents[position]
        if (listener != null) {
            listener.onStatusChanged(doc1.serverId, doc1.analyticsId)
        }
    }

    /**
     * Scans every document without stopping, so with duplicate server ids the last index wins: ids
     * 7, 9, 7 searched for 7 give 2, and no match gives -1.
     */
    fun findPositionByServerId(serverId: Int): Int {
        var found = -1
        for (i in documents.indices) {
            if (documents[i].serverId == serverId) {
                found = i
            }
        }
        return found
    }

    /**
     * Undoes a dismissal only when the document at position still has serverId and that position
     * is marked hidden; the array is read before the set is checked, so position must be in range.
     */
    fun restoreItem(serverId: Int, position: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            val ids = viewModel.seenIds
            if (documents[position].serverId == serverId && ids.contains(position)) {
                ids.remove(position)
                notifyItemChanged(position)
            }
        }
    }

    override fun getHeaderCount(): Int {
        return 0
    }

    override fun getFooterCount(): Int {
        return 0
    }

    /**
     * Logs a recommendation view for the shown document, keyed by the current page view id.
     */
    override fun onItemShown(position: Int) {
        if (!analytics.hasDefault()) {
            return
        }
        val analyticsId = documents[position].analyticsId
        RecommendationAnalytics.logRecommendationView(analytics.info.pageViewProvider.getPageViewUUID(), analyticsId)
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    /**
     * Item ids are server ids, so two documents with the same server id share an id.
     */
    override fun getItemId(position: Int): Long {
        return documents[position].serverId.toLong()
    }

    // 6 marks a dismissed document shown as a tombstone
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModel
        // The hidden check comes first, so a dismissed item shows as a tombstone whatever kind of
        // document it is.
        if (viewModel != null && viewModel.seenIds.contains(position)) {
            return 6
        }
        val document = documents[position]
        // The article variant makes every document an article card, and article documents get one
        // under any variant.
        return if (variant == CarouselVariant.ARTICLE || document.isArticle) {
            1
        } else if (isPodcastOrAudiobook(document)) {
            5
        } else {
            4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers type 4 and any unmapped type, so these fall back to the plain
        // portrait card.
        // The view types are getItemViewType's numbers (1 article, 5 podcast or audiobook, 6 tombstone, 4 the rest).
        return when (viewType) {
            1 -> {
                // Width always follows the variant's thumbnail size; height fills the parent only
                // for the large portrait-metadata variant.
                val article = LayoutInflater.from(parent.context).inflate(R.layout.carousel_article_item, parent, false) as CarouselArticle
                val layoutParams = article.layoutParams as ViewGroup.MarginLayoutParams
                val size = variant.thumbnailSize
                layoutParams.width = size.width
                if (variant == CarouselVariant.PORTRAIT_METADATA_LARGE) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    layoutParams.height = size.height
                }
                article.layoutParams = layoutParams
                article.setThumbnailSize(variant.articleThumbnailSize)
                ArticleViewHolder(article)
            }
            5 -> createCarouselHolder(parent, true)
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.document_feedback_dont_show_again_tombstone, parent, false)
                ViewHolder(view)
            }
            else -> {
                createCarouselHolder(parent, false)
            }
        }
    }

    private fun createCarouselHolder(parent: ViewGroup, podcast: Boolean): RecyclerView.ViewHolder {
        // Whether a view model exists when the holder is created decides between the new and the
        // older portrait view, so setting it later leaves holders already made unchanged.
        val metadata: ConstraintLayout = if (viewModel != null) CarouselPortraitMetadata(parent.context) else OldCarouselPortraitMetadata(parent.context)
        metadata.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val imageSize = variant.thumbnailSize
        // Podcasts get a square thumbnail: a 120 by 180 size gives 180 by 180 for a podcast and
        // stays 120 by 180 otherwise.
        val width = if (podcast) imageSize.height else imageSize.width
        val h = imageSize.height
        return if (metadata is CarouselPortraitMetadata) {
            metadata.setThumbnailSize(Size(width, h))
            CarouselPortraitAdapter(metadata)
        } else {
            metadata as OldCarouselPortraitMetadata
            metadata.setThumbnailSize(Size(width, h))
            OldCarouselPortraitViewHolder(metadata)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val owner = lifecycleOwner
        val document = documents[position]
        // Read on every bind; the flag defaults to false when the carousel's aux data does not set
        // it.
        val confirmLibraryUnsave = carouselData.getAuxDataAsBoolean("save_icon_confirm_unsave", false)
        if (holder is CarouselPortraitAdapter) {
            val metadata = holder.metadata
            // The module handler sets lifecycleOwner together with thumbnailLoader and viewModel.
            thumbnailLoader?.bind(document.serverId, owner!!, UpdateView(0, metadata), holder)
            metadata.setShowThrottled(showThrottled)
            metadata.setDocument(document, FeedModuleType.carousel, true, confirmLibraryUnsave)
            // Podcast series always show the runtime line. With a view model, its value comes from
            // the cache when present; otherwise the runtime LiveData is handed to a
            // RuntimeLoadTask launched in the view model's scope.
            if (document.isPodcastSeries) {
                val t = metadata.podcastRuntime
                ViewUtils2.setVisible(t, true)
                val v = viewModel
                if (v != null) {
                    val serverId = document.serverId
                    val runtime = MutableLiveData<Any?>()
                    val cache = v.cache
                    if (cache[serverId] != null) {
                        runtime.setValue(cache[serverId])
                    } else {
                        CoroutineLauncher.launch(v.viewModelScope, null, null, RuntimeLoadTask(v, serverId, runtime, null, 12), 3)
                    }
                    // Each bind adds a new observer, tied to the lifecycle owner, on a freshly
                    // created LiveData.
                    runtime.observe(owner!!, ArticleBindCallback(0, document, holder))
                }
            }
            metadata.setOnClickListener(ActionClickListener2(11, this, holder))
            // The feedback menu is offered only for documents that have an analytics id.
            if (document.analyticsId != null) {
                metadata.setOnThumbnailLongClickListener(ThumbnailLongClickListener { view -> showFeedbackMenu(position, view) })
            }
            // Scale is set back to 1 on every bind, so a reused view does not keep a scale applied
            // earlier.
            metadata.scaleX = 1.0f
            metadata.scaleY = 1.0f
        } else if (holder is OldCarouselPortraitViewHolder) {
            holder.metadataView.apply {
                setShowThrottled(showThrottled)
                setDocument(document, FeedModuleType.carousel, true, confirmLibraryUnsave)
                setOnClickListener(ActionClickListener2(12, this@DocumentCarouselAdapter, holder))
            }
        } else if (holder is ThumbnailViewHolder) {
            val thumbnailView = holder.thumbnailView
            thumbnailView.setShowThrottled(showThrottled)
            thumbnailView.setDocument(document)
            thumbnailView.setOnClickListener(ActionClickListener2(13, this, holder))
        } else if (holder is ArticleViewHolder) {
            holder.apply {
                article.setArticle(document, variant, FeedModuleType.carousel, true)
                article.setOnClickListener(ActionClickListener2(14, this@DocumentCarouselAdapter, holder))
            }
        } else if (holder is ViewHolder) {
            // The tombstone takes the width of the card it replaces, using the same square rule
            // for podcasts and audiobooks as createCarouselHolder.
            val params = holder.itemView.layoutParams
            params.width = if (isPodcastOrAudiobook(document)) variant.thumbnailSize.height else variant.thumbnailSize.width
            holder.itemView.layoutParams = params
            holder.undo.setOnClickListener(DispatchingClickListener(this, document, position, 1))
            holder.title.text = document.title
        }
    }

    /**
     * The carousel's long press (the first commit's ThumbnailLongClickListener kind 0): the document
     * feedback menu over the thumbnail. Each feedback goes to the carousel's view model
     * (launchTranslation, the feedback case) with this page view and the document's analytics id;
     * "don't show again" also turns the item into its tombstone. Report an issue has no case here.
     */
    private fun showFeedbackMenu(position: Int, anchor: android.view.View): Boolean {
        val document = documents[position]
        val menu = DocumentFeedbackMenu(activity)
        setMarkAction(menu, document)
        // Without a default analytics match, feedback is sent with a null page view id.
        val pageViewId = if (analytics.hasDefault()) analytics.info.pageViewProvider.getPageViewUUID().toString() else null
        // Does nothing when the adapter has no view model.
        fun send(feedback: FeedbackType) = viewModel?.launchTranslation(document.serverId, feedback, pageViewId, document.analyticsId)
        menu.listener = object : LifecycleListener {
            override fun onStop() { send(FeedbackType.MORE_LIKE_THIS) }
            override fun onDestroy() {
                send(FeedbackType.DONT_SHOW_AGAIN)
                markItemHidden(this@DocumentCarouselAdapter, position)
            }
            override fun onStart() { send(FeedbackType.MARK_FINISHED) }
            override fun onResume() { send(FeedbackType.MARK_UNFINISHED) }
            override fun onPause() {}
        }
        menu.showAtAnchor(android.view.Gravity.CENTER, 0, anchor, true)
        // Always returns true, and the thumbnail long-click listener passes that on as its result.
        return true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        eventutil.EventBusHelper.register(statusObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        eventutil.EventBusHelper.unregister(statusObserver)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Releases the holder from the thumbnail loader and clears the card's thumbnail model, so
        // a recycled view keeps no old binding.
        thumbnailLoader?.unbind(holder)
        if (holder is CarouselPortraitAdapter) {
            holder.metadata.setThumbnailModel(null)
        }
    }

    companion object {
        /**
         * Marks a position hidden only once: repeated calls, or a missing view model, change
         * nothing, and only a new mark triggers notifyItemChanged so the tombstone appears.
         */
        @JvmStatic
        fun markItemHidden(adapter: DocumentCarouselAdapter, position: Int) {
            val viewModel = adapter.viewModel
            if (viewModel != null) {
                val ids = viewModel.seenIds
                if (!ids.contains(position)) {
                    ids.add(position)
                    adapter.notifyItemChanged(position)
                }
            }
        }

        /**
         * Podcasts get no mark entry; a finished_reading status offers mark as unfinished, and any
         * other status offers mark as finished.
         */
        @JvmStatic
        internal fun setMarkAction(v: DocumentFeedbackMenu, document: Document) {
            if (document.isDocumentType("podcast")) {
                v.menuType = null
            } else if (document.libraryStatus == "finished_reading") {
                v.menuType = ReadingStatusChange.MarkAsUnfinished
            } else {
                v.menuType = ReadingStatusChange.MarkAsFinished
            }
        }
    }

    init {
        this.activity = activity
        documents = carouselData.documents
        // The first variant whose key equals the aux value is used; when none matches, the large
        // portrait-metadata variant is kept.
        val variantStr = carouselData.getAuxDataAsString("item_display_variant", "portrait_metadata_large")
        var match: CarouselVariant = CarouselVariant.PORTRAIT_METADATA_LARGE
        for (v in CarouselVariant.values()) {
            if (v.key == variantStr) {
                match = v
                break
            }
        }
        variant = match
        // Throttled display stays on unless the carousel's aux data sets it to false.
        showThrottled = carouselData.getAuxDataAsBoolean("show_throttled", true)
        statusObserver = LibraryStatusObserver(this)
        org.greenrobot.eventbus.EventBus.getDefault().register(statusObserver)
    }
}
