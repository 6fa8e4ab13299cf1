/*
 * A carousel tile built on ConstraintLayout shows one Document with its thumbnail, title,
 * subtitle, rating or uploader, save control and header. The constructor inflates the layout,
 * looks up the required child views and stores them in a binding. setDocument is the main entry
 * point. Because the view is reused, it first resets visibility, padding, title line limits and
 * custom accessibility actions, then runs one per-type setup routine, binds the save control and
 * header, and rebuilds the accessibility text. The podcast presenter has this view as its host and
 * reports back through showMessage, which writes the subtitle, and showError, which writes the
 * runtime line.
 */
package com.solvirel.app.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.solvirel.api.models.Document
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView
import unnamed.AccountStateFactory
import unnamed.DocumentHeaderItemFactory
import com.solvirel.app.reader0.databinding.CarouselThumbnailBinding
import unnamed.BrandIdentity
import unnamed.CarouselActionCommand
import unnamed.FeedModuleType
import unnamed.DocumentUtils
import unnamed.ErrorReporter
import unnamed.FeatureFlagV2
import unnamed.Logger
import unnamed.PodcastEpisodeMetadataPresenter
import unnamed.SearchMappers
import unnamed.ThumbnailLongClickListener
import unnamed.ThumbnailModel
import unnamed.getSelectableBackgroundRes
import unnamed.ViewFinder
import unnamed.ViewHost
import unnamed.ViewUtils2

class CarouselPortraitMetadata @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : ConstraintLayout(context, attrs, defStyleAttr), ViewHost {
    private val hostContext: Context = context

    /**
     * Holds the ids returned by ViewCompat.addAccessibilityAction in setupAccessibility, so that
     * setDocument can remove the previous document's actions before adding new ones. Without this,
     * actions would pile up each time the view is rebound.
     */
    private val accessibilityActionIds = mutableSetOf<Int>()

    lateinit var binding: CarouselThumbnailBinding
    lateinit var podcastEpisodeMetadataPresenter: PodcastEpisodeMetadataPresenter

    val podcastRuntime: TextView

    /**
     * Title line limits as inflated. setDocument restores them on every bind because
     * setupPodcastShow replaces both with setLines.
     */
    private val titleMinLines: Int
    private val titleMaxLines: Int

    /**
     * Casts binding.saveIcon again on every access rather than caching the view.
     */
    private val saveIconView: SaveIcon
        get() = binding.saveIcon as SaveIcon

    init {
        podcastEpisodeMetadataPresenter = PodcastEpisodeMetadataPresenter()
        // With this as the root, the layout's children are attached to this view, which is where
        // ViewFinder looks for them below.
        LayoutInflater.from(context).inflate(R.layout.carousel_thumbnail, this)

        // Returns Nothing, so each elvis branch type-checks. The thrown message names the missing
        // view's resource.
        fun missingView(id: Int): Nothing =
            ErrorReporter.throwNullPointer("Missing required view with ID: " + resources.getResourceName(id))

        val header = ViewFinder.findChildViewById(R.id.carouselHeader, this) as DocumentHeader?
            ?: missingView(R.id.carouselHeader)
        val subtitle = ViewFinder.findChildViewById(R.id.documentSubtitle, this) as TextView?
            ?: missingView(R.id.documentSubtitle)
        val title = ViewFinder.findChildViewById(R.id.documentTitle, this) as TextView?
            ?: missingView(R.id.documentTitle)
        val thumbnail = ViewFinder.findChildViewById(R.id.itemThumbnail, this) as ThumbnailView?
            ?: missingView(R.id.itemThumbnail)
        val saveIcon = ViewFinder.findChildViewById(R.id.saveForLaterIv, this) as SaveIcon?
            ?: missingView(R.id.saveForLaterIv)
        val ratingBar = ViewFinder.findChildViewById(R.id.starRatingAverage, this) as RatingBar?
            ?: missingView(R.id.starRatingAverage)
        val uploadedBy = ViewFinder.findChildViewById(R.id.uploadedBy, this) as UploadedByView?
            ?: missingView(R.id.uploadedBy)

        binding = CarouselThumbnailBinding(
            this,
            header,
            subtitle,
            title,
            thumbnail,
            saveIcon,
            ratingBar,
            uploadedBy,
            3
        )

        // Looked up with findViewById and not through the binding. This view is not part of the
        // required-view checks above.
        podcastRuntime = findViewById(R.id.podcastEpisodeRuntime)
        titleMinLines = title.minLines
        titleMaxLines = title.maxLines

        setBackgroundResource(getSelectableBackgroundRes(context))
        // The host is set last, once the binding exists, because presenter callbacks write into
        // the bound views.
        podcastEpisodeMetadataPresenter.host = this
    }

    private fun setupAudioBook(audiobook: Document) {
        setupGenericMedia(audiobook)
        setupRatingStars(audiobook)
        // An empty or null author or publisher name leaves the subtitle hidden, as setDocument
        // left it.
        setupSubtitle(audiobook.firstAuthorOrPublisherName)
    }

    private fun setupBook(book: Document) {
        setupGenericMedia(book)
        setupRatingStars(book)
        setupSubtitle(book.firstAuthorOrPublisherName)
    }

    /**
     * Uploaded content shows the uploader row in place of the subtitle. Passing null to
     * setupSubtitle keeps the subtitle hidden.
     */
    private fun setupDocument(document: Document) {
        setupGenericMedia(document)
        setupSubtitle(null)
        ViewUtils2.setVisible(binding.uploadedBy as UploadedByView, true)
        (binding.uploadedBy as UploadedByView).setUsername(document.firstAuthorOrPublisherName)
    }

    private fun setupGenericMedia(document: Document) {
        (binding.title as TextView).text = document.title
    }

    /**
     * The publisher name goes in the title slot and the issue title goes in the subtitle. A null
     * publisher leaves the title empty. The right padding uses the saved-icon size dimension, and
     * setDocument resets it to zero on the next bind.
     */
    private fun setupMagazine(document: Document) {
        (binding.title as TextView).text = document.publisher?.getNameOrUsername()
        setupSubtitle(document.title)
        (binding.subtitle as TextView).setPadding(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.document_carousel_saved_icon_size),
            0
        )
    }

    private fun setupPodcastEpisode(document: Document) {
        setupGenericMedia(document)
        // The presenter may respond through showMessage or showError on this view.
        podcastEpisodeMetadataPresenter.bindDocument(document)
    }

    private fun setupPodcastShow(document: Document) {
        setupGenericMedia(document)

        setupSubtitle(null)

        (binding.title as TextView).apply {
            // setLines fixes both the minimum and maximum line count to the integer resource,
            // overriding the values restored in setDocument.
            setLines(resources.getInteger(R.integer.doc_carousel_podcast_series_line_count))
        }
    }

    /**
     * The rating is reset to 0 first so that a reused view does not keep the previous document's
     * stars. The average is applied only when ratingsCount is above 0. For example, a count of 0
     * with an average of 4.5 still shows 0 stars.
     */
    private fun setupRatingStars(document: Document) {
        ViewUtils2.setVisible(binding.ratingBar as RatingBar, true)
        (binding.ratingBar as RatingBar).rating = 0f
        val rating = document.rating
        if (rating != null) {
            if (rating.ratingsCount > 0) {
                (binding.ratingBar as RatingBar).rating = rating.averageRating
            }
        }
    }

    private fun setupSong(song: Document) {
        setupGenericMedia(song)
        setupRatingStars(song)
        setupSubtitle(song.firstAuthorOrPublisherName)
    }

    /**
     * Null or empty text does nothing, so the subtitle keeps whatever visibility it already has.
     * After setDocument's reset, that means it stays GONE.
     */
    private fun setupSubtitle(subTitleText: String?) {
        if (!TextUtils.isEmpty(subTitleText)) {
            ViewUtils2.setVisible(binding.subtitle as TextView, true)
            (binding.subtitle as TextView).text = subTitleText
        }
    }

    private fun setupUnknownType(document: Document) {
        setupGenericMedia(document)
        setupSubtitle(null)
    }

    override fun getViewContext(): Context = hostContext

    /**
     * A presenter message goes through the subtitle path, so an empty message is ignored.
     */
    override fun showMessage(message: String?) {
        setupSubtitle(message)
    }

    /**
     * Errors from the presenter are shown in the runtime line, which setDocument hides again on
     * the next bind.
     */
    override fun showError(message: String) {
        ViewUtils2.setVisible(podcastRuntime, true)
        podcastRuntime.text = message
    }

    /**
     * Binds a [Document] to the [CarouselPortraitMetadata] view
     *
     * @param document The document to display
     * @param analyticsSource The analytics source handed to the save control
     * @param showBookmark True if the save control should be bound to the document
     * @param confirmUnsave True if we ask user to confirm when 'unsaving' a document
     */
    @JvmOverloads
    fun setDocument(
        document: Document,
        analyticsSource: FeedModuleType?,
        showBookmark: Boolean,
        confirmUnsave: Boolean = false
    ) {

        (binding.subtitle as TextView).visibility = View.GONE
        (binding.subtitle as TextView).setPadding(0, 0, 0, 0)
        (binding.uploadedBy as UploadedByView).visibility = View.GONE
        (binding.ratingBar as RatingBar).visibility = View.GONE
        // The runtime line reappears only through showError or setupPodcastShowEpisodes.
        podcastRuntime.visibility = View.GONE
        (binding.title as TextView).setMinLines(titleMinLines)
        (binding.title as TextView).setMaxLines(titleMaxLines)

        // Removes the actions recorded by the last setupAccessibility call before this document's
        // actions are added.
        for (action in accessibilityActionIds) {
            ViewCompat.removeAccessibilityAction(this, action)
        }
        accessibilityActionIds.clear()

        // The first matching flag wins. For example, a document flagged as both a book and UGC is
        // set up as a book. An unmatched type is logged as fatal but still gets its title bound.
        when {
            document.isBook -> setupBook(document)
            document.isAudioBook -> setupAudioBook(document)
            document.isSheetMusic -> setupSong(document)
            document.isUgc -> setupDocument(document)
            document.isIssue -> setupMagazine(document)
            document.isPodcastEpisode -> setupPodcastEpisode(document)
            document.isPodcastSeries -> setupPodcastShow(document)
            else -> {
                Logger.logFatalTagged(TAG, "${document.documentType}: not handled")
                setupUnknownType(document)
            }
        }

        // Both are required: without a source the save control is hidden even if showBookmark
        // is true.
        if (showBookmark && analyticsSource != null) {
            saveIconView.setConfirmUnsave(confirmUnsave)
            saveIconView.setDocument(document, analyticsSource)
        } else {
            saveIconView.visibility = View.GONE
        }

        // The brand is derived from the build's flavor name and passed into the search-content
        // mapping for the header.
        val brand = BrandIdentity.fromFlavorName(BuildConfig.getBrandFlavor().flavorName)
        val header = binding.header as DocumentHeader
        // One builder for the tiles' header (was AnnotationQueryHelper.buildHeaderModel with
        // SearchMappers.brandForDocument, DefaultSettingsTransform.fromCatalogTier, DocumentUtils.getHeaderLabel).
        val headerVariant = DocumentHeaderItemFactory.create(
            SearchMappers.toSearchContentV2(document, brand),
            AccountStateFactory.fromCatalogTier(document.catalogTier),
            document.isUnlocked,
            document.isCanonical,
            DocumentUtils.getFormatTypeText(document, false)
        )

        header.bindItem(headerVariant)

        // Runs after the type setup, rebuilding the content description and any custom actions
        // from this document alone.
        setupAccessibility(document)
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        // The row and its thumbnail both forward to the same listener.
        // (Were the switch listeners CollectionClickListener kind 15 and CurrentHolder kind 9; decision
        // 45 gives CollectionClickListener to the trusted-source collection click.)
        super.setOnClickListener { view -> clickListener?.onClick(view) }
        (binding.thumbnail as ThumbnailView).setOnClickListener { view -> clickListener?.onClick(view) }
    }

    /**
     * The listener is stored on the thumbnail only, not on the whole row.
     */
    fun setOnThumbnailLongClickListener(longClickListener: ThumbnailLongClickListener?) {
        (binding.thumbnail as ThumbnailView).onLongClickListener = longClickListener
    }

    fun setShowThrottled(showThrottled: Boolean) {
        (binding.thumbnail as ThumbnailView).showThrottled = showThrottled
    }

    fun setThumbnailModel(model: ThumbnailModel?) {
        (binding.thumbnail as ThumbnailView).model = model
    }

    /**
     * Width and height are copied separately from the Size into the thumbnail's own fields.
     */
    fun setThumbnailSize(size: Size) {
        (binding.thumbnail as ThumbnailView).thumbnailWidth = size.width
        (binding.thumbnail as ThumbnailView).thumbnailHeight = size.height
    }

    /**
     * The description is the type label, a period and a space, then the title-by-author text
     * followed directly by the UGC suffix with no separator.
     */
    fun setupAccessibility(document: Document) {
        val typeStringId = DocumentUtils.getContentDescriptionRes(document)
        val typeText = context.getString(typeStringId)

        val stateText1 = DocumentUtils.getTitleByAuthor(document)
        val stateText2 = DocumentUtils.getUgcFormatSuffix(document)

        contentDescription = "$typeText. $stateText1$stateText2"

        // Custom actions are added only when this flag is on. Their ids are recorded so that the
        // next setDocument can remove them.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
            val openActionId = ViewCompat.addAccessibilityAction(
                this,
                context.getString(
                    when {
                        // Podcast series and episodes share one open label. All other types,
                        // including sheet music and issues, use the document label, formatted with
                        // the title.
                        document.isBook -> R.string.open_book_accessibility_action
                        document.isAudioBook -> R.string.open_audiobook_accessibility_action
                        document.isPodcastSeries || document.isPodcastEpisode -> R.string.open_podcast_accessibility_action
                        else -> R.string.open_document_accessibility_action
                    }, document.title
                ),
                CarouselActionCommand(
                    this,
                    0
                )
            )
            accessibilityActionIds.add(openActionId)

            // The label offers removal when the document is already in the library and adding
            // otherwise.
            val actionId = when {
                document.isInLibrary -> R.string.remove_from_saved_content_description
                else -> R.string.add_to_saved_content_description
            }
            val libraryActionId = ViewCompat.addAccessibilityAction(
                this,
                context.getString(actionId, document.title),
                CarouselActionCommand(
                    this,
                    1
                )
            )
            accessibilityActionIds.add(libraryActionId)
        }
    }

    /**
     * setDocument hides the runtime line, so this has to run after setDocument for the episode
     * count to stay visible. A count of 0 leaves the line as it is. Otherwise the count both picks
     * the plural form (for example, 1 versus 12) and fills the format argument.
     */
    fun setupPodcastShowEpisodes(document: Document) {
        if (document.collectionsCount != 0) {
            ViewUtils2.setVisible(podcastRuntime, true)
            podcastRuntime.text = resources.getQuantityString(
                R.plurals.podcast_series_episodes,
                document.collectionsCount,
                document.collectionsCount
            )
        }
    }

    companion object {
        /**
         * Tag for the fatal log written when setDocument meets an unhandled document type.
         */
        private val TAG = CarouselPortraitMetadata::class.java.simpleName
        private const val DEFAULT_STYLE_ATTR = 0
    }
}
