/*
 * Shows a saved document in a carousel cell, with a title, subtitle and footer chosen by document
 * type and optional reading progress. setDocument first hides the optional views and removes the
 * previous accessibility actions. It then fills the fields for the document's kind, binds the
 * header, and builds the content description and accessibility actions. Podcast episode metadata
 * comes from a PodcastEpisodeMetadataPresenter, which writes back through the ViewHost methods
 * implemented here. Listener properties connect the card, the thumbnail and the footer save icon
 * through their setters.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import unnamed.AccountStateFactory
import unnamed.Logger
import unnamed.AspectRatioType
import unnamed.BrandIdentity
import unnamed.FeedModuleType
import unnamed.DocumentHeaderItemFactory
import unnamed.DocumentUtils
import unnamed.DurationUtils
import unnamed.FeatureFlagV2
import unnamed.HoursOnly
import unnamed.PodcastEpisodeMetadataPresenter
import unnamed.MinutesOnly
import unnamed.ProgressAccessibilityAction
import unnamed.SavedCarouselItemBinding
import unnamed.SearchMappers
import unnamed.SearchTransitionAdapter
import unnamed.ThumbnailBinder3
import unnamed.ThumbnailLongClickListener
import unnamed.ThumbnailModel
import unnamed.getSelectableBackgroundRes
import unnamed.ErrorReporter
import unnamed.ViewHost
import unnamed.ViewUtils2
import unnamed.ZeroDuration

/**
 * Implements ViewHost so the podcast presenter can reach the context and write its message into
 * the subtitle.
 */
internal class SavedItemWithProgress : ConstraintLayout, ViewHost {

    var binding: SavedCarouselItemBinding
    /**
     * Ids of the accessibility actions added by the last setDocument. They are removed and cleared
     * at the start of the next call.
     */
    private val accessibilityActionIds = LinkedHashSet<Int>()
    /**
     * Declared lateinit, but init always assigns it, so it is set before any constructor returns.
     */
    lateinit var podcastEpisodeMetadataPresenter: PodcastEpisodeMetadataPresenter

    /**
     * Each secondary constructor calls a different ConstraintLayout super constructor, and all of
     * them then run the shared init block.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Runs after whichever secondary constructor's super call. The presenter's host is set only
     * after the binding exists, because showMessage writes into binding.savedItemSubtitle.
     */
    init {
        podcastEpisodeMetadataPresenter = PodcastEpisodeMetadataPresenter()
        binding = SavedCarouselItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(getSelectableBackgroundRes(context))
        podcastEpisodeMetadataPresenter.host = this
    }

    fun getHeader(): DocumentHeader = binding.header

    fun getSubtitle(): TextView = binding.savedItemSubtitle
    fun getTitle(): TextView = binding.savedItemTitle

    /**
     * The footer's values view must be a component.TextView, or this cast throws.
     */
    fun getFooterText(): TextView = binding.savedCarouselFooter.values as component.TextView
    fun getUploaderGroup(): Group = binding.savedItemDocumentUploaderGroup

    var onUnsaveClickListener: View.OnClickListener? = null
        set(value) {
            // The footer's extras must be a SaveIcon. The listener goes only to that icon, not to
            // the card.
            field = value
            (binding.savedCarouselFooter.extras as SaveIcon).setOnClickListener(value)
        }

    var onClickThumbnailListener: View.OnClickListener? = null
        set(value) {
            field = value
            // The thumbnail's click is separate from the card's. A null value still installs a
            // SearchTransitionAdapter wrapping null.
            binding.thumbnail.onClickListener = SearchTransitionAdapter(value)
        }

    var onClickMetadataListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Goes to the view's own setOnClickListener, so the metadata click listener is the
            // card's click listener.
            setOnClickListener(value)
        }

    var onThumbnailLongClickListener: ThumbnailBinder3? = null
        set(value) {
            field = value
            // The listener is told the cell's thumbnail at DEFAULT_INDEX; the long click is consumed
            // only when there is a listener.
            binding.thumbnail.onLongClickListener = ThumbnailLongClickListener { view ->
                value?.bindThumbnail(view, DEFAULT_INDEX)
                value != null
            }
        }

    fun setThumbnailAspectRatioType(aspectRatioType: AspectRatioType) {
        binding.thumbnail.aspectRatioType = aspectRatioType
    }

    fun setThumbnailModel(model: ThumbnailModel) {
        binding.thumbnail.model = model
    }

    /**
     * Every optional view is reset first, so a cell that last showed another document type starts
     * clean. Each branch below shows again only what it fills.
     */
    fun setDocument(document: Document) {
        with(binding) {
            // The title gets a fixed two lines for every type.
            savedItemTitle.setLines(2)
            savedItemSubtitle.visibility = View.GONE
            savedItemDocumentUploaderGroup.visibility = View.GONE
            (savedCarouselFooter.progressBar as ProgressBar).visibility = View.GONE
            header.visibility = View.GONE

            accessibilityActionIds.forEach { actionId ->
                ViewCompat.removeAccessibilityAction(this@SavedItemWithProgress, actionId)
            }
            accessibilityActionIds.clear()

            (savedCarouselFooter.extras as SaveIcon).setDocument(document, FeedModuleType.carousel)

            // Branch order decides ties. A document flagged, for example, as both UGC and a
            // podcast episode takes the first branch. Inside it, the first matching check (book or
            // audiobook, then episode, UGC, series) sets the fields.
            when {
                document.isBook || document.isAudioBook || document.isUgc || document.isPodcastEpisode
                        || document.isPodcastSeries -> {
                    if (document.isBook || document.isAudioBook) {
                        savedItemTitle.text = document.title
                        ViewUtils2.setVisible(savedItemSubtitle, true)
                        savedItemSubtitle.text = document.getFirstAuthorOrPublisherName()
                    } else if (document.isPodcastEpisode) {
                        savedItemTitle.text = document.title
                        // Only the title is set here. The subtitle stays hidden until the
                        // presenter calls showMessage.
                        podcastEpisodeMetadataPresenter.bindDocument(document)
                    } else if (document.isUgc) {
                        savedItemTitle.text = document.title
                        ViewUtils2.setVisible(savedItemDocumentUploaderGroup, true)
                        uploaderUsername.text = DocumentUtils.getAuthorsText(document)
                    } else if (document.isPodcastSeries) {
                        savedItemTitle.text = document.title
                    }

                    // For the footer, canonical book or audiobook entries show the series title
                    // string and podcast series show the series format string. Everything else in
                    // this branch shows the progress bar and the remaining-time text.
                    if (document.isBookAudiobookCanonical) {
                        (savedCarouselFooter.values as component.TextView).text =
                            resources.getString(R.string.book_page_series_default_title)
                    } else if (document.isPodcastSeries) {
                        (savedCarouselFooter.values as component.TextView).text =
                            resources.getString(R.string.book_page_format_type_podcast_series)
                    } else {
                        // A null progress or null percentage sets the bar to 0.
                        ViewUtils2.setVisible(savedCarouselFooter.progressBar as ProgressBar, true)
                        (savedCarouselFooter.progressBar as ProgressBar).progress = document.progress?.percentage?.toInt() ?: 0
                        (savedCarouselFooter.values as component.TextView).text = DocumentUtils.getRemainingText(document)
                    }
                }
                // Sheet music shows the author or publisher and a page count, with no progress
                // bar.
                document.isSheetMusic -> {
                    savedItemTitle.text = document.title
                    ViewUtils2.setVisible(savedItemSubtitle, true)
                    savedItemSubtitle.text = document.getFirstAuthorOrPublisherName()
                    (savedCarouselFooter.values as component.TextView).text = DocumentUtils.getPageCountText(document)
                }
                document.isIssue -> {
                    // Issues swap the fields: the publisher name goes in the savedItemTitle, empty when
                    // there is no publisher, and the document title goes in the savedItemSubtitle.
                    savedItemTitle.text = document.publisher?.getNameOrUsername().orEmpty()
                    ViewUtils2.setVisible(savedItemSubtitle, true)
                    savedItemSubtitle.text = document.title
                    (savedCarouselFooter.values as component.TextView).text = resources.getString(R.string.issue)
                }
                else -> {
                    // Unhandled types are logged, and the method returns before setupHeader and
                    // setupAccessibility. The header stays hidden, and no actions are added after
                    // the clear above.
                    Logger.logError("SavedItemWithProgress", "${document.documentType}: not handled")
                    return
                }
            }

            setupHeader(document)
            setupAccessibility(document)
        }
    }

    override fun getViewContext(): Context = context

    /**
     * Called by the PodcastEpisodeMetadataPresenter through ViewHost. The subtitle is made visible, since
     * setDocument hides it before binding.
     */
    override fun showMessage(msg: String) {
        ViewUtils2.setVisible(binding.savedItemSubtitle, true)
        binding.savedItemSubtitle.text = msg
    }

    override fun showError(msg: String) {
    }

    private fun setupAccessibility(document: Document) {

        // Progress is read once. When it is null, the remaining amounts below fall back to the
        // full audioRuntimeMs or fullDocPageCount.
        val progress = document.progress
        (binding.savedCarouselFooter.extras as SaveIcon).contentDescription =
            resources.getString(R.string.remove_from_saved_content_description, document.title)

        // The description is built in order: the content-type label and ". ", then one
        // type-specific sentence, then the UGC format suffix.
        var description: String =  ""
        description += context.getString(DocumentUtils.getContentDescriptionRes(document)) + ". "

        // The strings below are resolved through the application's resources, not through this
        // view's context.
        val appResources = SolvirelApp.instance.resources
        when {
            // Canonical and songbook documents get only title and author, with no remaining time
            // or pages.
            document.isCanonical || document.isSongbook -> {
                description += DocumentUtils.getTitleByAuthor(document)
            }
            document.isAudioBook || document.isPodcastEpisode -> {
                // Remaining runtime comes from audioRuntimeMs and the progress percentage. Without
                // progress it is the whole audioRuntimeMs.
                val remainingDuration: Int = progress?.let {
                    DocumentUtils.getRemainingAmount(document.audioRuntimeMs, it.percentage)
                } ?: document.audioRuntimeMs

                // The UGC and issue templates are chosen only when a document in this audio branch
                // also carries those flags.
                val messageId: Int = when {
                    document.isUgc -> R.string.accessibility_document_by_uploader_with_time_remaining
                    document.isIssue -> R.string.accessibility_issue_of_magazine_with_time_remaining
                    else -> R.string.accessibility_title_by_author_with_time_remaining
                }

                // For HoursOnly or MinutesOnly, the one count selects the plural form of both the
                // outer remaining-time phrase and the inner hours or minutes phrase. For example,
                // 1 hour picks the singular forms and 3 hours the plural forms.
                description += appResources.getString(messageId,
                    document.title,
                    document.getFirstAuthorOrPublisherName(),
                    when (val duration = DurationUtils.formatDuration(remainingDuration)) {
                        is HoursOnly -> appResources.getQuantityString(R.plurals.time_remaining_in_document,
                            duration.hours, appResources.getQuantityString(R.plurals.estimated_time_hours, duration.hours, duration.hours))
                        is MinutesOnly -> appResources.getQuantityString(R.plurals.time_remaining_in_document,
                            duration.minutes, appResources.getQuantityString(R.plurals.estimated_time_minutes, duration.minutes, duration.minutes))
                        is ZeroDuration -> {
                            // For zero remaining time both quantities are 0, and the result is an
                            // hours phrase and a minutes phrase joined by a space.
                            val hours = 0
                            val minutes = 0
                            appResources.getQuantityString(R.plurals.time_remaining_in_document, minutes + hours,
                                appResources.getQuantityString(R.plurals.estimated_time_hours, minutes, hours)
                                        + " " + appResources.getQuantityString(R.plurals.estimated_time_minutes, minutes, minutes))
                        }
                        else -> {
                            // Any other result reports a failure and returns from
                            // setupAccessibility. The content description keeps its previous value
                            // and no actions are added on this bind.
                            ErrorReporter.fail()
                            return
                        }
                    })
            }
            else -> {
                // Pages use the same fallback: without progress, the full page count counts as
                // remaining.
                val remainingPageCount: Int = progress?.let {
                    DocumentUtils.getRemainingAmount(document.fullDocPageCount, it.percentage)
                } ?: document.fullDocPageCount

                val messageId: Int = when {
                    document.isUgc -> R.plurals.accessibility_document_by_uploader_with_pages_remaining
                    document.isIssue -> R.plurals.accessibility_issue_of_magazine_with_pages_remaining
                    else -> R.plurals.accessibility_title_by_author_with_pages_remaining
                }

                // The page count is passed twice: first as the quantity that selects the plural
                // form, then as the last format argument. So 1 page and 12 pages can produce
                // different sentences.
                description += appResources.getQuantityString(messageId,
                    remainingPageCount,
                    document.title,
                    document.getFirstAuthorOrPublisherName(),
                    remainingPageCount
                )
            }
        }
        // Appended on every path that reaches this point.
        description += DocumentUtils.getUgcFormatSuffix(document)
        setContentDescription(description)

        // Actions are added only when the flag is on. Their returned ids go into the set so the
        // next setDocument can remove them.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {        //Accessibility Actions

            //open document
            val openDocMessage: Int = when {
                // The open-action label depends on type: book, audiobook, any podcast, or
                // otherwise a generic document label.
                document.isBook -> R.string.open_book_accessibility_action
                document.isAudioBook -> R.string.open_audiobook_accessibility_action
                document.isPodcastSeries || document.isPodcastEpisode -> R.string.open_podcast_accessibility_action
                else -> R.string.open_document_accessibility_action
            }
            // Index 0 pairs the open label with ProgressAccessibilityAction. Index 1 below pairs
            // it with the remove-from-saved label.
            accessibilityActionIds.add(ViewCompat.addAccessibilityAction(this,
                context.getString(openDocMessage, document.title),
                ProgressAccessibilityAction(this, 0)))

            //remove document
            accessibilityActionIds.add(ViewCompat.addAccessibilityAction(this,
                context.getString(R.string.remove_from_saved_content_description, document.title),
                ProgressAccessibilityAction(this, 1)) )
        }

    }

    /**
     * Builds the same header item as SavedItemArticle.setupHeader, reading the catalog tier
     * through getCatalogTier().
     */
    private fun setupHeader(document: Document) {
        val brand = BrandIdentity.fromFlavorName(BuildConfig.getBrandFlavor().flavorName)
        binding.header.bindItem(DocumentHeaderItemFactory.create(
            SearchMappers.toSearchContentV2(document, brand),
            AccountStateFactory.fromCatalogTier(document.getCatalogTier()),
            document.isUnlocked,
            document.isCanonical,
            DocumentUtils.getFormatTypeText(document, false)
        ))
    }

    companion object {
        /**
         * The index passed to the long-click listener. The binding holds a single thumbnail, so it
         * is always 0.
         */
        const val DEFAULT_INDEX = 0
    }
}
