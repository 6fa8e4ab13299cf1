/*
 * Carousel card for one document. Construction inflates the layout and gathers six required
 * children into a CarouselArticleViewHolder. Each setArticle call then fills metadata, title,
 * subtitle, thumbnail and save icon, picks a title line limit based on whether an image exists,
 * and rebuilds the spoken label and custom accessibility actions. The card is meant to be rebound:
 * setArticle first undoes the visibility, padding, long-press and accessibility actions left by
 * the previous document. The ids in accessibilityActionIds are the state that carries over between
 * calls for that purpose.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import component.TextView
import unnamed.CarouselArticleAction
import unnamed.CarouselArticleViewHolder
import unnamed.FeedModuleType
import unnamed.CarouselVariant
import unnamed.DocumentUtils
import unnamed.ErrorReporter
import unnamed.FeatureFlagV2
import unnamed.TitleSubtitleEllipsizer
import unnamed.UserManager2
import unnamed.ViewFinder
import unnamed.ViewUtils2

class CarouselArticle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned only when bindViews finds every child. If one is missing, reading binding in
     * setArticle or setThumbnailSize throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CarouselArticleViewHolder

    /**
     * Ids returned by ViewCompat.addAccessibilityAction for the current document, kept so that the
     * next setArticle can remove exactly those actions.
     */
    @JvmField
    val accessibilityActionIds = LinkedHashSet<Int>()

    /**
     * Runs once per instance, after the ConstraintLayout constructor, so the views exist before
     * any setArticle call.
     */
    init {
        bindViews()
    }

    /**
     * Each nested lookup first sets missingId to the id it is about to look for. The innermost
     * branch builds the holder and returns, and every other path falls through to the failure
     * report.
     */
    private fun bindViews() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.carousel_article, this)

        // Tracks the id of the view that is looked up, so a missing one can be reported
        var missingId = R.id.articleContainer
        if ((ViewFinder.findChildView(R.id.articleContainer, this) as LinearLayout?) != null) {
            missingId = R.id.articleMetadataView
            val metadataView = ViewFinder.findChildView(R.id.articleMetadataView, this) as ArticleMetadataView?
            if (metadataView != null) {
                missingId = R.id.articleThumbnail
                val thumbnailView = ViewFinder.findChildView(R.id.articleThumbnail, this) as OldThumbnailView?
                if (thumbnailView != null) {
                    missingId = R.id.carouselArticleSubtitle
                    val detailView = ViewFinder.findChildView(R.id.carouselArticleSubtitle, this) as TextView?
                    if (detailView != null) {
                        missingId = R.id.carouselArticleTitle
                        val titleView = ViewFinder.findChildView(R.id.carouselArticleTitle, this) as TextView?
                        if (titleView != null) {
                            missingId = R.id.saveForLaterIv
                            val saveIcon = ViewFinder.findChildView(R.id.saveForLaterIv, this) as SaveIcon?
                            if (saveIcon != null) {
                                binding = CarouselArticleViewHolder(
                                    this,
                                    metadataView,
                                    thumbnailView,
                                    detailView,
                                    titleView,
                                    saveIcon
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first absent child. For example, if only saveForLaterIv is missing,
        // the report names that id.
        ErrorReporter.fail("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun setArticle(
        article: Document,
        variantConfiguration: CarouselVariant,
        analyticsSource: FeedModuleType?,
        showBookmark: Boolean
    ) {
        // Both are hidden up front so nothing from a previous document shows unless the branches
        // below turn it back on.
        binding.saveIcon.visibility = View.GONE
        binding.thumbnailView.visibility = View.GONE
        // Removes the actions added for the previously bound document. Otherwise a rebound card
        // would keep announcing stale titles.
        for (actionId in accessibilityActionIds) {
            ViewCompat.removeAccessibilityAction(this, actionId)
        }
        accessibilityActionIds.clear()

        binding.metadataView.setDocument(article)
        binding.metadataView.setInterestVisibility(false)

        val titleLineCount: Int
        binding.titleView.text = article.title
        ViewUtils2.setVisible(binding.titleView, true)
        // Either a regular or a square image is enough to show the thumbnail.
        if (article.hasRegularImage() || article.hasSquareImage()) {
            ViewUtils2.setVisible(binding.thumbnailView, true)
            binding.thumbnailView.setDocument(article)
            binding.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // A long press on the card is the thumbnail's long press.
            setOnLongClickListener { binding.thumbnailView.performLongClick() }
            // With an image, the title may use imageMaxLines. The else branch uses noImageMaxLines
            // instead, and both feed the ellipsizer below.
            titleLineCount = variantConfiguration.imageMaxLines
        } else {
            binding.thumbnailView.visibility = View.GONE
            // Drops the long-press handler that an earlier document with an image may have set.
            setOnLongClickListener(null)
            titleLineCount = variantConfiguration.noImageMaxLines
        }

        // The save icon is shown only when showBookmark is set and an analytics source is given
        if (showBookmark && analyticsSource != null) {
            binding.saveIcon.setDocument(article, analyticsSource)
            // Title and subtitle both get a right padding of spacing_normal here. The else branch
            // resets it to 0, because a rebound card would otherwise keep the earlier padding.
            context.resources.getDimensionPixelOffset(R.dimen.spacing_normal).let {
                binding.titleView.setPadding(0, 0, it, 0)
                binding.detailView.setPadding(0, 0, it, 0)
            }
        } else {
            binding.saveIcon.visibility = View.GONE
            binding.titleView.setPadding(0, 0, 0, 0)
            binding.detailView.setPadding(0, 0, 0, 0)
        }

        // A null short description is passed as an empty string.
        val description = article.shortDescription ?: ""
        // The title line limit chosen above is passed on, along with both text views and this
        // card.
        TitleSubtitleEllipsizer.ellipsize(binding.titleView, binding.detailView, description, titleLineCount, this)

        setupAccessibility(article)
    }

    /**
     * Builds the content description from the title, the first author or publisher, and the
     * reading time, then adds the optional custom actions.
     */
    private fun setupAccessibility(article: Document) {
        val resources = SolvirelApp.instance.resources
        val articleTitle = article.title
        val authorName = article.firstAuthorOrPublisherName
        val labelString: String
        // A count in minutes; the branch below switches to whole hours at 60 or more.
        val estimatedReadingTime =
            DocumentUtils.getReadingTimeMinutes(article, UserManager2.instance.accountInfo)
        if (estimatedReadingTime >= 60) {
            // Integer division truncates: 135 minutes gives hours = 2 and uses the hours plural,
            // while 59 minutes stays in the minutes branch.
            val hours = (estimatedReadingTime / 60)
            // The count is passed twice: once to select the plural form, and once as the third
            // format argument after the title and author name.
            labelString =
                resources.getQuantityString(
                    when {
                        // The checks run in order, so a document that is both UGC and an issue
                        // gets the uploader wording.
                        article.isUgc -> {
                            R.plurals.accessibility_document_by_uploader_reading_time_hours
                        }
                        article.isIssue -> {
                            R.plurals.accessibility_issue_of_magazine_reading_time_hours
                        }
                        else -> {
                            R.plurals.accessibility_title_by_author_reading_time_hours
                        }
                    },
                    hours,
                    articleTitle,
                    authorName,
                    hours
                )
        } else {
            labelString =
                resources.getQuantityString(
                    when {
                        article.isUgc -> {
                            R.plurals.accessibility_document_by_uploader_reading_time_minutes
                        }
                        article.isIssue -> {
                            R.plurals.accessibility_issue_of_magazine_reading_time_minutes
                        }
                        else -> {
                            R.plurals.accessibility_title_by_author_reading_time_minutes
                        }
                    },
                    estimatedReadingTime,
                    articleTitle,
                    authorName,
                    estimatedReadingTime
                )
        }

        // Replaces any label from the previous bind.
        contentDescription = labelString

        // When the flag is off, no ids are recorded, so the next setArticle has nothing to remove.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
            // The first action is labelled with the open-article string for this title and built
            // with CarouselArticleAction argument 0.
            accessibilityActionIds.add(
                ViewCompat.addAccessibilityAction(
                    this,
                    context.getString(R.string.open_article_accessibility_action, article.title),
                    CarouselArticleAction(this, 0)
                )
            )
            // The second action uses argument 1. Its label reads remove when the document is
            // already in the library and add otherwise.
            accessibilityActionIds.add(
                ViewCompat.addAccessibilityAction(
                    this,
                    context.getString(
                        if (article.isInLibrary) {
                            R.string.remove_from_saved_content_description
                        } else {
                            R.string.add_to_saved_content_description
                        },
                        article.title
                    ),
                    CarouselArticleAction(this, 1)
                )
            )
        }
    }

    /**
     * Passes the width and height on to the thumbnail separately.
     */
    fun setThumbnailSize(size: Size) {
        binding.thumbnailView.setThumbnailSize(size.width, size.height)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
