package unnamed

import android.util.Size
import android.view.View
import android.widget.TextView
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldCarouselPortraitMetadata
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveButton
import java.util.UUID

/**
 * The rows of DocumentModuleHandler that its own file names and no other file held: the hero list
 * and cross-sell editions holders, their click listeners and the section header binder. Each
 * holds the views its bind branch reads (ids from the module's layout, named as the fields).
 */

/** HERO_LIST: module_hero_list's title, private badge, "created by" label and name, description. */
class HeroListViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
    /** The private-collection badge (shown only for a private single collection). */
    @JvmField val container: View = view.findViewById(R.id.container)
    @JvmField val authorLabel: TextView = view.findViewById(R.id.authorLabel)
    @JvmField val creatorView: TextView = view.findViewById(R.id.creatorView)
    @JvmField val descriptionView: TextView = view.findViewById(R.id.descriptionView)

    /**
     * The row's style: 2 is the single-collection layout (a "created by" label followed by the
     * creator's name), 4 the editors' list layout (the label alone, no creator name).
     */
    fun applyStyle(style: Int) {
        creatorView.visibility = if (style == 2) View.VISIBLE else View.GONE
    }
}

/**
 * CROSS_SELL_EDITIONS: the other editions of a title, a book in the portrait slot and an
 * audiobook in the square slot, under the module's title and optional subtitle.
 */
abstract class EditionsViewHolder(view: View) : BaseViewHolder2(view) {
    /** Hides both slots and the subtitle; the title stays. */
    abstract fun reset()
    abstract fun setTitle(text: String?)
    /** Shows the subtitle view with [text]. */
    abstract fun setSubtitle(text: String?)
    abstract fun bindBook(document: Document, module: CarouselData)
    abstract fun bindAudioBook(document: Document, module: CarouselData)
    abstract fun setBookClick(listener: View.OnClickListener)
    abstract fun setAudioBookClick(listener: View.OnClickListener)
}

/**
 * The editions row before the redesign: thumbnails with separate save buttons beside them; its
 * views are assigned by DocumentModuleHandler.createEditionsHolder.
 */
class OldEditionsViewHolder(view: View) : EditionsViewHolder(view) {
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var portraitThumbnail: OldThumbnailView
    lateinit var squareThumbnail: OldThumbnailView
    lateinit var savePortraitItemButton: SaveButton
    lateinit var saveSquareItemButton: SaveButton
    lateinit var portraitContainer: View
    lateinit var squareContainer: View

    override fun reset() {
        portraitContainer.visibility = View.GONE
        squareContainer.visibility = View.GONE
        subtitle.visibility = View.GONE
    }

    override fun setTitle(text: String?) {
        title.text = text
    }

    override fun setSubtitle(text: String?) {
        subtitle.visibility = View.VISIBLE
        subtitle.text = text
    }

    override fun bindBook(document: Document, module: CarouselData) {
        portraitContainer.visibility = View.VISIBLE
        portraitThumbnail.setDocument(document)
        savePortraitItemButton.setDocument(document, FeedModuleType.editions_cross_sell)
    }

    override fun bindAudioBook(document: Document, module: CarouselData) {
        squareContainer.visibility = View.VISIBLE
        squareThumbnail.setDocument(document)
        saveSquareItemButton.setDocument(document, FeedModuleType.editions_cross_sell)
    }

    // Only the thumbnails take clicks, not the containers or the save buttons.
    override fun setBookClick(listener: View.OnClickListener) {
        portraitThumbnail.setOnClickListener(listener)
    }

    override fun setAudioBookClick(listener: View.OnClickListener) {
        squareThumbnail.setOnClickListener(listener)
    }
}

/**
 * The redesigned editions row: carousel tiles with their metadata and save icon, both slots at the
 * large carousel thumbnail height (the square one height by height).
 */
class EditionsViewHolderNew(view: View) : EditionsViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val portraitThumbnail: OldCarouselPortraitMetadata = view.findViewById(R.id.portraitThumbnail)
    val squareThumbnail: OldCarouselPortraitMetadata = view.findViewById(R.id.squareThumbnail)
    private val thumbnailWidth = view.resources.getDimensionPixelSize(R.dimen.doc_carousel_thumbnail_large_width)
    private val thumbnailHeight = view.resources.getDimensionPixelSize(R.dimen.doc_carousel_thumbnail_large_height)

    override fun reset() {
        portraitThumbnail.visibility = View.GONE
        squareThumbnail.visibility = View.GONE
        subtitle.visibility = View.GONE
    }

    override fun setTitle(text: String?) {
        title.text = text
    }

    override fun setSubtitle(text: String?) {
        subtitle.visibility = View.VISIBLE
        subtitle.text = text
    }

    override fun bindBook(document: Document, module: CarouselData) {
        portraitThumbnail.visibility = View.VISIBLE
        portraitThumbnail.setDocument(document, FeedModuleType.editions_cross_sell, true, false)
        portraitThumbnail.setThumbnailSize(Size(thumbnailWidth, thumbnailHeight))
    }

    override fun bindAudioBook(document: Document, module: CarouselData) {
        squareThumbnail.visibility = View.VISIBLE
        squareThumbnail.setDocument(document, FeedModuleType.editions_cross_sell, true, false)
        squareThumbnail.setThumbnailSize(Size(thumbnailHeight, thumbnailHeight))
    }

    override fun setBookClick(listener: View.OnClickListener) {
        portraitThumbnail.setOnClickListener(listener)
    }

    override fun setAudioBookClick(listener: View.OnClickListener) {
        squareThumbnail.setOnClickListener(listener)
    }
}

/**
 * A tap on one edition of the cross-sell editions row: opens it through the handler
 * (openCrossSellEdition tracks the click and launches the document). [kind] 0 is the book
 * edition, 1 the audiobook edition.
 */
class EditionClickListener(
    private val handler: DocumentModuleHandler,
    private val document: Document,
    private val row: ContextBoundHandler,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> handler.openCrossSellEdition(document, row)
            else -> ErrorReporter.unreachable()
        }
    }
}

/**
 * A tap on a top charts document: the recommendation click is logged under the page view and the
 * document's analytics id, then the document opens ([kind] 0 is the thumbnail, 1 the whole row).
 */
class TopChartsDocumentClickListener(
    private val pageViewUuid: UUID?,
    private val analyticsId: String?,
    private val handler: DocumentModuleHandler,
    private val document: Document,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> {
                com.solvirel.app.constants.Analytics.RecommendationAnalytics.logRecommendationClick(pageViewUuid, analyticsId)
                handler.openDocumentDetails(document)
            }
            else -> ErrorReporter.unreachable()
        }
    }
}

/**
 * Binds a module's section header: the carousel's title, and its subtitle (hidden when blank),
 * each indented by the module start padding. [kind] is the header the caller binds (12: the
 * interest section header); [showEmptySubtitle] keeps the subtitle view shown when blank.
 */
class SectionHeaderBinder(
    private val kind: Int,
    private val holder: InterestSectionHeaderViewHolder,
    private val carousel: CarouselData,
    private val showEmptySubtitle: Boolean,
) {
    fun bind() {
        val padding = holder.itemView.resources.getDimensionPixelSize(R.dimen.module_start_padding)
        val titleView = holder.titleView
        titleView.text = carousel.title
        titleView.setPadding(padding, titleView.paddingTop, titleView.paddingRight, titleView.paddingBottom)
        val subtitleView = holder.subtitleView
        val subtitle = carousel.subtitle
        subtitleView.text = subtitle
        subtitleView.visibility = if (!subtitle.isNullOrBlank() || showEmptySubtitle) View.VISIBLE else View.GONE
        subtitleView.setPadding(padding, subtitleView.paddingTop, subtitleView.paddingRight, subtitleView.paddingBottom)
    }
}
