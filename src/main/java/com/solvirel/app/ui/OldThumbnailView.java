/*
 * Renders a document as a thumbnail card: an inflated layout holds the cover image, a status badge
 * with a dim overlay, a placeholder title block, a metadata overlay and a separate article card
 * with image, publisher, title, subtitle and reading time. Sizing comes first: the constructor
 * reads styled attributes, then setThumbnailSize and applySquareMatchType feed applyLayoutSize,
 * which sizes the content and derives sizeLevel and sizeCategory from the width. setDocument then
 * picks metadata or placeholder, and setUpMetadata, updateDocTypeBadge and updateBadge read those
 * size fields and the show flags, so sizes and flags should be set before the document. Margin
 * fields are kept apart and written into this view's own layout params whenever they are assigned.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import unnamed.ArticleThumbnailSize;
import unnamed.ActionRunnable2;
import unnamed.AnalyticsTracker3;
import unnamed.Callback4;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoading;
import unnamed.MappingFunction2;
import unnamed.DispatchRunnable8;
import unnamed.Document3;
import unnamed.DocumentUtils;
import unnamed.FileInfo;
import unnamed.ResourceUtils;
import unnamed.ImageSizing;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.TitleSubtitleEllipsizer;
import unnamed.TextVisibilityHolder;
import unnamed.ThemeAttrIds;
import unnamed.ThumbnailVisibilityAction;
import unnamed.UiHelpers;
import unnamed.UiUtils;
import unnamed.UserManager2;
import fa.ResultCallback;

@Deprecated
public class OldThumbnailView extends ConstraintLayout {
    private static final String TAG = "ThumbnailView";
    /**
     * Indexed by the integer scale-type attribute read in the constructor, so the order of entries
     * is the mapping; a value outside 0 to 7 would overflow the array.
     */
    public static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[]{
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    public final ImageView thumbnailImage;
    /** Told when the thumbnail's image fails to load (SwitchingFunction1 kind 5); optional, none when unset. */
    public ResultCallback<Boolean> loadCallback;
    public final ViewGroup thumbnailContents;
    public final UploadedByView uploadedByView;
    public final TextView thumbnailTitle;
    public final TextView thumbnailAuthorText;
    public final TextView placeholderTitle;
    public final TextView placeholderAuthor;
    public final RelativeLayout placeholderContainer;
    public final View dimOverlay;
    public final TextView badgeText;
    public Document document;
    /**
     * Together with the document's kind, decides in setDocument whether the metadata overlay or
     * the placeholder is shown.
     */
    public boolean metadataEnabled = true;
    public boolean showPlaceholder = true;
    /**
     * Forced to false in the constructor when the styled width is below the small threshold, even
     * if the attribute asked for it.
     */
    public boolean showRestrictions = true;
    public boolean showThrottled = true;
    public boolean showDocTypeBadge = true;
    public final ImageView docTypeBadgeImage;
    public final View metadataDocTypeBadge;
    public final View selectedOverlay;
    public Callback4 imageLoadCompletionListener;
    /**
     * Starts true and is cleared only when the layout supplies a scale-type attribute.
     */
    public boolean scaleTypeOverridden = true;
    public boolean showBackground = true;
    /**
     * Read from dimension resources once; they are the fallbacks when the width or height
     * attribute is absent.
     */
    public final int thumbnailDefaultWidth;
    public final int thumbnailDefaultHeight;
    public boolean squareThumbnail = false;
    /**
     * Holds the last match type passed to applySquareMatchType; it stays 0 until one is applied,
     * and a repeat of the same value is ignored.
     */
    public int thumbnailSquareMatchType;
    /**
     * The requested size, kept apart from the size actually applied, so a square match type is
     * always derived from these and not from an earlier squared result.
     */
    public int thumbnailWidth;
    public int thumbnailHeight;
    /**
     * A value of -1 means leave that margin as the layout params already have it; any other value
     * is forced on both sides in setLayoutParams.
     */
    public int horizontalMargin;
    public int verticalMargin;

    public final ViewGroup metadataContainer;
    public final View metadataContent;
    public final ViewGroup articleMetadataContainer;
    public final ImageView articleImage;
    public final ImageView articlePublisherLogo;
    public final TextView articlePublisherName;
    public final TextView articleTitle;
    public final TextView articleSubtitle;
    public final TextView articleReadingTime;
    public final ViewGroup ugcBadgesContainer;
    /**
     * Derived from the content width by applyLayoutSize; updateBadge picks the badge text size
     * from it and sizeCategory is looked up by it.
     */
    public int sizeLevel = 1;
    /**
     * The article card's image height, padding, text sizes and title line counts come from this;
     * MEDIUM is the fallback when no size has an id equal to sizeLevel.
     */
    public ArticleThumbnailSize sizeCategory = ArticleThumbnailSize.MEDIUM;

    public OldThumbnailView(Context context) {
        this(context, null);
    }

    public OldThumbnailView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldThumbnailView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so every findViewById below finds its child; all of
        // those lookups depend on this running first.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_thumbnail_old, this, true);

        thumbnailAuthorText = (TextView) findViewById(R.id.thumbnailAuthor);
        dimOverlay = findViewById(R.id.dim_overlay);
        badgeText = (TextView) findViewById(R.id.badgeText);
        thumbnailContents = (ViewGroup) findViewById(R.id.thumbnailViewContents);
        docTypeBadgeImage = (ImageView) findViewById(R.id.imageDocTypeBadge);
        thumbnailImage = (ImageView) findViewById(R.id.document_thumbnail);
        metadataContainer = (ViewGroup) findViewById(R.id.metadataContainer);
        metadataContent = findViewById(R.id.layoutMetadataContent);
        metadataDocTypeBadge = findViewById(R.id.metadataDocTypeBadge);
        placeholderContainer = (RelativeLayout) findViewById(R.id.placeholderContainer);
        placeholderTitle = (TextView) findViewById(R.id.placeholderTitle);
        placeholderAuthor = (TextView) findViewById(R.id.placeholderAuthor);
        selectedOverlay = findViewById(R.id.item_selected);
        thumbnailTitle = (TextView) findViewById(R.id.thumbnailTitle);
        uploadedByView = findViewById(R.id.thumbnailUploadedBy);

        articleMetadataContainer = (ViewGroup) findViewById(R.id.articleMetadataContainer);
        articleImage = (ImageView) findViewById(R.id.articleImage);
        articlePublisherLogo = (ImageView) findViewById(R.id.articlePublisherLogo);
        articlePublisherName = (TextView) findViewById(R.id.articlePublisherName);
        articleTitle = (TextView) findViewById(R.id.articleTitle);
        articleSubtitle = (TextView) findViewById(R.id.articleSubtitle);
        articleReadingTime = (TextView) findViewById(R.id.articleReadingTime);

        ugcBadgesContainer = (ViewGroup) findViewById(R.id.imageUgcTypeBadges);

        ResourceUtils.getResourceDrawable(getContext(), R.drawable.cohesive_thumbnail_background);
        ContextCompat.getColor(getContext(), R.color.spl_color_mobile_background_teal);

        // Converted to int by truncation, so a fractional dimension is rounded down.
        thumbnailDefaultWidth = (int) getResources().getDimension(R.dimen.thumbnail_width);
        thumbnailDefaultHeight = (int) getResources().getDimension(R.dimen.thumbnail_height);

        // Attributes are then read by index; the array is recycled in the finally block even if a
        // read throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.OldThumbnailView, defStyleAttr, 0
        );
        try {
            metadataEnabled = a.getBoolean(4, metadataEnabled);
            showPlaceholder = a.getBoolean(5, showPlaceholder);
            showRestrictions = a.getBoolean(6, showRestrictions);
            showThrottled = a.getBoolean(8, showThrottled);
            showDocTypeBadge = a.getBoolean(3, showDocTypeBadge);
            // Reading squareThumbnail only stores it; no sizing in this file looks at it.
            squareThumbnail = a.getBoolean(16, squareThumbnail);

            int thumbnailScaleType = 0;
            // The scale type is applied only when the attribute is present, so layouts without it
            // keep the image view's own scale type.
            if (a.hasValue(11)) {
                scaleTypeOverridden = false;
                thumbnailScaleType = a.getInt(11, 0);
                thumbnailImage.setScaleType(scaleTypes[thumbnailScaleType]);
            }

            showBackground = a.getBoolean(2, showBackground);
            // With the background turned off it is removed here, and setDocument also skips
            // putting it back.
            if (!showBackground) {
                thumbnailImage.setBackground(null);
            }

            // Falls back to the default dimensions, so a layout with no size attributes still gets
            // a sized thumbnail.
            int width = a.getDimensionPixelSize(13, thumbnailDefaultWidth);
            int height = a.getDimensionPixelSize(12, thumbnailDefaultHeight);

            int smallThreshold = getResources().getDimensionPixelSize(R.dimen.thumbnail_small_threshold);
            // For example, a 60 px width with a 90 px small threshold hides restriction badges,
            // although setShowRestrictions can turn them on again later.
            if (width < smallThreshold) {
                showRestrictions = false;
            }

            // The stored size starts at 0 by 0, so this call always applies the size unless both
            // resolved dimensions are 0, in which case sizeLevel stays 1 and sizeCategory MEDIUM.
            setThumbnailSize(width, height);

            // The square match type is applied after the size, because applySquareMatchType
            // derives the square from the stored width and height.
            if (a.hasValue(9)) {
                int attrOrdinal = a.getInt(9, 0);
                // Used when no candidate's ordinal matches the attribute value.
                int matchType = 1;
                // Map the attribute's ordinal to the matching square match type
                for (int candidate : AnalyticsTracker3.values(3)) {
                    if (AnalyticsTracker3.ordinal(candidate) == attrOrdinal) {
                        matchType = candidate;
                        break;
                    }
                }
                applySquareMatchType(matchType);
            }

            // Absent margin attributes default to -1 so setLayoutParams leaves those margins
            // alone.
            horizontalMargin = a.getDimensionPixelOffset(14, -1);
            verticalMargin = a.getDimensionPixelOffset(15, -1);
        } finally {
            a.recycle();
        }
    }

    public ImageView getThumbnail() {
        return thumbnailImage;
    }

    /**
     * The scale type is handed to ActionRunnable2 and posted to the image view, so the work runs
     * on the UI thread after this call returns, not at once.
     */
    public void setScaleType(final ImageView.ScaleType scaleType) {
        thumbnailImage.post(new ActionRunnable2(3, this, scaleType));
    }

    /**
     * Derives the applied size from the stored thumbnailWidth and thumbnailHeight, then reruns
     * applyLayoutSize, which recomputes sizeLevel and sizeCategory from the new width.
     */
    public final void applySquareMatchType(int matchType) {
        // Skipping a repeated match type avoids redoing the layout size and badge image.
        if (thumbnailSquareMatchType == matchType) {
            Logger.logVerbose(TAG, "adjustThumbnailSize - thumbnailSquareMatchType is already set to the same values returning early");
            return;
        }

        thumbnailSquareMatchType = matchType;
        final int matchInt = AnalyticsTracker3.ordinal(matchType);

        // Stored size is used and left unchanged, so switching match type later starts again from
        // the requested size.
        int width = thumbnailWidth;
        int height = thumbnailHeight;

        // For example, with 120 by 160 stored, ordinal 1 gives 160 by 160 and ordinal 2 gives 120
        // by 120; any other ordinal keeps 120 by 160.
        switch (matchInt) {
            case 1:
                width = height;
                break;
            case 2:
                height = width;
                break;
            // do nothing for default case;
            default:
        }

        applyLayoutSize(width, height);

        // The badge image is refreshed only when it is already showing, since a hidden badge gets
        // its image when updateDocTypeBadge shows it.
        if (docTypeBadgeImage.getVisibility() == View.VISIBLE) {
            setupDocTypeBadgeImage(DocumentUtils.getDocumentIconRes(document));
        }
    }

    /**
     * Both setters rebuild the badge at once, so the new flag shows without another setDocument.
     */
    public void setShowRestrictions(boolean showRestrictions) {
        this.showRestrictions = showRestrictions;
        updateBadge();
    }

    public void setShowThrottled(boolean showThrottled) {
        this.showThrottled = showThrottled;
        updateBadge();
    }

    /**
     * A null mode deselects this view and hides the overlay; true or false shows the overlay and
     * sets both this view and the overlay to that selected state.
     */
    public void setSelectionMode(Boolean mode) {
        if (mode != null) {
            super.setSelected(mode);
            selectedOverlay.setVisibility(View.VISIBLE);
            selectedOverlay.setSelected(mode);
        } else {
            super.setSelected(false);
            selectedOverlay.setVisibility(View.GONE);
        }
    }

    //
    // Document
    //

    public void setDocument(final Document3 document3) {
        // Converts and passes on to the Document overload, which refreshes icons.
        setDocument(DocumentUtils.toDocument(document3));
    }

    public void setDocument(final Document document) {
        setDocument(document, true);
    }

    /**
     * Order matters: the document is stored first because the badge and metadata steps read it,
     * and a null document is logged and ignored, keeping the previous one.
     */
    public void setDocument(final Document document, final boolean refreshIcons) {
        if (document == null) {
            Logger.logError("Null document passed to setDocument");
            return;
        }

        this.document = document;
        // Put back on every bind, so the background is restored if something changed it since the
        // last document.
        if (showBackground) {
            thumbnailImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cohesive_thumbnail_background));
        }

        // With both badge flags off the badge is not rebuilt here.
        if (showRestrictions || showThrottled) {
            updateBadge();
        }

        boolean hasMetadata = false;
        // Metadata needs it enabled and the document not an issue, and then a song, an article or
        // any document that is not non-UGC; for example, a non-UGC book that is not an article
        // gets the placeholder instead.
        if (metadataEnabled && !document.isIssue() && (document.isSong() || !document.isNonUgc() || document.isArticle())) {
            hasMetadata = true;
        }

        setUpMetadata(hasMetadata);

        if (showPlaceholder && !hasMetadata) {
            String name = document.getTitle();
            placeholderTitle.setText(name);
            placeholderContainer.setVisibility(View.VISIBLE);
            // The placeholder is laid out inside a FrameLayout in the inflated layout; its gravity
            // is changed and the params set back so the change takes effect.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) placeholderContainer.getLayoutParams();

            // Non-UGC placeholders show the author and sit at the top; others hide the author and
            // sit at the bottom.
            if (document.isNonUgc()) {
                placeholderAuthor.setText(document.getFirstAuthorOrPublisherName());
                placeholderAuthor.setVisibility(View.VISIBLE);
                layoutParams.gravity = Gravity.TOP;
            } else {
                placeholderAuthor.setVisibility(View.GONE);
                layoutParams.gravity = Gravity.BOTTOM;
            }
            placeholderContainer.setLayoutParams(layoutParams);
        } else {
            placeholderContainer.setVisibility(View.GONE);
        }
        if (refreshIcons) {
            // Icon refresh is posted as DispatchRunnable8 with this view, so it runs after the
            // current layout pass starts.
            thumbnailImage.post(new DispatchRunnable8(5, this));
        }
    }

    /**
     * Switches between three states: the article card, the standard metadata overlay, or no
     * metadata; each branch hides or clears the views of the other states so a reused view shows
     * nothing left from an earlier document.
     */
    private void setUpMetadata(boolean hasMetadata) {
        if (hasMetadata) {
            setMetadataViewsVisibility(VISIBLE);
            if (document.isArticle()) {
                UiUtils.setVisibilityRecursive(articleMetadataContainer, VISIBLE);
                articleMetadataContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_article_thumbnail_overlay));

                metadataContainer.setVisibility(GONE);
                // Resource 0 removes any background the doc-type badge had from an earlier
                // non-article bind.
                metadataDocTypeBadge.setBackgroundResource(0);

                Resources res = getResources();

                // A size category with an image height of 0 never shows the article image, even
                // when the document has one.
                boolean hasImage = document.hasRegularImage() && sizeCategory.imageHeight > 0;

                int padding = res.getDimensionPixelOffset(sizeCategory.padding);
                int topPadding;
                // With an image, the padding goes below the image as its bottom margin and the
                // card's top padding is 0; without one, the card gets the padding on top instead.
                if (hasImage) {
                    ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) articleImage.getLayoutParams();
                    imageLayoutParams.height = res.getDimensionPixelSize(sizeCategory.imageHeight);
                    imageLayoutParams.bottomMargin = padding;

                    // Once the image view has its size, the article's image is loaded at that size, cut from the
                    // top as article thumbnails are.
                    UiHelpers.attachDrawListener(articleImage, false, (view, width, height) ->
                            ImageLoading.loadImage(articleImage, ImageUrls.imageUrl(document.getServerId(), width, height, ImageSizing.CROPPED_NORTH, "word_document")));
                    topPadding = 0;
                } else {
                    // Clearing the image also drops any image an earlier article left behind.
                    articleImage.setVisibility(GONE);
                    ImageLoading.clearImage(articleImage);
                    topPadding = padding;
                }

                articleMetadataContainer.setPadding(articleMetadataContainer.getPaddingLeft(), topPadding, articleMetadataContainer.getPaddingRight(), padding);

                articleTitle.setText(document.getTitle());
                // The size is read in pixels and truncated to int before being set in pixel units.
                articleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(sizeCategory.textSize));

                int titleMaxLines;

                // A title sharing space with an image is held to minLines; without the image it
                // may use maxLines.
                if (hasImage) {
                    titleMaxLines = sizeCategory.minLines;
                } else {
                    titleMaxLines = sizeCategory.maxLines;
                }

                articleTitle.setMaxLines(titleMaxLines);

                // A size whose subtitle size is 0 hides the subtitle and leaves the title as set
                // above.
                if (sizeCategory.subtitleSize > 0) {
                    articleSubtitle.setVisibility(VISIBLE);
                    articleSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(sizeCategory.subtitleSize));

                    TitleSubtitleEllipsizer.ellipsize(articleTitle, articleSubtitle, document.getShortDescription(), titleMaxLines, articleTitle);
                } else {
                    articleSubtitle.setVisibility(GONE);
                }


                int estimatedReadingTimeInMinutes = DocumentUtils.getReadingTimeMinutes(document, UserManager2.instance.getAccountInfo());
                // The minutes value serves both to pick the plural form and as the formatted
                // number.
                articleReadingTime.setText(getResources().getQuantityString(R.plurals.estimated_time_minutes, estimatedReadingTimeInMinutes, estimatedReadingTimeInMinutes));

                if (document.getPublisher() != null) {
                    Resources resources = getResources();
                    articlePublisherName.setVisibility(VISIBLE);
                    String name = document.getPublisher().getNameOrUsername();
                    articlePublisherName.setText(name);
                    articlePublisherName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(sizeCategory.textSize));
                    // The logo starts hidden and is only named for accessibility here; whether it
                    // becomes visible is left to the callbacks passed to loadImage.
                    articlePublisherLogo.setVisibility(GONE);
                    articlePublisherLogo.setContentDescription(name);

                    int logoHeight = articlePublisherLogo.getLayoutParams().height;

                    String logoUrl = ImageUrls.imageUrl(document.getPublisher().getServerId(), logoHeight, 0,
                            ImageSizing.FIT, "publication_full");

                    // The error callback ignores the failure, as ThumbnailView's twin of this load
                    // (MappingFunction2 kind 0).
                    ImageLoading.loadImage(
                            articlePublisherLogo,
                            logoUrl,
                            null,
                            new ThumbnailVisibilityAction(this, 0),
                            new MappingFunction2(0)
                    );
                } else {
                    // Without a publisher the logo load is dropped and both publisher views are
                    // hidden; only a warning is logged.
                    ImageLoading.clearImage(articlePublisherLogo);
                    articlePublisherName.setVisibility(GONE);
                    articlePublisherLogo.setVisibility(GONE);
                    Logger.logWarning(TAG, "no publisher for article " + document);
                }
                // Article cards still get the doc-type or UGC badge, after the metadata badge
                // background was cleared above.
                updateDocTypeBadge();
            } else {
                articleMetadataContainer.setVisibility(GONE);

                metadataContainer.setVisibility(VISIBLE);
                // Non-article metadata uses the plain overlay background on its content view.
                metadataContent.setBackgroundResource(R.drawable.bg_thumbnail_overlay);

                // Any article image or publisher logo from an earlier bind is cleared, since those
                // views are not shown in this branch.
                ImageLoading.clearImage(articleImage);
                ImageLoading.clearImage(articlePublisherLogo);

                String title = document.getTitle();
                thumbnailTitle.setText(title);
                articlePublisherName.setVisibility(GONE);
                articlePublisherLogo.setVisibility(GONE);
                articleReadingTime.setVisibility(GONE);

                setDocTypeBadgeVisibility(GONE);

                // Because && binds tighter than ||, this is true for a canonical book, for any
                // audiobook, or for any podcast episode.
                if (document.isBook() && document.isCanonical() || document.isAudioBook() || document.isPodcastEpisode()) {
                    metadataDocTypeBadge.setVisibility(View.VISIBLE);
                    metadataDocTypeBadge.setBackgroundResource(DocumentUtils.getDocumentIconRes(document));
                    metadataDocTypeBadge.setContentDescription(getContext().getString(DocumentUtils.getContentDescriptionRes(document)));
                } else {
                    metadataDocTypeBadge.setVisibility(GONE);
                }

                String publisherName = document.getFirstAuthorOrPublisherName();
                // For user uploads the uploader view carries the name and the plain author text is
                // hidden; other documents show the author text only when it is not empty.
                if (document.isUgc()) {
                    updateDocTypeBadge();
                    uploadedByView.setVisibility(View.VISIBLE);
                    uploadedByView.setUsername(document.getFirstAuthorOrPublisherName());
                    thumbnailAuthorText.setVisibility(View.GONE);
                } else {
                    uploadedByView.setVisibility(View.GONE);
                    ugcBadgesContainer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(publisherName)) {
                        thumbnailAuthorText.setVisibility(VISIBLE);
                        thumbnailAuthorText.setText(publisherName);
                    } else {
                        thumbnailAuthorText.setVisibility(GONE);
                    }
                }
            }
        } else {
            articleMetadataContainer.setVisibility(GONE);

            ImageLoading.clearImage(articleImage);
            ImageLoading.clearImage(articlePublisherLogo);

            // With no metadata, the whole metadata container and its children are hidden, but the
            // doc-type badge still gets updated.
            setMetadataViewsVisibility(View.GONE);
            updateDocTypeBadge();
        }
    }

    /**
     * Needs document set, since it is read with no null check; UGC documents show the UGC badge
     * row and never the doc-type badge.
     */
    public final void updateDocTypeBadge() {
        if (document.isUgc()) {
            ugcBadgesContainer.setVisibility(View.VISIBLE);
            setDocTypeBadgeVisibility(View.GONE);
            // Returning here skips the last line, which would hide the UGC badge row again.
            return;
        }

        @DrawableRes int docType = DocumentUtils.getDocumentIconRes(document);
        // Shown only when an icon resource exists, the badge is turned on, and the document is a
        // canonical book, an audiobook or a podcast episode; otherwise hidden.
        if (docType > 0 && showDocTypeBadge && (document.isBook() && document.isCanonical() || document.isAudioBook() || document.isPodcastEpisode())) {
            String contentDescription = getContext().getString(DocumentUtils.getContentDescriptionRes(document));
            setDocTypeBadgeVisibility(VISIBLE);
            setupDocTypeBadgeImage(docType);
            docTypeBadgeImage.setContentDescription(contentDescription);
        } else {
            setDocTypeBadgeVisibility(View.GONE);
        }

        ugcBadgesContainer.setVisibility(View.GONE);
    }

    private void setupDocTypeBadgeImage(@DrawableRes int docTypeResource) {
        FS.Resources_setImageResource(docTypeBadgeImage, docTypeResource);

    }

    private void setDocTypeBadgeVisibility(int visibility) {
        docTypeBadgeImage.setVisibility(visibility);
    }

    /**
     * Builds the badge description without touching any view: hidden, light text and not enabled
     * unless one rule below matches.
     */
    private TextVisibilityHolder getBadgeStyle() {
        @ColorRes int textColor = R.color.spl_color_mobile_text_light;
        TextVisibilityHolder style = new TextVisibilityHolder();
        style.visibility = View.GONE;
        style.textColorRes = textColor;
        style.enabled = false;

        // A null document leaves the default hidden style.
        if (document != null) {
            final int accessCategory = DocumentUtils.getAccessCategory(document);
            // An access category of 4 with showThrottled wins over every restriction case; the
            // restriction cases below are looked up by ordinal, not by this raw value.
            if (showThrottled && accessCategory == 4) {
                style.visibility = View.VISIBLE;
                style.textRes = R.string.thumbnail_available_soon;
                style.backgroundColorRes = R.color.spl_color_mobile_background_statustag_upcoming;
                style.textColorRes = R.color.spl_color_mobile_text_success;
            } else if (showRestrictions) {
                // Ordinal 0 is the only case that sets enabled, which turns on the dim overlay;
                // any ordinal other than 0, 1 or 2 leaves the badge hidden.
                switch (AnalyticsTracker3.ordinal(accessCategory)) {
                    case 0:
                        style.enabled = true;
                        style.visibility = View.VISIBLE;
                        style.textRes = R.string.thumbnail_badge_unavailable;
                        style.backgroundColorRes = R.color.spl_color_mobile_background_slate;
                        break;
                    case 1:
                        style.visibility = View.VISIBLE;
                        style.textRes = R.string.thumbnail_badge_sample_only;
                        style.backgroundColorRes = R.color.spl_color_mobile_background_600;
                        break;
                    case 2:
                        style.visibility = View.VISIBLE;
                        style.textRes = R.string.thumbnail_badge_expiring;
                        style.backgroundColorRes = R.color.spl_color_mobile_background_slate;
                        break;
                }
            }
        }
        return style;
    }

    /**
     * Pushes the style from getBadgeStyle into the badge views, using the current document, the
     * show flags and sizeLevel.
     */
    public final void updateBadge() {
        TextVisibilityHolder style = getBadgeStyle();
        badgeText.setVisibility(style.visibility);
        // A hidden badge is never enabled, so it also hides the dim overlay.
        dimOverlay.setVisibility(style.enabled ? View.VISIBLE : View.GONE);
        // When the badge is hidden, nothing below runs. Text, colors and text size keep their last
        // values.
        if (style.visibility != View.VISIBLE) {
            return;
        }

        badgeText.setText(style.textRes);
        Drawable background = badgeText.getBackground();
        // A layered background is tinted in place on its layer with the badgeColor id, which must
        // be a GradientDrawable; any other background is replaced by the plain color resource.
        if (background instanceof LayerDrawable) {
            GradientDrawable badgeColor = (GradientDrawable) ((LayerDrawable) background).findDrawableByLayerId(R.id.badgeColor);
            badgeColor.setColor(ContextCompat.getColor(getContext(), style.backgroundColorRes));
        } else {
            badgeText.setBackgroundResource(style.backgroundColorRes);
        }
        badgeText.setTextColor(ContextCompat.getColor(getContext(), style.textColorRes));

        // Every size level below the largest gets the smaller caption text
        int sizeOrdinal = AnalyticsTracker3.ordinal(sizeLevel);
        // For example, an ordinal of 0 or above 3 picks body_2_text_size, while 1, 2 or 3 pick
        // caption_text_size.
        int textSizeRes = sizeOrdinal != 1 && sizeOrdinal != 2 && sizeOrdinal != 3
                ? R.dimen.body_2_text_size
                : R.dimen.caption_text_size;
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSizeRes));
    }

    public void setImageLoadCompletionListener(Callback4 imageLoadCompletionListener) {
        this.imageLoadCompletionListener = imageLoadCompletionListener;
    }

    //
    // Post-Inflation
    //

    public final void applyLayoutSize(int width, int height) {
        ViewGroup.LayoutParams sizeParams = thumbnailContents.getLayoutParams();
        sizeParams.width = width;
        sizeParams.height = height;

        thumbnailContents.setLayoutParams(sizeParams);

        Resources res = getResources();
        int level = 1;
        // Levels are tried in the order values(4) returns them, and the first whose threshold the
        // width reaches wins; a width below every threshold keeps level 1.
        for (int sizeLvl : AnalyticsTracker3.values(4)) {
            int sizeThreshold;
            switch (sizeLvl) {
                case 1:
                    sizeThreshold = R.dimen.thumbnail_large_threshold;
                    break;
                case 2:
                    sizeThreshold = R.dimen.thumbnail_medium_threshold;
                    break;
                case 3:
                    sizeThreshold = R.dimen.thumbnail_small_threshold;
                    break;
                case 4:
                    sizeThreshold = R.dimen.thumbnail_tiny_threshold;
                    break;
                default:
                    throw null;
            }

            // For example, a width that reaches only the small and tiny thresholds picks level 3
            // if that level comes first in the order tried.
            if (width >= res.getDimensionPixelSize(sizeThreshold)) {
                level = sizeLvl;
                break;
            }
        }
        sizeLevel = level;

        // Reset before the lookup, so a level with no matching size id falls back to MEDIUM and
        // never keeps the previous category.
        sizeCategory = ArticleThumbnailSize.MEDIUM;
        for (final ArticleThumbnailSize articleThumbnailSize : ArticleThumbnailSize.values()) {
            if (articleThumbnailSize.id == sizeLevel) {
                sizeCategory = articleThumbnailSize;
                break;
            }
        }
    }

    /**
     * Stores the requested size and applies it; an unchanged size returns early without a layout
     * change, and any square match type is not reapplied here.
     */
    public void setThumbnailSize(final int widthPx, final int heightPx) {
        if (thumbnailHeight == heightPx && thumbnailWidth == widthPx) {
            Logger.logVerbose(TAG, "setThumbnailSize - width and height are already set to the same values; returning early");
            return;
        }

        thumbnailWidth = widthPx;
        thumbnailHeight = heightPx;
        applyLayoutSize(widthPx, heightPx);
    }

    public void setMetadataViewsVisibility(final int visibility) {
        UiUtils.setVisibilityRecursive(metadataContainer, visibility);
    }

    /**
     * Assigning the current params back runs the override below, which writes the new margins into
     * them; if no params exist yet, the values wait until params are set.
     */
    public void setTotalMargins(final int horizontalMargin, final int verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;

        if (getLayoutParams() != null) {
            setLayoutParams(getLayoutParams());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The margins are written into the same params object after the super call, so they apply
        // to the params this view now holds; the params must be MarginLayoutParams or the cast
        // throws.
        super.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;

        // For example, horizontal 16 with vertical -1 sets left and right to 16 and leaves top and
        // bottom as they were.
        if (horizontalMargin != -1) {
            mlp.leftMargin = horizontalMargin;
            mlp.rightMargin = horizontalMargin;
        }

        if (verticalMargin != -1) {
            mlp.topMargin = verticalMargin;
            mlp.bottomMargin = verticalMargin;
        }
    }
}
