/*
 * Shows one document as a feed thumbnail in one of two layouts, vertical or horizontal, chosen
 * once from a styled attribute when the view is built. The constructor inflates the chosen layout,
 * checks every required child view and stores them in a binding; the other binding stays null. The
 * private accessors choose a child from the binding that matches the orientation. setDocument
 * first hides every part, then sends the document to one setup method by type; most of these start
 * with setupGenericMedia and then add stars, thumbs, author or subtitle text. The view also serves
 * as host for the podcast metadata presenter and the rating thumbs binding.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.modules.document_list_item.CatalogLabel
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView
import unnamed.ActionClickListener
import unnamed.AnnotationQueryHelper
import unnamed.BuildMetadataBinding
import unnamed.FeedModuleType
import unnamed.CatalogLabelInfo
import unnamed.CohesiveContentVerticalBinding
import unnamed.DocumentListItemBinding
import unnamed.DocumentLongClickListener
import unnamed.DocumentRatingBinding
import unnamed.RestrictionsContext
import unnamed.DocumentRestrictionsPresenter
import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.PodcastEpisodeMetadataPresenter
import unnamed.ViewHost
import unnamed.TitleSubtitleEllipsizer
import unnamed.AspectRatioType
import unnamed.ThumbnailModel
import unnamed.getSelectableBackgroundRes
import unnamed.ViewFinder
import unnamed.ViewStateFlags
import unnamed.ViewUtils2

class CohesiveContentThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewHost {

    companion object {
        const val NO_RATINGS = 0
    }

    /**
     * Read once from attribute index 0 and never changed. It chooses the layout to inflate and
     * every accessor branch below.
     */
    private val vertical: Boolean

    /**
     * Read from attribute index 1. It controls whether books, audiobooks and showMessage write
     * into the subtitle.
     */
    private val showAuthor: Boolean
    /**
     * Stays null in vertical mode, so the restriction banner call in setDocument does nothing
     * there. In horizontal mode each setDocument call replaces it.
     */
    private var restrictionsPresenter: DocumentRestrictionsPresenter? = null

    /**
     * Exactly one of these two bindings is non-null, decided by vertical in init.
     */
    private val _verticalBinding: CohesiveContentVerticalBinding?
    private val _horizontalBinding: DocumentListItemBinding?
    private lateinit var clickTarget: View

    lateinit var view: View

    lateinit var podcastEpisodeMetadataPresenter: PodcastEpisodeMetadataPresenter
    /**
     * Built in init with this view as host. Only setupRatingThumbs, used for UGC documents, binds
     * ratings through it, and setDocument turns its interaction off on every bind.
     */
    private val ratingThumbsPresenter: BuildMetadataBinding?

    init {
        // Indexes 0 and 1 of the FeedThumbnailView array both default to false when the attribute
        // is absent. The recycle in finally returns the TypedArray even if a read throws.
        val array = getContext().theme.obtainStyledAttributes(
            attrs, R.styleable.FeedThumbnailView, defStyleAttr, 0
        )
        try {
            vertical = array.getBoolean(0, false)
            showAuthor = array.getBoolean(1, false)
        } finally {
            array.recycle()
        }

        // Reports a view that the inflated layout does not contain.
        fun missingView(id: Int): Nothing {
            ErrorReporter.fail("Missing required view with ID: " + resources.getResourceName(id))
            // Throwing here, after the report, makes construction fail instead of leaving a
            // half-bound view. The Nothing return type lets each ?: chain below produce a non-null
            // value.
            throw NullPointerException()
        }

        val inflater: LayoutInflater = LayoutInflater.from(getContext())
        if (vertical) {
            inflater.inflate(R.layout.cohesive_content_vertical, this)

            // Each required child is looked up inside this layout. A null result or a missing ID
            // goes to missingView.
            val metadataView = ViewFinder.findChildViewById(R.id.articleMetadataView, this) as ArticleMetadataView?
                ?: missingView(R.id.articleMetadataView)
            val ratingsView = ViewFinder.findChildViewById(R.id.cohesiveThumbnailRatings, this) as View?
                ?: missingView(R.id.cohesiveThumbnailRatings)
            val ratings = DocumentRatingBinding.bind(ratingsView)
            val label = ViewFinder.findChildViewById(R.id.documentCatalogLabel, this) as CatalogLabel?
                ?: missingView(R.id.documentCatalogLabel)
            val subtitle = ViewFinder.findChildViewById(R.id.documentSubtitle, this) as TextView?
                ?: missingView(R.id.documentSubtitle)
            val title = ViewFinder.findChildViewById(R.id.documentTitle, this) as TextView?
                ?: missingView(R.id.documentTitle)
            val thumbnail = ViewFinder.findChildViewById(R.id.itemThumbnail, this) as ThumbnailView?
                ?: missingView(R.id.itemThumbnail)
            // Checked for presence only; the result is not kept.
            ViewFinder.findChildViewById(R.id.ratingContainer, this) as LinearLayout?
                ?: missingView(R.id.ratingContainer)
            val saveIcon = ViewFinder.findChildViewById(R.id.saveForLaterIv, this) as SaveIcon?
                ?: missingView(R.id.saveForLaterIv)
            // Presence check only; the barrier is not stored in the binding.
            ViewFinder.findChildViewById(R.id.titleSubTitleBarrier, this) as Barrier?
                ?: missingView(R.id.titleSubTitleBarrier)

            _verticalBinding = CohesiveContentVerticalBinding(
                this,
                metadataView,
                ratings,
                label,
                subtitle,
                title,
                thumbnail,
                saveIcon
            )
            // With the horizontal binding null, horizontalBinding would throw if read. Every
            // accessor checks vertical first, so it never reads it in this mode.
            _horizontalBinding = null

        } else {
            inflater.inflate(R.layout.cohesive_content_horizontal, this)

            // The horizontal layout has no article metadata view but adds the restrictions view,
            // which the vertical layout lacks.
            val ratingsView = ViewFinder.findChildViewById(R.id.cohesiveThumbnailRatings, this) as View?
                ?: missingView(R.id.cohesiveThumbnailRatings)
            val ratings = DocumentRatingBinding.bind(ratingsView)
            val label = ViewFinder.findChildViewById(R.id.documentCatalogLabel, this) as CatalogLabel?
                ?: missingView(R.id.documentCatalogLabel)
            val restrictions =
                ViewFinder.findChildViewById(R.id.documentRestrictions, this) as DocumentRestrictionsView?
                    ?: missingView(R.id.documentRestrictions)
            val subtitle = ViewFinder.findChildViewById(R.id.documentSubtitle, this) as TextView?
                ?: missingView(R.id.documentSubtitle)
            val title = ViewFinder.findChildViewById(R.id.documentTitle, this) as TextView?
                ?: missingView(R.id.documentTitle)
            val thumbnail = ViewFinder.findChildViewById(R.id.itemThumbnail, this) as ThumbnailView?
                ?: missingView(R.id.itemThumbnail)
            val saveIcon = ViewFinder.findChildViewById(R.id.saveForLaterIv, this) as SaveIcon?
                ?: missingView(R.id.saveForLaterIv)
            // Presence check only; the result is not kept.
            ViewFinder.findChildViewById(R.id.topCohesiveItems, this) as LinearLayout?
                ?: missingView(R.id.topCohesiveItems)

            _horizontalBinding = DocumentListItemBinding(
                this,
                ratings,
                label,
                restrictions,
                subtitle,
                title,
                thumbnail,
                saveIcon
            )
            _verticalBinding = null
        }

        podcastEpisodeMetadataPresenter = PodcastEpisodeMetadataPresenter()
        // Gives the whole view a selectable background. setDocument swaps it for transparent when
        // a separate click view is passed.
        setBackgroundResource(getSelectableBackgroundRes(getContext()))

        ratingThumbsPresenter = BuildMetadataBinding(this)
        // The presenter needs this host so it can reach the view's context and subtitle through
        // the ViewHost methods.
        podcastEpisodeMetadataPresenter.host = this
    }

    /**
     * The !! holds only in vertical mode; callers reach it only through a vertical check.
     */
    private val verticalBinding: CohesiveContentVerticalBinding
        get() = _verticalBinding!!

    private val horizontalBinding: DocumentListItemBinding
        get() = _horizontalBinding!!

    /**
     * Null in horizontal mode, so callers use safe calls and skip article metadata there.
     */
    private val articleMetadataView: ArticleMetadataView?
        get() =
            if (vertical) {
                verticalBinding.articleMetadataView
            } else {
                null
            }

    private val catalogLabel: CatalogLabel
        get() =
            if (vertical) {
                verticalBinding.catalogLabel
            } else {
                horizontalBinding.catalogLabel
            }

    /**
     * Casts the binding's rating child to RatingBar. A layout that supplies another type would
     * throw ClassCastException here.
     */
    private val ratingBar: RatingBar
        get() =
            if (vertical) {
                verticalBinding.ratings.ratingBar as RatingBar
            } else {
                horizontalBinding.container.ratingBar as RatingBar
            }

    private val saveForLaterIv: SaveIcon
        get() =
            if (vertical) {
                verticalBinding.saveIcon
            } else {
                horizontalBinding.saveIcon
            }

    private val starRatingContainer: View
        get() =
            if (vertical) {
                verticalBinding.ratings.ratingContainer as LinearLayout
            } else {
                horizontalBinding.container.ratingContainer as LinearLayout
            }

    private val subtitleTv: android.widget.TextView
        get() =
            if (vertical) {
                verticalBinding.subtitleView
            } else {
                horizontalBinding.subtitleView
            }

    private val titleTv: android.widget.TextView
        get() =
            if (vertical) {
                verticalBinding.titleView
            } else {
                horizontalBinding.titleView
            }

    /**
     * The setter pushes the model to whichever thumbnail view the current orientation uses, then
     * stores it. The getter returns the stored value only.
     */
    var thumbnailModel: ThumbnailModel? = null
        set (value) {
            thumbnailView.model = value
            field = value
        }

    val thumbnailView: ThumbnailView
        get() =
            if (vertical) {
                verticalBinding.thumbnailView
            } else {
                horizontalBinding.thumbnailView
            }

    /**
     * An empty author hides the subtitle. A non-empty one is shown on a single line.
     */
    private fun setAuthor(author: String) {
        if (author.isNotEmpty()) {
            subtitleTv.text = author
            subtitleTv.maxLines = 1
            ViewUtils2.setVisible(subtitleTv, true)
        } else {
            ViewUtils2.setGone(subtitleTv)
        }
    }

    /**
     * Same as setUpBook, plus the document-type badge on the thumbnail.
     */
    private fun setUpAudioBook(document: Document) {
        setupGenericMedia(document)
        thumbnailView.showDocumentTypeBadge = true
        setupRatingStars(document)
        if (showAuthor) {
            val author = document.firstAuthorOrPublisherName
            setAuthor(author)
        }
    }

    private fun setUpBook(document: Document) {
        setupGenericMedia(document)
        setupRatingStars(document)
        if (showAuthor) {
            val author = document.firstAuthorOrPublisherName
            setAuthor(author)
        }
    }

    /**
     * UGC documents show the thumbs rating through the rating binding instead of stars.
     */
    private fun setUpDocument(document: Document) {
        setupGenericMedia(document)
        setupRatingThumbs(document)
    }

    /**
     * When publisher is null the subtitle stays hidden from the reset in setDocument, and the
     * title keeps the max lines from setupGenericMedia.
     */
    private fun setUpMagazine(document: Document) {
        setupGenericMedia(document)
        document.publisher?.let {
            val publisherNameOrUsername = it.getNameOrUsername()
            TitleSubtitleEllipsizer.ellipsize(titleTv, subtitleTv, publisherNameOrUsername, 2, this)
        }
    }

    private fun setUpSong(document: Document) {
        setupGenericMedia(document)
        setupRatingStars(document)
    }

    /**
     * Reached only in vertical mode, so articleMetadataView is non-null here. It skips
     * setupGenericMedia and leaves the title and subtitle split to the ellipsizer.
     */
    private fun setupArticle(document: Document) {
        val articleView = articleMetadataView
            ?.also { it.setDocument(document) }
        articleView?.setInterestVisibility(false)
        titleTv.text = document.title
        ViewUtils2.setVisible(titleTv, true)

        val maxLines: Int
        // An article with a regular or square image gets a long-click listener, a visible
        // thumbnail and a limit of 5 lines. Without an image the limit comes from the
        // no_image_max_lines resource, and long-click is cleared.
        if (document.hasRegularImage() || document.hasSquareImage()) {
            clickTarget.setOnLongClickListener(DocumentLongClickListener(0, document))
            ViewUtils2.setVisible(thumbnailView, true)
            maxLines = 5
        } else {
            maxLines = resources.getInteger(R.integer.no_image_max_lines)
            clickTarget.setOnLongClickListener(null)
            ViewUtils2.setGone(thumbnailView)
        }

        // A null shortDescription is passed as an empty string.
        TitleSubtitleEllipsizer.ellipsize(
            titleTv,
            subtitleTv,
            document.shortDescription ?: "",
            maxLines,
            this
        )
    }

    private fun setupCatalogLabel(document: Document) {
        val style: CatalogLabelInfo? = AnnotationQueryHelper.resolveCatalogLabel(
            document.catalogTier,
            document.isUnlocked,
            document.isCanonical
        )
        // A null CatalogLabelInfo passes null to applyStyle.
        catalogLabel.applyStyle(style?.labelStyle)
    }

    private fun setupGenericMedia(document: Document) {
        // Example: a SQUARE_FIXED_WIDTH thumbnail in horizontal mode for a non-podcast document
        // gives 1 line. A podcast episode or vertical mode gives 2 lines with any aspect ratio.
        val maxLines: Int = if (thumbnailView.aspectRatioType == AspectRatioType.SQUARE_FIXED_WIDTH && !document.isPodcastEpisode && !vertical) 1 else 2
        titleTv.text = document.title
        ViewUtils2.setVisible(titleTv, true)
        titleTv.maxLines = maxLines

        ViewUtils2.setVisible(thumbnailView, true)
        // Replaces any long-click listener left by a previous bind.
        clickTarget.setOnLongClickListener(DocumentLongClickListener(1, document))
    }

    private fun setupPodcastEpisode(document: Document) {
        setupGenericMedia(document)
        thumbnailView.showDocumentTypeBadge = true
        podcastEpisodeMetadataPresenter.bindDocument(document)
    }

    private fun setupPodcastSeries(document: Document) {
        setupGenericMedia(document)
        // Podcast series always show the fixed format-type string as the subtitle, whatever
        // showAuthor is.
        ViewUtils2.setVisible(subtitleTv, true)
        subtitleTv.text =
            resources.getString(R.string.book_page_format_type_podcast_series)
    }

    /**
     * The container is shown first so the rating branch only needs to reveal the bar. The bar
     * stays hidden from the reset unless the count is positive.
     */
    private fun setupRatingStars(document: Document) {
        ViewUtils2.setVisible(starRatingContainer, true)
        // Stars show only when ratingsCount is above 0 (NO_RATINGS). A null rating or a zero
        // count hides the whole container again.
        document.rating?.let {
            if (it.ratingsCount > NO_RATINGS) {
                ratingBar.rating = it.averageRating
                ViewUtils2.setVisible(ratingBar, true)
            } else {
                ViewUtils2.setGone(starRatingContainer)
            }
        } ?: ViewUtils2.setGone(starRatingContainer)
    }

    private fun setupRatingThumbs(document: Document) {
        // Binds with freshly constructed default ViewStateFlags on every call.
        ratingThumbsPresenter?.bindRatings(document, ViewStateFlags())
    }

    private fun setupUnknownType(document: Document) {
        setupGenericMedia(document)
        // Unknown types show only the title and thumbnail; setDocument also logs the type.
        ViewUtils2.setGone(subtitleTv)
    }

    override fun getViewContext(): Context {
        return getContext()
    }

    override fun showError(message: String) {
        // Errors are not displayed by this view.
    }

    /**
     * Shows the message on one line only when it is non-empty and showAuthor is set; otherwise it
     * hides the subtitle, as setAuthor does for an empty author.
     */
    override fun showMessage(message: String?) {
        if (message != null && message.isNotEmpty() && showAuthor) {
            subtitleTv.text = message
            subtitleTv.maxLines = 1
            ViewUtils2.setVisible(subtitleTv, true)
        } else {
            ViewUtils2.setGone(subtitleTv)
        }
    }

    /**
     * Binds the document in a fixed order: set the click target, hide every part, run the per-type
     * setup, attach the click listener, then the save icon, restrictions and catalog label. Hiding
     * everything first keeps parts shown for an earlier document from staying visible.
     */
    fun setDocument(
        document: Document,
        analyticsSource: FeedModuleType?,
        documentRestrictionsSource: RestrictionsContext,
        clickView: View?,
        listener: View.OnClickListener?
    ) {
        if (clickView != null) {
            setBackgroundResource(android.R.color.transparent)
        }

        // A null clickView makes this view the click and long-click target.
        clickTarget = clickView ?: this

        articleMetadataView?.also {
            it.visibility = View.GONE
        }

        ViewUtils2.setGone(titleTv)
        ViewUtils2.setGone(subtitleTv)
        ViewUtils2.setGone(saveForLaterIv)
        ViewUtils2.setGone(thumbnailView)
        ViewUtils2.setGone(starRatingContainer)
        ViewUtils2.setGone(ratingBar)
        ViewUtils2.setGone(catalogLabel)
        ratingThumbsPresenter?.setInteractive(false)

        // The first flag that is true wins. Articles are handled only in vertical mode; in
        // horizontal mode they go on to the later checks and may end in setupUnknownType.
        if (document.isBook) {
            setUpBook(document)
        } else if (document.isAudioBook) {
            setUpAudioBook(document)
        } else if (document.isSheetMusic) {
            setUpSong(document)
        } else if (document.isUgc) {
            setUpDocument(document)
        } else if (document.isIssue) {
            setUpMagazine(document)
        } else if (document.isArticle && vertical) {
            setupArticle(document)
        } else if (document.isPodcastEpisode) {
            setupPodcastEpisode(document)
        } else if (document.isPodcastSeries) {
            setupPodcastSeries(document)
        } else {
            setupUnknownType(document)
            Logger.logFatalTagged("CohesiveContentThumbnail", "${document.documentType}: not handled")
        }
        // The click listener goes on after setup, on the same target that received the long-click
        // listener.
        clickTarget.setOnClickListener(ActionClickListener(16, listener, this))

        // With no analytics source the save icon stays hidden.
        if (analyticsSource != null) {
            saveForLaterIv.setDocument(document, analyticsSource)
        } else {
            ViewUtils2.setGone(saveForLaterIv)
        }

        // In horizontal mode a new presenter is built on every bind, using the current
        // restrictions context.
        if (!vertical) {
            restrictionsPresenter =
                DocumentRestrictionsPresenter(horizontalBinding.restrictionsView, documentRestrictionsSource)
        }
        restrictionsPresenter?.showRestrictionBanner(document, false)
        setupCatalogLabel(document)
    }

}
