/*
 * Shows a saved article as a card. The constructor inflates the layout, looks up each required
 * child and builds a binding from them, and throws if a child is missing. setArticle binds one
 * item at a time: it removes the accessibility actions left by the previous bind, fills the
 * publisher, title, subtitle, reading time and thumbnail visibility, then adds new actions and
 * binds the header. The listener properties and the setOnClickListener override pass their
 * listeners on to the footer save icon and the thumbnail. The thumbnail model is set on its own
 * through setThumbnailModel.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView
import java.util.LinkedHashSet
import unnamed.AccountStateFactory
import unnamed.ActionClickListener
import unnamed.ArticleAccessibilityAction
import unnamed.BrandIdentity
import unnamed.DocumentHeaderItemFactory
import unnamed.DocumentUtils
import unnamed.ErrorReporter
import unnamed.FeatureFlagV2
import unnamed.ImageSizing
import unnamed.imageUrl
import unnamed.loadImage
import unnamed.SavedItemArticleBinding
import unnamed.SavedItemFooterBinding
import unnamed.SearchMappers
import unnamed.SearchTransitionAdapter
import unnamed.SwitchingFunction1
import unnamed.ThumbnailBinder
import unnamed.ThumbnailModel
import unnamed.ViewFinder

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the card can be built
 * in code or inflated from XML.
 */
internal class SavedItemArticle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init. It holds the hand-built binding that every other member reads.
     */
    var binding: SavedItemArticleBinding
    /**
     * Holds the ids returned by ViewCompat.addAccessibilityAction for the current article, so the
     * next setArticle removes exactly those actions before adding new ones. Insertion order is
     * kept and duplicate ids are stored once.
     */
    private val accessibilityActionIds = LinkedHashSet<Int>()
    var onUnsaveClickListener: View.OnClickListener? = null
        set(value) {
            // The footer's extras view must be a SaveIcon, or the cast below throws. The listener
            // goes only to that icon, not to the card.
            field = value
            (binding.footer.extras as SaveIcon).setOnClickListener(value)
        }

    init {
        // Inflated with attachToRoot false and then added, so the layout's root becomes this
        // view's single child instead of being merged into it.
        val root = LayoutInflater.from(context).inflate(R.layout.saved_carousel_article_item, this, false)
        addView(root)
        // Each lookup searches inside root. A null result falls through to throwMissingView, whose
        // Nothing return type lets the elvis expression yield a non-null view.
        val header = ViewFinder.findChildViewById(R.id.header, root) as DocumentHeader?
            ?: throwMissingView(root, R.id.header)
        val publisherIcon = ViewFinder.findChildViewById(R.id.savedArticlePublisherIcon, root) as ImageView?
            ?: throwMissingView(root, R.id.savedArticlePublisherIcon)
        val publisherName = ViewFinder.findChildViewById(R.id.savedArticlePublisherName, root) as TextView?
            ?: throwMissingView(root, R.id.savedArticlePublisherName)
        val subtitle = ViewFinder.findChildViewById(R.id.savedArticleSubtitle, root) as TextView?
            ?: throwMissingView(root, R.id.savedArticleSubtitle)
        val thumbnail = ViewFinder.findChildViewById(R.id.savedArticleThumbnail, root) as ThumbnailView?
            ?: throwMissingView(root, R.id.savedArticleThumbnail)
        val title = ViewFinder.findChildViewById(R.id.savedArticleTitle, root) as TextView?
            ?: throwMissingView(root, R.id.savedArticleTitle)
        val footerView: View = ViewFinder.findChildViewById(R.id.savedCarouselArticleFooter, root)!!
            ?: throwMissingView(root, R.id.savedCarouselArticleFooter)
        val footer = SavedItemFooterBinding.bind(footerView)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
        // during construction.
        binding = SavedItemArticleBinding(root as ConstraintLayout, header, publisherIcon, publisherName, subtitle,
            thumbnail, title, footer
        )
    }

    /**
     * The initial null does not run the setter, so no thumbnail long-click handler is installed
     * until the first assignment.
     */
    var onThumbnailLongClickListener: unnamed.ThumbnailBinder3? = null
        set(value) {
            field = value
            // As in SavedItemWithProgress: the listener is told the card's thumbnail at index 0; the
            // long click is consumed only when there is a listener.
            binding.thumbnail.onLongClickListener = unnamed.ThumbnailLongClickListener { view ->
                value?.bindThumbnail(view, 0)
                value != null
            }
        }

    fun getHeader(): DocumentHeader = binding.header

    fun getPublisherName(): android.widget.TextView = binding.publisherName

    fun getSubtitle(): android.widget.TextView = binding.subtitle

    fun getTitle(): android.widget.TextView = binding.title

    /**
     * Every accessibility action recorded by the last call is removed first, so actions do not
     * pile up when the card is rebound.
     */
    fun setArticle(article: Document) {

        accessibilityActionIds.forEach { actionId ->
            ViewCompat.removeAccessibilityAction(this, actionId)
        }
        accessibilityActionIds.clear()

        // The header is hidden here, and setupHeader only binds its data; nothing in this class
        // makes it visible again.
        binding.header.visibility = View.GONE

        // With no publisher, the icon and the name keep whatever the previous setArticle put
        // there.
        article.publisher?.let { publisher ->
            setUpPublisherIcon(publisher)

            binding.publisherName.text = publisher.getNameOrUsername()
        }

        binding.title.text = article.title
        binding.subtitle.text = article.shortDescription
        (binding.footer.values as TextView).text = DocumentUtils.getReadingTimeText(resources, article)

        // Either image kind shows the thumbnail with CENTER_CROP. The subtitle's line cap comes
        // from a different integer resource in each case.
        if (article.hasRegularImage() || article.hasSquareImage()) {
            binding.thumbnail.visibility = View.VISIBLE
            binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.subtitle.maxLines = resources.getInteger(R.integer.saved_item_article_max_lines)
        } else {
            binding.thumbnail.visibility = View.GONE
            binding.subtitle.maxLines = resources.getInteger(R.integer.saved_item_article_no_image_max_lines)
        }

        // Accessibility actions are added only after the text fields are set. Both action labels
        // use article.title.
        setupAccessibility(article)
        setupHeader(article)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The same listener, wrapped in a SearchTransitionAdapter, also goes to the thumbnail. The
        // thumbnail is therefore rewired each time the card's click listener changes.
        binding.thumbnail.onClickListener = SearchTransitionAdapter(listener)
    }

    fun setThumbnailModel(model: ThumbnailModel) {
        binding.thumbnail.model = model
    }

    // Reports a child view missing from the inflated layout.
    private fun throwMissingView(root: View, id: Int): Nothing {
        // Reports the missing id by its resource name. The throw that follows makes sure the
        // function never returns, even if the reporter does, as the Nothing return type requires.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
        throw NullPointerException()
    }

    private fun setUpPublisherIcon(publisher: UserLegacy) {
        binding.publisherIcon.contentDescription = publisher.name

        // One pixel size serves as both width and height, so a square, cropped image matching the
        // icon's height dimension is requested.
        val imageSize = resources.getDimensionPixelSize(R.dimen.article_metadata_publisher_icon_height)
        val imageId = publisher.serverId
        val typeName = publisher.imageServerTypeName
        val imageUrl = imageUrl(imageId, imageSize, imageSize, ImageSizing.CROPPED, typeName)
        // Mask 6: url, onSuccess and onError given. The onSuccess lambda (a capture-free kind 8) is in
        // no file, so only the error callback is passed (SwitchingFunction1 kind 27 hides the view).
        binding.publisherIcon.loadImage(imageUrl, onError = SwitchingFunction1(27, this, null))

        // Clicks on the icon go to an ActionClickListener built with the publisher and this view.
        binding.publisherIcon.setOnClickListener(ActionClickListener(22, publisher, this))
    }

    private fun setupAccessibility(article: Document) {
        // With the flag off, no actions are added, and the id set stays empty after setArticle
        // cleared it.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
            // addAccessibilityAction returns the id it assigned. The open action is paired with
            // ArticleAccessibilityAction index 0 and the remove-from-saved action with index 1.
            ViewCompat.addAccessibilityAction(this, context.getString(R.string.open_article_accessibility_action, article.title),
                ArticleAccessibilityAction(this, 0)).let { a11y->
                accessibilityActionIds.add(a11y)
            }

            ViewCompat.addAccessibilityAction(this, context.getString(R.string.remove_from_saved_content_description, article.title),
                ArticleAccessibilityAction(this, 1)).let { a11y->
                accessibilityActionIds.add(a11y)
            }
        }
    }

    private fun setupHeader(document: Document) {
        // The brand is worked out from the build's flavor name on every bind. It is passed with
        // the document into the search-content mapping, alongside catalog tier, unlock state,
        // canonical state and format text.
        val brand = BrandIdentity.fromFlavorName(BuildConfig.getBrandFlavor().flavorName)
        binding.header.bindItem(DocumentHeaderItemFactory.create(
            SearchMappers.toSearchContentV2(document, brand),
            AccountStateFactory.fromCatalogTier(document.catalogTier),
            document.isUnlocked,
            document.isCanonical,
            DocumentUtils.getFormatTypeText(document, false)
        ))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
