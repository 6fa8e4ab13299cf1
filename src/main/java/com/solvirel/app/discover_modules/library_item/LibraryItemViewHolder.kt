/*
 * Binds one Document into a library list row, with a layout branch for each content kind. bind()
 * stores the document's server id and puts every optional view back to hidden through resetViews.
 * It then applies restrictions and the download icon, dispatches to one per-kind binder, and
 * finally adds the offline icon and the finished/progress state. The per-kind binders share
 * bindThumbnail, bindDescription and bindTitleAndAuthor, and thumbnail loading is handed to the
 * ThumbnailDelegate passed in by the owner. The audiobook binder reads the downloaded record on a
 * background task and compares it against the stored id before touching any view.
 */
package com.solvirel.app.discover_modules.library_item

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.data.BackgroundTaskRunner
import com.solvirel.app.data.DownloadStatusStore
import unnamed.ViewUtils
import com.solvirel.app.components.DrawableTinter
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.discover_modules.DocumentNavigator
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DocumentRestrictionsBinder
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.app.ui.DownloadIcon
import com.solvirel.app.ui.ListItemSelectionOverlay
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.SummaryBinder
import com.solvirel.app.util.ContributorNavigator
import com.solvirel.app.util.DescriptionFormatter
import com.solvirel.app.util.DocFormatUtils
import com.solvirel.app.util.ImageUrlBuilder
import com.solvirel.app.status.DownloadStatusHelper
import com.solvirel.presentation.thumbnail.ThumbnailView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import component.Button
import component.SolvirelImageView
import component.TextView
import shared.core.api.models.Document
import shared.core.api.models.contributors.Contributor
import shared.core.data.offline.documents.utils.OfflineUtils
import shared.core.database.entities.DownloadedDocument

/**
 * List row holder whose thumbnail loading goes through the supplied delegate, which receives both
 * the thumbnail view and this holder.
 */
class LibraryItemViewHolder(itemView: View, private val thumbnailDelegate: ThumbnailDelegate)
    : DiscoverModuleViewHolder(itemView) {

    private val context: Context = itemView.context
    private val resources: Resources = context.resources
    private val thumbnailSmallWidth: Int
    private val thumbnailSmallHeight: Int
    private val articleThumbnailHeight: Int
    private val isWideLayout: Boolean = resources.getBoolean(R.bool.is_wide_layout)
    /**
     * Wide layouts use 5 default, 4 description and 5 summary lines, while narrow layouts use 6, 5
     * and 4, so summaries are the one case that gets more lines on wide screens.
     */
    private val defaultDescriptionLines: Int = if (isWideLayout) 5 else 6
    private val descriptionLines: Int = if (isWideLayout) 4 else 5
    private val summaryLines: Int = if (isWideLayout) 5 else 4
    /**
     * Server id of the document most recently passed to bind, or null before the first bind; the
     * audiobook background callback compares against it to drop results meant for an earlier
     * document.
     */
    private var serverId: Int? = null

    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.narrator)
    lateinit var narrator: TextView
    @BindView(R.id.uploaderUsername)
    lateinit var uploaderUsername: TextView
    @BindView(R.id.uploadedByGroup)
    lateinit var uploadedByGroup: Group
    @BindView(R.id.publisherGroup)
    lateinit var publisherGroup: Group
    @BindView(R.id.readingProgressGroup)
    lateinit var readingProgressGroup: Group
    @BindView(R.id.description)
    lateinit var description: TextView
    @BindView(R.id.author)
    lateinit var author: TextView
    @BindView(R.id.remaining)
    lateinit var remaining: TextView
    @BindView(R.id.metadataTapTarget)
    lateinit var metadataTapTarget: View
    @BindView(R.id.readingProgressText)
    lateinit var readingProgressText: TextView
    @BindView(R.id.libraryItemReadingProgress)
    lateinit var readingProgress: ProgressBar
    @BindView(R.id.ctaButton1)
    lateinit var ctaButton1: Button
    @BindView(R.id.ctaButton2)
    lateinit var ctaButton2: Button
    @BindView(R.id.publisherIcon)
    lateinit var publisherIcon: SolvirelImageView
    @BindView(R.id.publisherName)
    lateinit var publisherName: TextView
    @BindView(R.id.saveActionIcon)
    lateinit var saveActionIcon: SaveIcon
    @BindView(R.id.addToListActionIcon)
    lateinit var addToListActionIcon: SolvirelImageView
    @BindView(R.id.removeFromListActionIcon)
    lateinit var removeFromListActionIcon: SolvirelImageView
    @BindView(R.id.downloadActionIcon)
    lateinit var downloadActionIcon: DownloadIcon
    @BindView(R.id.finishedStateActionIcon)
    lateinit var finishedStateActionIcon: SolvirelImageView
    @BindView(R.id.finishedStateIcon)
    lateinit var finishedStateIcon: SolvirelImageView
    @BindView(R.id.finished)
    lateinit var finished: TextView
    @BindView(R.id.contentType)
    lateinit var contentType: TextView
    @BindView(R.id.offlineIcon)
    lateinit var offlineIcon: SolvirelImageView
    @BindView(R.id.thumbnail)
    lateinit var thumbnail: ThumbnailView
    @BindView(R.id.editClickOverlay)
    lateinit var editClickOverlay: View
    @BindView(R.id.listItemSelectionOverlay)
    lateinit var listItemSelectionOverlay: ListItemSelectionOverlay
    @BindView(R.id.summaryHeader)
    lateinit var summaryHeader: TextView
    @BindView(R.id.documentRestrictions)
    lateinit var documentRestrictions: DocumentRestrictionsView

    init {
        // Views must be bound before anything touches them; the property initializers above have
        // already run by this point, so context, resources and the line counts are ready.
        ButterKnife.bind(this, itemView)
        // These three vals are declared without initializers, so they must be assigned in this
        // block.
        thumbnailSmallWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_small_width)
        thumbnailSmallHeight = resources.getDimensionPixelSize(R.dimen.thumbnail_small_height)
        articleThumbnailHeight = resources.getDimensionPixelSize(R.dimen.library_item_thumbnail_article_height)
    }

    private fun bindArticle(document: Document) {
        if (document.hasRegularImage() || document.hasSquareImage()) {
            // Articles get a thumbnail only when an image exists; its size is thumbnailSmallWidth
            // wide by the article-specific height.
            bindThumbnail(document, articleThumbnailHeight)
            // Set after bindThumbnail; resetViews restores FIT_XY on the next bind so other kinds
            // don't inherit the crop.
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        title.text = document.getTitle()
        ViewUtils.show(publisherGroup)
        document.publisher?.let {
            bindPublisher(it)
            publisherName.text = it.nameOrUsername
        }
        bindDescription(document.getShortDescription())
        ViewUtils.show(remaining)
        // bindFinishedState runs after this branch and may overwrite or hide this text.
        remaining.text = DocFormatUtils.formatRemaining(resources, document)
    }

    private fun bindAudioBook(document: Document) {
        // Passing the width as the height makes the audiobook cover square, e.g. a 60px width
        // gives a 60x60 thumbnail.
        bindThumbnail(document, thumbnailSmallWidth)
        BackgroundTaskRunner.execute(object : BackgroundTaskRunner.Task<DownloadedDocument> {
            override fun doInBackground(): DownloadedDocument? {
                // Looks up the locally stored download record for this document, which may be
                // null.
                val downloadedDoc = DownloadStatusStore.getInstance().getDocument(document.getServerId())
                return downloadedDoc
            }

            override fun onPostExecute(downloadedDoc: DownloadedDocument?) {
                // Skip results that arrive after this holder was rebound to another document
                if (downloadedDoc?.serverId == serverId) {
                    val narrators = downloadedDoc!!.contributions.filter { it.isType("narrator") }
                    if (narrators.isNotEmpty()) {
                        ViewUtils.show(narrator)
                        // Narrator names are joined with joinToString's default ", " separator,
                        // e.g. two narrators become "A, B"; with none the narrator view stays gone
                        // from resetViews.
                        narrator.text = resources.getString(R.string.narrated_by_name, narrators.joinToString(transform = { it.user?.name!! }))
                    }
                }
                // Every fetched record is recycled, whether or not it matched the current row.
                downloadedDoc?.recycle()
            }
        })
        bindDescription(document.getFullDescription(), descriptionLines)
        bindTitleAndAuthor(document)
    }

    private fun bindBook(document: Document) {
        bindThumbnail(document, thumbnailSmallHeight)
        bindDescription(document.getFullDescription())
        bindTitleAndAuthor(document)
    }

    private fun bindCanonicalSummary(document: Document) {
        bindThumbnail(document, thumbnailSmallHeight)
        title.text = document.getTitle()
        ViewUtils.setGone(author)
        // SummaryBinder is given the summary header and the remaining view, so it controls what
        // those two show for this kind.
        SummaryBinder(summaryHeader, remaining).bind(document)
        bindDescription(document.getFullDescription(), summaryLines)
    }

    private fun resetViews() {
        // Holders are reused across documents, so every optional view returns to a known hidden
        // state here before a branch shows what it needs.
        thumbnail.scaleType = ImageView.ScaleType.FIT_XY
        ViewUtils.setGone(thumbnail)
        ViewUtils.setGone(documentRestrictions)
        ViewUtils.setGone(summaryHeader)
        ViewUtils.setGone(author)
        ViewUtils.setGone(narrator)
        ViewUtils.setGone(uploadedByGroup)
        ViewUtils.setGone(publisherGroup)
        ViewUtils.setGone(readingProgressGroup)
        ViewUtils.setGone(remaining)
        ViewUtils.setGone(publisherIcon)
        ViewUtils.setGone(publisherName)
        ViewUtils.setGone(addToListActionIcon)
        ViewUtils.setGone(removeFromListActionIcon)
        ViewUtils.setGone(downloadActionIcon)
        // The finished toggle is visible by default; only the podcast-series branch hides it.
        ViewUtils.show(finishedStateActionIcon)
        // These two use invisible rather than gone, so they keep their layout space when hidden.
        ViewUtils.setInvisible(finishedStateIcon)
        ViewUtils.setInvisible(finished)
        ViewUtils.setGone(contentType)
        ViewUtils.setGone(offlineIcon)
    }

    private fun bindIssue(document: Document) {
        bindThumbnail(document, thumbnailSmallHeight)
        // Issues swap the slots: the publisher name is the title (empty when there is no
        // publisher), the document title goes in the author line, and the publisher's about text
        // is the description.
        title.text = document.publisher?.nameOrUsername ?: ""
        ViewUtils.show(author)
        author.text = document.getTitle()
        bindDescription(document.publisher?.about)
        ViewUtils.show(contentType)
        contentType.text = resources.getString(R.string.issue)
    }

    private fun bindPodcastEpisode(document: Document) {
        title.text = document.getTitle()
        author.visibility = View.VISIBLE
        // The show name comes from secondarySubtitle and is formatted into the episode string.
        author.text = author.resources.getString(R.string.episode_from_podcast_show, document.secondarySubtitle)
        bindThumbnail(document, thumbnailSmallWidth)
        bindDescription(document.getFullDescription(), descriptionLines)
    }

    private fun bindPodcastSeries(document: Document) {
        title.text = document.getTitle()
        bindThumbnail(document, thumbnailSmallWidth)
        bindDescription(document.getFullDescription(), descriptionLines)
        // Podcast series get no finished toggle, although bindFinishedState still sets its
        // drawable afterwards.
        ViewUtils.setGone(finishedStateActionIcon)
        ViewUtils.show(contentType)
        contentType.text = resources.getString(R.string.book_page_format_type_podcast_series)
    }

    private fun bindSeries(document: Document) {
        // Audiobook series get a square cover; other series use the taller height.
        bindThumbnail(document, if (document.isAudioBook) thumbnailSmallWidth else thumbnailSmallHeight)
        title.text = document.getTitle()
        ViewUtils.show(author)
        author.text = resources.getString(R.string.by_author_name_cap, document.getFirstAuthorOrPublisherName())
        bindDescription(document.getFullDescription())
        ViewUtils.show(contentType)
        contentType.text = resources.getString(R.string.series)
    }

    private fun bindSheetMusic(document: Document) {
        bindThumbnail(document, thumbnailSmallHeight)
        title.text = document.getTitle()
        ViewUtils.show(author)
        author.text = resources.getString(R.string.by_author_name_cap, document.getFirstAuthorOrPublisherName())
        bindDescription(document.getFullDescription())
        ViewUtils.show(contentType)
        // One chapter document gives "song" and more than one gives "songbook"; zero leaves the
        // content-type view shown with empty text.
        contentType.text = when {
            document.getChapterDocumentCount() == 1 -> resources.getString(R.string.song)
            document.getChapterDocumentCount() > 1 -> resources.getString(R.string.songbook)
            else -> ""
        }
    }

    private fun bindUgc(document: Document) {
        bindThumbnail(document, thumbnailSmallHeight)
        title.text = document.getTitle()
        ViewUtils.show(uploadedByGroup)
        uploaderUsername.text = DocFormatUtils.formatUploader(document)
        bindDescription(document.getFullDescription())
    }

    /**
     * Entry point for each row: record the id, reset, apply shared decorations, run one kind
     * branch, then apply offline and finished state, in that order.
     */
    fun bind(document: Document) {
        serverId = document.getServerId()
        resetViews()

        DocumentRestrictionsBinder(documentRestrictions).bind(document, true)

        // The download icon is shown only for downloadable documents and is given the document to
        // track.
        if (DocFormatUtils.isDownloadable(document)) {
            ViewUtils.show(downloadActionIcon)
            downloadActionIcon.setDocument(document)
        }
        // Order is important here!
        when {
            // The first true flag wins, e.g. a document flagged both canonical and book is drawn
            // by bindSeries; when no flag is true no branch runs and the per-kind views keep their
            // reset state.
            document.isPodcastSeries -> bindPodcastSeries(document)
            document.isIssue -> bindIssue(document)
            document.isCanonical -> bindSeries(document)
            document.isBook -> bindBook(document)
            document.isAudioBook -> bindAudioBook(document)
            document.isPodcastEpisode -> bindPodcastEpisode(document)
            document.isUgc -> bindUgc(document)
            document.isSheetMusic -> bindSheetMusic(document)
            document.isArticle -> bindArticle(document)
            document.isCanonicalSummary -> bindCanonicalSummary(document)
        }

        if (OfflineUtils.isDocumentAvailableOffline(document.getServerId())) {
            ViewUtils.show(offlineIcon)
        }
        // Runs last because it may replace or hide the remaining text set by the kind branch.
        bindFinishedState(document)
    }

    /**
     * Sets the finished toggle's icon, label and the progress views from the download status, and
     * can be invoked apart from bind.
     */
    fun bindFinishedState(document: Document) {
        val downloadStatus = DownloadStatusHelper.getStatus(document)
        // Any status other than FINISHED shows the outline icon with "mark as finished" and keeps
        // the finished label and badge invisible.
        if (downloadStatus != DownloadStatusHelper.FINISHED) {
            finishedStateActionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_finished))
            finishedStateActionIcon.contentDescription = context.getString(R.string.mark_as_finished)
            ViewUtils.setInvisible(finished)
            ViewUtils.setInvisible(finishedStateIcon)

            if (document.canHaveProgress()) {
                ViewUtils.show(readingProgressGroup)
                // The same percent feeds both the bar and the label, e.g. 42 sets progress 42 and
                // text "42%".
                readingProgress.progress = document.getReadingProgressInPercent()
                readingProgressText.text = "${document.getReadingProgressInPercent()}%"
                remaining.text = DocFormatUtils.formatProgressRemaining(document)
                ViewUtils.show(remaining)
            } else {
                val remainingText = DocFormatUtils.formatRemaining(resources, document)
                // When no remaining text can be formatted, the remaining view keeps whatever the
                // kind branch left it with.
                if (remainingText != null) {
                    remaining.text = remainingText
                    ViewUtils.show(remaining)
                }
            }
        } else {
            // Finished documents show a teal-tinted filled icon with "mark as unfinished" and hide
            // both the remaining text and the progress group.
            finishedStateActionIcon.setImageDrawable(DrawableTinter.tint(ContextCompat.getDrawable(context, R.drawable.ic_finished_fill), ContextCompat.getColor(context, R.color.teal_regular)))
            finishedStateActionIcon.contentDescription = context.getString(R.string.mark_as_unfinished)
            ViewUtils.show(finishedStateIcon)
            ViewUtils.show(finished)
            ViewUtils.setGone(remaining)
            ViewUtils.setGone(readingProgressGroup)
        }
    }

    private fun bindDescription(text: String?, lines: Int = defaultDescriptionLines) {
        // A null description becomes an empty string; HTML paragraphs are separated by a single
        // line break rather than a blank line.
        val description = HtmlCompat.fromHtml(text ?: "",
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        // The local variable shadows the view field, hence this.description; the formatter also
        // receives the title view, the line limit and the item view.
        DescriptionFormatter.format(title, this.description, description, lines,
                itemView)
    }

    private fun bindPublisher(publisher: Contributor) {
        publisherIcon.contentDescription = publisher.name
        val dimensionSize = resources.getDimensionPixelSize(R.dimen.article_metadata_publisher_icon_height)
        // The icon is requested as a square cropped image at the publisher icon height.
        val imageUrl = ImageUrlBuilder.build(publisher.serverId, dimensionSize, dimensionSize,
                publisher.imageServerTypeName, ImageUrlBuilder.Mode.CROPPED)
        val picassoRequestCreator = Picasso.get().load(imageUrl)
        picassoRequestCreator.into(publisherIcon, object : Callback {
            override fun onSuccess() {}
            override fun onError(e: Exception?) {
                // A failed load hides the icon instead of leaving an empty slot.
                ViewUtils.setGone(publisherIcon)
            }
        })
        publisherIcon.setOnClickListener {
            // Publication-type publishers open the publisher's own document page, and any other
            // publisher opens the contributor page; both casts require the item view's context to
            // be an Activity.
            if (publisher.isPrimaryContributionTypePublication) {
                DocumentNavigator.open((context as Activity), false, publisher.getServerId())
            } else {
                ContributorNavigator.open((context as Activity), publisher)
            }
        }
    }

    fun refreshThumbnail() {
        // Reload is delegated without a document id; the delegate gets this holder along with the
        // view.
        thumbnailDelegate.reloadThumbnail(thumbnail, this)
    }

    private fun bindThumbnail(document: Document, thumbnailHeight: Int) {
        thumbnail.apply {
            // Every thumbnail shares the same width, and callers choose only the height.
            setThumbnailWidth(thumbnailSmallWidth)
            setThumbnailHeight(thumbnailHeight)
        }
        ViewUtils.show(thumbnail)
        thumbnailDelegate.loadThumbnail(document.serverId, thumbnail, this)
    }

    private fun bindTitleAndAuthor(document: Document) {
        // Shared by books and audiobooks: the title plus a "by" line naming the first author or,
        // failing that, the publisher.
        title.text = document.getTitle()
        ViewUtils.show(author)
        author.text = resources.getString(R.string.by_author_name_cap, document.getFirstAuthorOrPublisherName())
    }

    interface ThumbnailDelegate {
        /**
         * Receives the document's server id, the target view and this holder.
         */
        fun loadThumbnail(serverId: Int, thumbnail: ThumbnailView, holder: LibraryItemViewHolder)
        fun reloadThumbnail(thumbnail: ThumbnailView, holder: LibraryItemViewHolder)
    }
}
