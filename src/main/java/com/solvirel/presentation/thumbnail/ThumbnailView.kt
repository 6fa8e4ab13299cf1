/*
 * Renders a content thumbnail from a ThumbnailModel by sizing an inner container and drawing a
 * shaped border background, shadows, a text placeholder, the image, a metadata overlay, a
 * document-type badge and a restriction badge. Most display properties have setters that store the
 * new value and, once attrsLoaded is true, re-run only the update methods that the value affects.
 * Assigning model re-runs all of them. Many getters fall back to defaults derived from the model
 * when no explicit value was set. Image loading is handed to ThumbnailImageLoader through an
 * ImageConfig, built from imageSource, which picks the requested pixel size from the source type
 * and the computed layout size.
 */
package com.solvirel.presentation.thumbnail

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solvirel.app.reader0.R
import kotlin.Pair
import unnamed.UploaderRole
import unnamed.ThumbnailImageLoader
import unnamed.ImageResourceSource
import unnamed.ImageSizing
import unnamed.BadgeKind
import unnamed.ImageFileSource
import unnamed.ImageSource
import unnamed.clearImage
import unnamed.loadImage
import unnamed.SizedImageSource
import unnamed.MultiCaseFunction
import unnamed.ThumbnailModel
import unnamed.ThumbnailBackground
import unnamed.imageUrl
import unnamed.ContentDisplayMode
import unnamed.ThumbnailSize
import unnamed.ContentFormat
import unnamed.ThumbnailAspectPreset
import unnamed.RestrictionType
import unnamed.ThumbnailActionListener
import unnamed.MappingFunction2
import unnamed.DocumentMapper
import unnamed.DocumentType2
import unnamed.GeneralUtils
import unnamed.ThumbnailClickListener
import unnamed.ThumbnailLongClickListener
import unnamed.ThumbnailLoadListener
import unnamed.setVisibilityRecursive
import unnamed.ArticleThumbnailSize
import unnamed.ThumbnailShapeUtils
import unnamed.Logger
import unnamed.TitleSubtitleEllipsizer
import unnamed.ThumbnailShape
import unnamed.AspectRatioType
import unnamed.ImageConfig
import unnamed.ThumbnailViewBinding

/**
 * Every constructor reads the corner curve factor, then sizes and margins the layout, then applies
 * XML attributes; the binding already exists then, because property initializers run before
 * secondary constructor bodies.
 */
class ThumbnailView : ConstraintLayout {

    companion object {
        /**
         * Zero acts as the "not set" marker for layoutWidth and layoutHeight and for the optional
         * imageHeight dimension resource of an article size.
         */
        const val UNSET = 0

        // Branches follow the declaration order of BadgeKind
        @JvmStatic
        fun getBadgeIconRes(badgeKind: BadgeKind): Int = when (badgeKind.ordinal) {
            // Any ordinal past 3 yields 0, which callers pass to setBackgroundResource or
            // setImageResource, where a resource id of 0 removes the background or image.
            0 -> R.drawable.ic_small_series_fill_circle
            1 -> 2131231236
            2 -> R.drawable.ic_small_audiobook_fill_circle
            3 -> 2131231238
            else -> 0
        }
    }

    /**
     * Comes from a dimen resource read as a raw float and feeds both the corner radii in
     * updateBackground and the ThumbnailBackground passed to the image loader.
     */
    val backgroundShapeCurveFactor: Float

    private val shapeUtils: ThumbnailShapeUtils

    var model: ThumbnailModel? = null
        set(value) {
            // The old source has to be read before field is overwritten, because the keepImage
            // check compares it with the new one.
            val oldThumbnailSource = field?.thumbnailSource
            field = value

            // Same image source with the placeholder hidden: update everything except the placeholder and the image
            val keepImage = value != null && oldThumbnailSource == value.thumbnailSource &&
                binding.placeholderContainer.visibility == View.GONE
            // Layout size runs first because updateBackground reads layoutWidth for the corner
            // radii and imageSource reads layoutWidth and layoutHeight for file-backed images.
            // Unlike the other setters, this one runs its updates whether or not attrsLoaded is
            // set.
            updateLayoutSize()
            updateLayoutMargins()
            updateBackground()
            updateShadow()
            // With a null model keepImage is false, so the placeholder is hidden and updateImage
            // takes its branch with no config.
            if (!keepImage) {
                updatePlaceholder()
                updateImage()
            }
            // Metadata and both badges are refreshed even when the image is kept, since title,
            // restriction or document type can differ under the same thumbnail source.
            updateMetadata()
            updateDocumentTypeBadge()
            updateRestrictionBadge()
        }

    var aspectRatioType: AspectRatioType? = null
        set(value) {
            // Every guarded setter follows the same pattern: a value equal to the current one does
            // nothing. Before attributes are loaded, a new value is only stored and takes effect
            // at the next model assignment or property change.
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutSize()
                    updateImage()
                    updateDocumentTypeBadge()
                }
            }
        }
        get() {
            // An explicit value wins; otherwise the model's preset decides, e.g. RELATED gives
            // PORTRAIT_FIXED_HEIGHT, so the height is fixed and the width follows aspectRatio.
            // Because every branch returns a value, this getter never yields null.
            return field ?: when (model?.aspectPreset) {
                null,
                ThumbnailAspectPreset.CUSTOM,
                ThumbnailAspectPreset.DOCUMENT_LIST -> AspectRatioType.CUSTOM_WIDTH_AND_HEIGHT
                ThumbnailAspectPreset.ARTICLE_LIST_GRID -> AspectRatioType.SQUARE_FIXED_WIDTH
                ThumbnailAspectPreset.ARTICLE_LIST_COMPACT -> AspectRatioType.SQUARE_FIXED_HEIGHT
                ThumbnailAspectPreset.RELATED -> AspectRatioType.PORTRAIT_FIXED_HEIGHT
                ThumbnailAspectPreset.MY_CONTENT -> AspectRatioType.PORTRAIT_FIXED_WIDTH
            }
        }

    /**
     * Besides the layout, this width selects the thumbnailSize tier and gates the restriction
     * badge through its threshold dimension, which is why the setter also refreshes background,
     * metadata and restriction badge.
     */
    var thumbnailWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_width)
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutSize()
                    updateBackground()
                    updateMetadata()
                    updateRestrictionBadge()
                }
            }
        }

    /**
     * May hold ViewGroup.LayoutParams.MATCH_PARENT, which the fixed-height aspect modes in
     * updateLayoutSize resolve against the parent's height.
     */
    var thumbnailHeight = resources.getDimensionPixelSize(R.dimen.thumbnail_height)
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutSize()
                    updateDocumentTypeBadge()
                }
            }
        }

    var scaleType: ImageView.ScaleType? = null
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateImage()
                }
            }
        }
        get() {
            // Without an explicit value, documents, articles and a missing model stretch with
            // FIT_XY, while magazines and books use CENTER_CROP.
            return field ?: when (model?.format) {
                null,
                ContentFormat.DOCUMENT,
                ContentFormat.ARTICLE -> ImageView.ScaleType.FIT_XY
                ContentFormat.MAGAZINE,
                ContentFormat.BOOK -> ImageView.ScaleType.CENTER_CROP
            }
        }

    var sizing: ImageSizing? = null
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateImage()
                }
            }
        }
        get() {
            // Mirrors the scaleType default: STRETCHED for documents, articles and no model,
            // CROPPED_NORTH for magazines and books.
            return field ?: when (model?.format) {
                null,
                ContentFormat.DOCUMENT,
                ContentFormat.ARTICLE -> ImageSizing.STRETCHED
                ContentFormat.MAGAZINE,
                ContentFormat.BOOK -> ImageSizing.CROPPED_NORTH
            }
        }

    /**
     * Applied by updateLayoutMargins as both start and end margin of this view's own layout
     * params.
     */
    var horizontalMargin = 0
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutMargins()
                }
            }
        }

    var verticalMargin = 0
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutMargins()
                }
            }
        }

    var showMetadata = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateMetadata()
                }
            }
        }
        get() {
            // The stored flag is combined with the model. A model whose metadataType is NONE hides
            // metadata. A null model passes this check, but updateMetadata also requires a model.
            return field && model?.metadataType != ContentDisplayMode.NONE
        }

    var showPlaceholder = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updatePlaceholder()
                }
            }
        }

    var showRestrictions = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateRestrictionBadge()
                }
            }
        }
        get() {
            // NONE and AVAILABLE_SOON are excluded here, while showThrottled below accepts only
            // AVAILABLE_SOON, so with a model present at most one of the two getters is true.
            return field && model?.restriction != RestrictionType.NONE &&
                    model?.restriction != RestrictionType.AVAILABLE_SOON
        }

    var showThrottled = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateRestrictionBadge()
                }
            }
        }
        get() {
            return field && model?.restriction == RestrictionType.AVAILABLE_SOON
        }

    var showDocumentTypeBadge = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateDocumentTypeBadge()
                }
            }
        }
        get() {
            // The badge is shown only when the stored flag is set and the model has a document
            // type other than NONE.
            return field && model?.documentType != DocumentType2.NONE
        }

    var useCachedImageWhenLoadingFailed = false
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateImage()
                }
            }
        }

    var onClickListener: ThumbnailClickListener? = null
        set(value) {
            field = value
            // A wrapper is installed even for a null value, in which case clicks are ignored;
            // installing any View click listener also makes the view clickable.
            setOnClickListener {
                value?.onThumbnailClick(this@ThumbnailView)
            }
        }

    var onLongClickListener: ThumbnailLongClickListener? = null
        set(value) {
            field = value
            setOnLongClickListener {
                // Without a listener the long click returns false, so the event is not consumed.
                value?.onThumbnailLongClick(this@ThumbnailView) ?: false
            }
        }

    var shape: ThumbnailShape? = null
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateBackground()
                    updateImage()
                    updateShadow()
                }
            }
        }
        get() {
            // An explicitly set shape overrides the model's shape; null means the model decides.
            return field ?: model?.shape
        }

    var showBorder = true
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateBackground()
                    updateImage()
                }
            }
        }

    var showShadow = false
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateShadow()
                }
            }
        }

    /**
     * Width divided by height for the portrait modes, e.g. a fixed height of 200 px with 0.74
     * gives a width of 148 px.
     */
    var aspectRatio : Float = 0.74f
        set(value) {
            if (value != field) {
                field = value
                if (attrsLoaded) {
                    updateLayoutSize()
                }
            }
        }

    /**
     * Inflated with this view as the parent, so the binding's views are children of this layout.
     */
    internal val binding: ThumbnailViewBinding = ThumbnailViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only at the end of loadAttributes; while it is false, property setters store values
     * without touching the views.
     */
    var attrsLoaded = false

    /**
     * Last size computed by updateLayoutSize, read again by updateBackground and imageSource; both
     * stay 0 until a computation runs.
     */
    private var layoutWidth = UNSET

    private var layoutHeight = UNSET

    constructor(context: Context) : super(context) {
        val cornerCurveFactor = TypedValue()
        // The dimen must be stored as a float value; resolveRefs set to true follows references to
        // reach the final value.
        context.resources.getValue(R.dimen.thumbnail_corner_curve_factor, cornerCurveFactor, true)
        backgroundShapeCurveFactor = cornerCurveFactor.float
        shapeUtils = ThumbnailShapeUtils

        // At construction the model is null, so the aspect type falls back to
        // CUSTOM_WIDTH_AND_HEIGHT and the contents get the default dimension sizes. This view has
        // no layout params yet, so the margin update finds nothing to change.
        updateLayoutSize()
        updateLayoutMargins()
        loadAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val cornerCurveFactor = TypedValue()
        context.resources.getValue(R.dimen.thumbnail_corner_curve_factor, cornerCurveFactor, true)
        backgroundShapeCurveFactor = cornerCurveFactor.float
        shapeUtils = ThumbnailShapeUtils

        updateLayoutSize()
        updateLayoutMargins()
        loadAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val cornerCurveFactor = TypedValue()
        context.resources.getValue(R.dimen.thumbnail_corner_curve_factor, cornerCurveFactor, true)
        backgroundShapeCurveFactor = cornerCurveFactor.float
        shapeUtils = ThumbnailShapeUtils

        updateLayoutSize()
        updateLayoutMargins()
        loadAttributes(attrs, defStyle)
    }

    /**
     * Each attribute is assigned only when present in the XML or style, so absent ones keep their
     * field defaults. Because attrsLoaded is still false, these assignments update no views.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyle: Int) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ThumbnailView, defStyle, 0).apply {
            if (hasValue(4)) {
                showMetadata = getBoolean(4, showMetadata)
            }

            if (hasValue(5)) {
                showPlaceholder = getBoolean(5, showPlaceholder)
            }

            if (hasValue(6)) {
                showRestrictions = getBoolean(6, showRestrictions)
            }

            if (hasValue(8)) {
                showThrottled = getBoolean(8, showThrottled)
            }

            if (hasValue(3)) {
                showDocumentTypeBadge = getBoolean(3, showDocumentTypeBadge)
            }

            if (hasValue(16)) {
                useCachedImageWhenLoadingFailed = getBoolean(16, useCachedImageWhenLoadingFailed)
            }

            if (hasValue(11)) {
                // Enum attributes are stored as ordinals; -1 or an index past the end gives null,
                // which restores the model-derived default through the property getter.
                scaleType = getInt(11, -1).let {
                    ImageView.ScaleType.values().toList().getOrNull(it)
                }
            }

            if (hasValue(10)) {
                sizing = getInt(10, -1).let {
                    ImageSizing.values().toList().getOrNull(it)
                }
            }

            if (hasValue(2)) {
                showBorder = getBoolean(2, showBorder)
            }

            if (hasValue(7)) {
                showShadow = getBoolean(7, showShadow)
            }

            if (hasValue(13)) {
                thumbnailWidth = getDimensionPixelSize(13, thumbnailWidth)
            }

            if (hasValue(12)) {
                thumbnailHeight = getDimensionPixelSize(12, thumbnailHeight)
            }

            if (hasValue(9)) {
                aspectRatioType = getInt(9, -1).let {
                    AspectRatioType.values().toList().getOrNull(it)
                }
            }

            if (hasValue(14)) {
                horizontalMargin = getDimensionPixelOffset(14, horizontalMargin)
            }

            if (hasValue(15)) {
                verticalMargin = getDimensionPixelOffset(15, verticalMargin)
            }

            if (hasValue(1)) {
                // A null result leaves shape unset, so the model's shape is used.
                shape = getInt(1, 0).let {
                    ThumbnailShape.values().toList().getOrNull(it)
                }
            }

            if (hasValue(0)) {
                aspectRatio = getFloat(0, 0.74f)
            }

            recycle()
        }

        // No update runs here, so attribute values reach the views only with the next model
        // assignment or property change.
        attrsLoaded = true
    }

    /**
     * With showShadow off the view is GONE. With it on, dark mode makes it INVISIBLE, which keeps
     * its space and drawable size, and light mode makes it VISIBLE.
     */
    fun bindImageResource(imageView: ImageView, @DrawableRes resId: Int) {
        // Default: Show if shadowEnabled
        val hideInDarkMode = DocumentMapper.isDarkMode(imageView.context)

        if (hideInDarkMode) {
            imageView.setVisibility(if (showShadow) View.INVISIBLE else View.GONE)
        } else {
            imageView.setVisibility(if (showShadow) View.VISIBLE else View.GONE)
        }

        imageView.setImageResource(resId)
    }

    /**
     * Computes the pixel size of the inner contents container from aspectRatioType and writes it
     * to that container's params, not to this view's.
     */
    fun updateLayoutSize() {
        val params = binding.thumbnailViewContents.layoutParams

        when (aspectRatioType) {
            null -> return
            AspectRatioType.CUSTOM_WIDTH_AND_HEIGHT -> {
                layoutWidth = thumbnailWidth
                layoutHeight = thumbnailHeight
            }
            AspectRatioType.SQUARE_FIXED_WIDTH -> {
                layoutWidth = thumbnailWidth
                layoutHeight = thumbnailWidth
            }
            AspectRatioType.SQUARE_FIXED_HEIGHT -> {
                // For MATCH_PARENT the size comes from the parent's current height, which is 0
                // before the parent is laid out or when the parent is not a View. Otherwise both
                // sides equal thumbnailHeight.
                if (thumbnailHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutHeight = (parent as? View)?.height ?: 0
                    layoutWidth = (parent as? View)?.height ?: 0
                } else {
                    layoutWidth = thumbnailHeight
                    layoutHeight = thumbnailHeight
                }
            }
            AspectRatioType.PORTRAIT_FIXED_HEIGHT -> {
                if (thumbnailHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutHeight = (parent as? View)?.height ?: 0
                    // Example: a parent height of 300 px with aspectRatio 0.74 gives a width of
                    // 222 px; the product is truncated by toInt.
                    layoutWidth = ((parent as? View)?.height?.times(aspectRatio))?.toInt() ?: 0
                } else {
                    layoutHeight = thumbnailHeight
                    layoutWidth = (thumbnailHeight.times(aspectRatio)).toInt()
                }
            }
            AspectRatioType.PORTRAIT_FIXED_WIDTH -> {
                if (thumbnailWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutWidth = (parent as? View)?.width ?: 0
                    // The width is fixed and the height is width divided by aspectRatio, truncated
                    // toward zero by toInt.
                    layoutHeight = ((parent as? View)?.width?.div(aspectRatio))?.toInt() ?: 0
                } else {
                    layoutWidth = thumbnailWidth
                    layoutHeight = (thumbnailWidth.div(aspectRatio)).toInt()
                }
            }
        }

        params.width = layoutWidth
        params.height = layoutHeight
    }

    /**
     * Does nothing when this view has no layout params or they are not margin params.
     */
    fun updateLayoutMargins() {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
            topMargin = verticalMargin
            bottomMargin = verticalMargin
        }
    }

    /**
     * Picks an overlay by model.metadataType. ARTICLE fills the article container and hides the
     * default one; DEFAULT fills the default container and clears the article views. Any other
     * type only logs, leaving the views as they were.
     */
    fun updateMetadata() {
        val modelValue = model
        if (showMetadata && modelValue != null) {
            when (modelValue.metadataType) {
                ContentDisplayMode.ARTICLE -> {
                    val publicationLogoId = modelValue.publicationLogoId
                    val publisher = modelValue.publisher

                    binding.run {
                        articleMetadataContainer.setVisibilityRecursive(View.VISIBLE)
                        metadataContainer.setVisibilityRecursive(View.GONE)

                        // Background
                        articleMetadataContainer.setBackgroundResource(R.drawable.bg_article_thumbnail_overlay)

                        // Picture or logo
                        val useLogoPlaceholder = modelValue.showLogo && articleMetadataSize.imageHeight != UNSET &&
                                resources.getDimensionPixelSize(articleMetadataSize.imageHeight) > 0

                        // Top and bottom padding of metadata view
                        val defaultVerticalPadding = resources.getDimensionPixelOffset(articleMetadataSize.padding)
                        // When the picture is shown, its bottom margin provides the spacing and
                        // the top padding stays 0; without it, the default padding moves to the
                        // top.
                        var topPadding = 0
                        val bottomPadding = defaultVerticalPadding

                        if (useLogoPlaceholder) {
                            articleImage.isVisible = true
                            val logoSize = resources.getDimensionPixelSize(articleMetadataSize.imageHeight)

                            with (articleImage.layoutParams as ViewGroup.MarginLayoutParams) {
                                height = logoSize
                                bottomMargin = defaultVerticalPadding
                            }

                            // The article picture reuses the URL of the main thumbnail's image
                            // source; loading is skipped in the layout editor, where isInEditMode
                            // is true.
                            val imageUrl = imageConfig?.source?.url()
                            if (!isInEditMode) {
                                articleImage.loadImage(imageUrl)
                            }
                        } else {
                            articleImage.isVisible = false
                            topPadding = defaultVerticalPadding
                            if (!isInEditMode) {
                                articleImage.clearImage()
                            }
                        }

                        articleMetadataContainer.setPadding(
                            articleMetadataContainer.paddingLeft, topPadding,
                            articleMetadataContainer.paddingRight, bottomPadding
                        )

                        // Title
                        articleTitle.text = modelValue.title
                        articleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(articleMetadataSize.textSize))
                        // A visible picture leaves less room, so the title gets the tier's
                        // minLines instead of maxLines.
                        articleTitle.maxLines = if (useLogoPlaceholder) {
                            articleMetadataSize.minLines
                        } else {
                            articleMetadataSize.maxLines
                        }

                        // Tiers with a subtitle size of 0 hide the subtitle; otherwise the
                        // ellipsizer receives the title view, the subtitle view and text, and the
                        // title's line limit.
                        if (articleMetadataSize.subtitleSize > 0) {
                            articleSubtitle.isVisible = true
                            articleSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(articleMetadataSize.subtitleSize))
                            TitleSubtitleEllipsizer.ellipsize(
                                articleTitle,
                                articleSubtitle,
                                modelValue.subtitle,
                                articleTitle.maxLines,
                                articleTitle
                            )
                        } else {
                            articleSubtitle.isVisible = false
                        }

                        // Reading time
                        articleReadingTime.text = resources.getQuantityString(
                            R.plurals.estimated_time_minutes, modelValue.readingTimeMinutes, modelValue.readingTimeMinutes
                        )

                        // Publisher
                        if (publisher != null) {
                            articlePublisherName.isVisible = true
                            articlePublisherName.text = publisher
                            articlePublisherName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(articleMetadataSize.textSize))
                        } else {
                            articlePublisherName.isVisible = false
                        }

                        // Picture or Logo
                        if (publicationLogoId != null) {
                            // The logo starts hidden; its URL asks for the layout's fixed logo
                            // height with width 0 and FIT sizing.
                            articlePublisherLogo.isVisible = false
                            articlePublisherLogo.contentDescription = publisher
                            val pictureHeight = articlePublisherLogo.layoutParams.height
                            val imageUrl = imageUrl(
                                publicationLogoId,
                                pictureHeight,
                                0,
                                ImageSizing.FIT,
                                "publication_full"
                            )

                            if (!isInEditMode) {
                                articlePublisherLogo.loadImage(
                                    imageUrl,
                                    null,
                                    ThumbnailActionListener(this@ThumbnailView, 1),
                                    MappingFunction2(0)
                                )
                            }
                        } else {
                            if (!isInEditMode) {
                                articlePublisherLogo.clearImage()
                            }
                            articlePublisherLogo.isVisible = false
                        }
                    }
                }
                ContentDisplayMode.DEFAULT -> {
                    val author = modelValue.author
                    binding.run {
                        metadataContainer.setVisibilityRecursive(View.VISIBLE)
                        hideMetadataViews()
                        layoutMetadataContent.setBackgroundResource(R.drawable.bg_thumbnail_overlay)

                        thumbnailTitle.text = modelValue.title

                        // Only PDF documents get the metadata type badge, drawn from the badge
                        // kind, with a description from the content category; every other type
                        // hides it.
                        when (modelValue.documentType) {
                            DocumentType2.PDF -> {
                                metadataDocTypeBadge.setBackgroundResource(getBadgeIconRes(modelValue.badgeKind))
                                metadataDocTypeBadge.contentDescription = context.getString(
                                    GeneralUtils.contentDescriptionRes(modelValue.contentCategory))
                            }
                            else -> {
                                metadataDocTypeBadge.isVisible = false
                            }
                        }

                        // Exactly one of the author text and the uploaded-by view is shown,
                        // depending on the uploader role.
                        when (modelValue.uploaderRole) {
                            UploaderRole.AUTHOR_OR_PUBLISHER -> {
                                thumbnailAuthor.isVisible = true
                                thumbnailUploadedBy.isVisible = false

                                thumbnailAuthor.text = author
                            }
                            UploaderRole.UPLOADER -> {
                                thumbnailUploadedBy.isVisible = true
                                thumbnailAuthor.isVisible = false

                                thumbnailUploadedBy.setUsername(author)
                            }
                        }
                    }
                }
                else -> {
                    Logger.warn("ThumbnailView", "Setup metadata : metadata type ${modelValue.metadataType} not implemented")
                }
            }

        } else {
            // Without metadata, or with no model, both overlays are hidden and their loaded
            // pictures are cleared.
            binding.metadataContainer.setVisibilityRecursive(View.GONE)
            hideMetadataViews()
        }
    }

    /**
     * Clears the article picture and publisher logo outside edit mode, so images from an earlier
     * article model do not stay on screen.
     */
    fun hideMetadataViews() {
        binding.run {
            articleMetadataContainer.setVisibilityRecursive(View.GONE)
            if (!isInEditMode) {
                articleImage.clearImage()
                articlePublisherLogo.clearImage()
            }
        }
    }

    /**
     * A border needs both showBorder and a model; otherwise the image's background is removed.
     * Corner radii scale with layoutWidth, so this must run after updateLayoutSize.
     */
    fun updateBackground() {
        if (showBorder) {
            val modelValue = model
            if (modelValue != null) {
                binding.run {
                    // The PDF border is shown only for PDF documents.
                    pdfBorder.visibility = if (modelValue.documentType == DocumentType2.PDF) View.VISIBLE else View.GONE
                    val drawable = ContextCompat.getDrawable(
                            context, R.drawable.cohesive_thumbnail_background)
                    val size = layoutWidth
                    val specifiedShape = shape ?: modelValue.shape
                    val gradientDrawable = drawable as? GradientDrawable

                    // DEFAULT uses the drawable as loaded; other shapes call mutate() first, so
                    // changing the corner radii does not alter other users of the same drawable
                    // resource.
                    documentThumbnail.background = if (specifiedShape == ThumbnailShape.DEFAULT) {
                        gradientDrawable
                    } else if (gradientDrawable != null) {
                        (gradientDrawable.mutate() as GradientDrawable).apply {
                            setCornerRadii(shapeUtils.cornerRadii(size, backgroundShapeCurveFactor, specifiedShape))
                        }
                    } else {
                        Logger.warn("ThumbnailShapeUtils", "Drawable used for curved background must be a gradient drawable")
                        null
                    }
                }
            } else {
                binding.documentThumbnail.background = null
            }
        } else {
            binding.documentThumbnail.background = null
        }
    }

    /**
     * Fills the placeholder title and, for AUTHOR_OR_PUBLISHER, shows the author with the block
     * aligned to the top; other roles hide the author and align to the bottom. This method only
     * hides the container and never makes it visible.
     */
    fun updatePlaceholder() {
        if (showPlaceholder) {
            model?.let {
                binding.placeholderTitle.text = it.title

                val params = binding.placeholderContainer.layoutParams as FrameLayout.LayoutParams
                with (binding.placeholderAuthor) {
                    when (it.uploaderRole) {
                        UploaderRole.AUTHOR_OR_PUBLISHER -> {
                            isVisible = true
                            text = it.author
                            params.gravity = Gravity.TOP
                        }
                        else -> {
                            isVisible = false
                            params.gravity = Gravity.BOTTOM
                        }
                    }
                }
                // Reassigning the params is what applies the changed gravity and requests a new
                // layout.
                binding.placeholderContainer.layoutParams = params
            } ?: run {
                binding.placeholderContainer.isVisible = false
            }
        } else {
            binding.placeholderContainer.isVisible = false
        }
    }

    /**
     * Applies the resolved scaleType, then hands an ImageConfig to ThumbnailImageLoader; without a
     * model or source the view falls back to the background drawable and its image is cleared.
     */
    fun updateImage() {
        binding.apply {
            documentThumbnail.scaleType = scaleType

            val config = imageConfig
            if (config != null) {
                ThumbnailImageLoader.load(config)
            } else {
                documentThumbnail.setImageResource(R.drawable.cohesive_thumbnail_background)
                documentThumbnail.clearImage()
            }
        }
    }

    /**
     * Both the badge text and the dim overlay get a visibility at the end of every call, so a null
     * model, disabled flags or a width below the small threshold hide them.
     */
    fun updateRestrictionBadge() {
        var shouldShowBadge = false
        var showUnavailableOverlay = false

        val modelValue = model
        if ((showThrottled || showRestrictions) && modelValue != null) {
            val restriction = modelValue.restriction
            var textToShow = 0
            var backgroundResource = 0
            var textColorResId = R.color.spl_color_mobile_text_light

            // Below the small threshold no badge is built at all, e.g. an EXPIRING restriction on
            // a narrow thumbnail shows nothing.
            if (thumbnailWidth >= resources.getDimensionPixelSize(R.dimen.thumbnail_small_threshold)) {
                //Large restriction badge
                if (showThrottled) {
                    //Check for throttled
                    shouldShowBadge = true
                    textToShow = R.string.thumbnail_available_soon
                    backgroundResource = R.color.spl_color_mobile_background_statustag_upcoming
                    textColorResId = R.color.spl_color_mobile_text_success
                } else if (showRestrictions) {
                    when (restriction) {
                        RestrictionType.UNAVAILABLE -> {
                            shouldShowBadge = true
                            showUnavailableOverlay = true
                            textToShow = R.string.thumbnail_badge_unavailable
                            backgroundResource = R.color.spl_color_mobile_background_slate
                        }
                        RestrictionType.SAMPLE_AVAILABLE_ONLY -> {
                            shouldShowBadge = true
                            textToShow = R.string.thumbnail_badge_sample_only
                            backgroundResource = R.color.spl_color_mobile_background_600
                        }
                        RestrictionType.EXPIRING -> {
                            shouldShowBadge = true
                            textToShow = R.string.thumbnail_badge_expiring
                            backgroundResource = R.color.spl_color_mobile_background_slate
                        }
                        else -> {
                            Logger.warn("ThumbnailView", "Setup restriction badge : restriction type $restriction not implemented")
                        }
                    }
                }
            }

            if (shouldShowBadge) {
                val badge = binding.badgeText
                // Skips setText when no string was chosen, since 0 is not a valid string resource.
                if (textToShow != 0) {
                    badge.setText(textToShow)
                }

                badge.setTextColor(ContextCompat.getColor(context, textColorResId))

                // Smaller tiers map to the listed text-size dimensions; MEDIUM and LARGE share the
                // caption size.
                val textSizeResId = when (thumbnailSize) {
                    ThumbnailSize.X_SMALL -> R.dimen.body_2_text_size
                    ThumbnailSize.SMALL -> R.dimen.sub_copy_text_size
                    ThumbnailSize.MEDIUM,
                    ThumbnailSize.LARGE -> R.dimen.caption_text_size
                }

                badge.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(textSizeResId).toFloat()
                )

                val backgroundDrawable = badge.background
                // For a layered background only the layer with id badgeColor is recolored, so
                // other layers stay as they are; any other background is replaced by the color
                // resource.
                if (backgroundDrawable is LayerDrawable) {
                    (backgroundDrawable.findDrawableByLayerId(R.id.badgeColor) as GradientDrawable)
                            .setColor(ContextCompat.getColor(context, backgroundResource))
                } else {
                    // If not a LayerDrawable, treat as a single solid color
                    badge.setBackgroundResource(backgroundResource)
                }
            }
        }

        binding.badgeText.visibility = if (shouldShowBadge) View.VISIBLE else View.GONE
        binding.dimOverlay.visibility = if (showUnavailableOverlay) View.VISIBLE else View.GONE
    }

    /**
     * Ordinal 0 shows the single image badge and hides the UGC badge group; ordinal 1 shows the
     * UGC group with both its start and end layouts and hides the single badge. Other ordinals
     * only log, keeping earlier visibilities.
     */
    fun updateDocumentTypeBadge() {
        val modelValue = model
        if (showDocumentTypeBadge && modelValue != null) {
            val documentType = modelValue.documentType
            // Branches follow the declaration order of DocumentType2
            when (documentType.ordinal) {
                0 -> {
                    val badgeView = binding.imageDocTypeBadge
                    badgeView.visibility = View.VISIBLE
                    binding.imageUgcTypeBadges.setVisibilityRecursive(View.GONE)
                    badgeView.setImageResource(getBadgeIconRes(modelValue.badgeKind))
                    badgeView.contentDescription = context.getString(
                        GeneralUtils.contentDescriptionRes(modelValue.contentCategory))
                }
                1 -> {
                    binding.imageUgcTypeBadges.visibility = View.VISIBLE
                    binding.badgeLayoutStart.visibility = View.VISIBLE
                    binding.badgeLayoutEnd.visibility = View.VISIBLE
                    binding.imageDocTypeBadge.visibility = View.GONE
                }
                else -> {
                    Logger.warn("ThumbnailView", "Setup badge : badge type $documentType not implemented")
                }
            }
        } else {
            binding.imageUgcTypeBadges.setVisibilityRecursive(View.GONE)
            binding.imageDocTypeBadge.isVisible = false
        }
    }

    /**
     * Chooses shadow drawables per shape through bindImageResource, which also sets each view's
     * visibility from showShadow. DEFAULT leaves the frontloaded shadow untouched, only FULL sets
     * the selected shadow, and other or null shapes change none.
     */
    fun updateShadow() {
        with(binding) {
            when (shape) {
                ThumbnailShape.ROUND -> {
                    bindImageResource(stackedShadow, 2131230902)
                    bindImageResource(frontloadedShadow, 2131230903)
                    bindImageResource(backgroundShadow, 2131230901)
                }
                ThumbnailShape.DEFAULT -> {
                    bindImageResource(stackedShadow, 2131230902)
                    bindImageResource(backgroundShadow, 2131230901)
                }
                ThumbnailShape.FULL -> {
                    bindImageResource(stackedShadow, 2131231561)
                    bindImageResource(frontloadedShadow, 2131231562)
                    bindImageResource(backgroundShadow, 2131231559)
                    bindImageResource(selectedShadow, 2131231558)
                }
                ThumbnailShape.CURVED_CORNERS_ALL -> {
                    bindImageResource(stackedShadow, 2131231033)
                    bindImageResource(frontloadedShadow, 2131231034)
                    bindImageResource(backgroundShadow, 2131231032)
                }
                else -> {
                }
            }
        }

        val stackedShadowView = binding.stackedShadow
        val frontLoadedShadowView = binding.frontloadedShadow
        // The right margin of the frontloaded shadow is the width difference of the two drawables,
        // e.g. 120 px stacked minus 100 px frontloaded gives 20 px; a missing drawable counts as
        // 0.
        val width = (stackedShadowView.drawable?.intrinsicWidth ?: 0) -
                (frontLoadedShadowView.drawable?.intrinsicWidth ?: 0)
        val layoutParams = frontLoadedShadowView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, width, 0)
        frontLoadedShadowView.layoutParams = layoutParams
    }

    var onLoadListener: ThumbnailLoadListener?
        get() = null
        set(value) {}

    /**
     * Walks ThumbnailSize in declaration order and returns the first constant whose minimum width
     * is at most thumbnailWidth, so declaration order decides the result; LARGE applies when no
     * minimum is met.
     */
    private val thumbnailSize: ThumbnailSize
        get() {
            ThumbnailSize.values().forEach {
                if (thumbnailWidth >= resources.getDimensionPixelSize(it.minWidthRes)) {
                    return it
                }
            }
            return ThumbnailSize.LARGE
        }

    private val articleMetadataSize: ArticleThumbnailSize
        get() = ArticleThumbnailSize.values().find { it.id == thumbnailSize.ordinal + 1 } ?: ArticleThumbnailSize.MEDIUM

    /**
     * Derives the requested image size from the source type. Resource sources are a square of the
     * default thumbnail height, stretched. File sources use the computed layout size, which is 0
     * until updateLayoutSize has run. Sized sources use fixed dimension resources.
     */
    val imageSource: ImageSource?
        get() {
            model?.let { modelValue ->
                val docId = modelValue.thumbnailSource.id

                return when (val source = modelValue.thumbnailSource) {
                    is ImageResourceSource -> {
                        val defaultThumbnailSize = resources.getDimensionPixelSize(R.dimen.thumbnail_height)
                        ImageSource(
                            source.id,
                            defaultThumbnailSize,
                            defaultThumbnailSize,
                            ImageSizing.STRETCHED,
                            docId
                        )
                    }
                    is ImageFileSource -> {
                        // Sized from the computed layout size of the thumbnail container.
                        ImageSource(
                            source.id,
                            layoutWidth,
                            layoutHeight
                        )
                    }
                    is SizedImageSource -> {
                        val smallWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_width)
                        val smallHeight = resources.getDimensionPixelSize(R.dimen.thumbnail_height)
                        val articleThumbnailHeight = resources.getDimensionPixelSize(R.dimen.article_thumbnail_height)

                        // Checks run in order: articles get the article height, then the square
                        // modes, then orientation. For example, thumbnailWidth 300 and
                        // thumbnailHeight 200 count as landscape and swap the default pair to
                        // height by width.
                        val imageSize = when {
                            modelValue.format == ContentFormat.ARTICLE -> {
                                Pair(smallWidth, articleThumbnailHeight)
                            }
                            aspectRatioType == AspectRatioType.SQUARE_FIXED_WIDTH -> {
                                Pair(smallWidth, smallWidth)
                            }
                            aspectRatioType == AspectRatioType.SQUARE_FIXED_HEIGHT -> {
                                Pair(smallHeight, smallHeight)
                            }
                            thumbnailWidth <= thumbnailHeight -> {
                                Pair(smallWidth, smallHeight)
                            }
                            thumbnailWidth > thumbnailHeight -> {
                                Pair(smallHeight, smallWidth)
                            }
                            else -> {
                                Pair(smallWidth, smallHeight)
                            }
                        }

                        ImageSource(
                            source.id,
                            imageSize.first,
                            imageSize.second,
                            sizing ?: ImageSizing.STRETCHED,
                            docId
                        )
                    }
                }
            }
            return null
        }

    /**
     * Bundles the target image view, source, thumbnail id, cache-on-failure flag, the two
     * callbacks and the background description for ThumbnailImageLoader; it is null when there is
     * no model or no image source.
     */
    val imageConfig: ImageConfig?
        get() {
            model?.let { modelValue ->
                return imageSource?.let { imageSource ->
                    ImageConfig(
                        binding.documentThumbnail,
                        imageSource,
                        modelValue.thumbnailSource.id,
                        useCachedImageWhenLoadingFailed,
                        ThumbnailActionListener(this, 0),
                        MultiCaseFunction(this),
                        ThumbnailBackground(
                            backgroundShapeCurveFactor,
                            shape ?: modelValue.shape,
                            showBorder,
                            resources.getDimensionPixelSize(R.dimen.thumbnail_border_width),
                            ContextCompat.getColor(context, R.color.spl_color_mobile_background_tertiary)
                        )
                    )
                }
            }

            return null
        }
}
