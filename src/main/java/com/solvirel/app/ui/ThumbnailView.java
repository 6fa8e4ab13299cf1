/*
 * Draws one document as a thumbnail card: a cover image with an optional metadata overlay,
 * placeholder text, doc-type or UGC badges, an availability badge and a dim overlay. The
 * constructor inflates the layout, binds views and reads XML attributes, which set the size and so
 * the size classes. setDocument then runs metadata, placeholder, badge, throttling overlay and
 * image loading in that order. Every step reads the shared document field, so it must be set
 * first. The stored width, height and square match type pick the ThumbnailSizeClass and
 * ArticleSize, which in turn choose text sizes, article layout and badge sizes. The view listens
 * for context changes on EventBus only while it is attached to a window.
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
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.api.models.Document;
import com.solvirel.content.items.Item;
import com.solvirel.app.SessionManager;
import unnamed.Logger;
import com.solvirel.app.events.ContextChangedEvent;
import com.solvirel.app.features.flags.throttling.ThrottlingFlags;
import com.solvirel.app.reader0.R;
import com.solvirel.app.resources.ModuleResources.ThumbnailViewStyleable;
import com.solvirel.app.util.ArticleTextUtils;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.ImageLoadUtils;
import com.solvirel.app.util.ImageRequests.ThumbnailRequestBuilder;
import com.solvirel.app.util.ImageUrlUtils;
import com.solvirel.app.util.KeyboardUtils;
import com.solvirel.app.util.ResultListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class ThumbnailView extends ConstraintLayout {

    /**
     * Indexed by the integer at styleable index 7, so value n picks position n. The order follows
     * ImageView.ScaleType's own declaration order, and reordering it would change the scale type
     * existing layouts get.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * Whether the thumbnail is made square, matching either the height or the width of the book
     * thumbnail, or keeps its own width and height.
     */

    public enum SquareMatchType {
        CUSTOM_WIDTH_AND_HEIGHT,
        SQUARE_MATCH_HEIGHT_OF_BOOK,
        SQUARE_MATCH_WIDTH_OF_BOOK;


        /**
         * Maps an integer attribute to a match type. For example, 1 gives
         * SQUARE_MATCH_HEIGHT_OF_BOOK. Any value outside 0..2, such as 5 or -1, falls back to
         * CUSTOM_WIDTH_AND_HEIGHT instead of throwing.
         */
        public static SquareMatchType fromOrdinal(int ordinal) {
            for (SquareMatchType squareMatchType : SquareMatchType.values()) {
                if (squareMatchType.ordinal() == ordinal) {
                    return squareMatchType;
                }
            }
            return CUSTOM_WIDTH_AND_HEIGHT;
        }
    }

    /**
     * Fallback sizes used when the XML gives no width (index 9) or height (index 8).
     */
    @BindDimen(R.dimen.thumbnail_width) int defaultThumbnailWidth;
    @BindDimen(R.dimen.thumbnail_height) int defaultThumbnailHeight;

    @BindColor(R.color.teal_regular) int seriesBadgeColor;
    @BindDrawable(R.drawable.cohesive_thumbnail_background) Drawable thumbnailBorder;

    @BindView(R.id.thumbnailViewContents) ViewGroup thumbnailViewContents;
    @BindView(R.id.document_thumbnail) ImageView documentThumbnail;

    @BindView(R.id.item_selected) View selectedIcon;
    @BindView(R.id.dim_overlay) View dimOverlay;
    @BindView(R.id.layoutMetadataContent) View metadataContentLayout;

    @BindView(R.id.imageUgcTypeBadges) ViewGroup imageUgcTypeBadgeContainer;
    @BindView(R.id.imageDocTypeBadge) ImageView docTypeBadge;
    @BindView(R.id.metadataDocTypeBadge) View metadataDocTypeBadge;
    @BindView(R.id.metadataContainer) ViewGroup metadataContainer;
    @BindView(R.id.thumbnailTitle) TextView title;
    @BindView(R.id.thumbnailAuthor) TextView author;

    @BindView(R.id.thumbnailUploadedBy) UploadedByView thumbnailUploadedBy;

    @BindView(R.id.articleMetadataContainer) ViewGroup articleMetadataContainer;
    @BindView(R.id.articlePublisherName) TextView articlePublisherName;
    @BindView(R.id.articlePublisherLogo) ImageView articlePublisherLogo;
    @BindView(R.id.articleReadingTime) TextView articleReadingTime;
    @BindView(R.id.articleTitle) TextView articleTitle;
    @BindView(R.id.articleSubtitle) TextView articleSubtitle;
    @BindView(R.id.articleImage) ImageView articleImage;

    @BindView(R.id.placeholderContainer) RelativeLayout placeholderContainer;
    @BindView(R.id.placeholderTitle) TextView placeholderTitle;
    @BindView(R.id.placeholderAuthor) TextView placeholderAuthor;

    @BindView(R.id.badgeText) TextView badgeText;

    /**
     * Derived from the width in applyThumbnailSize. It picks the badge text size and, through
     * articleSizeClass, the article layout.
     */
    private ThumbnailSizeClass thumbnailSizeClass;
    private ArticleSize articleSizeClass;
    /**
     * Stays null until setThumbnailSquareMatchType runs, so the first call always passes its
     * early-return check.
     */
    SquareMatchType thumbnailSquareMatchType;
    /**
     * The size last passed to setThumbnailSize. Square matching resizes the contents without
     * changing these two fields.
     */
    int thumbnailWidth;
    int thumbnailHeight;
    /**
     * -1 means leave the margins the layout supplies. Any other value overrides both sides in
     * setLayoutParams.
     */
    private int horizontalMargin;
    private int verticalMargin;

    private boolean showMetadata;
    private boolean showPlaceholder;
    private boolean showRestrictions;
    private boolean showAvailableSoon;
    private boolean showDocTypeBadge;
    /**
     * Cleared when the XML sets a scale type, so loadThumbnailImage does not replace that choice
     * with FIT_XY.
     */
    private boolean fitXyScaleEnabled;
    private boolean showBackground;
    private boolean cropEnabled;

    /**
     * Null until setDocument. shouldShowMetadata and the setUp methods dereference it without a
     * check, so they must not run before a document is set.
     */
    private Document document;
    private ThumbnailImageHelper thumbnailImageHelper;
    /**
     * Receives true or false when the cover image load succeeds or fails.
     */
    private ResultListener<Boolean> imageLoadCompletionListener;

    public ThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defaults are assigned before readAttributes because they serve as its fallback
        // values. bindViews must come first because readAttributes touches documentThumbnail.
        super(context, attrs, defStyleAttr);

        thumbnailSizeClass = ThumbnailSizeClass.LARGE;
        articleSizeClass = ArticleSize.MEDIUM;

        showMetadata = true;
        showPlaceholder = true;
        showRestrictions = true;
        showAvailableSoon = false;
        showDocTypeBadge = true;
        fitXyScaleEnabled = true;
        showBackground = true;
        cropEnabled = false;

        bindViews();
        readAttributes(attrs, defStyleAttr);
    }

    public static ThumbnailView createView(Context context) {
        return new ThumbnailView(context);
    }

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflates the layout into this view (attachToRoot true), then binds the annotated fields
        // from that inflated tree. Every @BindView field stays null until this runs.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.thumbnail, this, true));
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // The theme resolves both the explicit attributes and the defStyleAttr style. The
        // TypedArray must be recycled, which the finally block does even if a read throws.
        TypedArray attributes
                = getContext().getTheme().obtainStyledAttributes(attrs, ThumbnailViewStyleable.ThumbnailView, defStyleAttr, 0);
        // The numbers are indices into the ThumbnailView styleable.
        try {
            showMetadata = attributes.getBoolean(2, showMetadata);
            showPlaceholder = attributes.getBoolean(3, showPlaceholder);
            showRestrictions = attributes.getBoolean(4, showRestrictions);
            showAvailableSoon = attributes.getBoolean(5, showAvailableSoon);
            showDocTypeBadge = attributes.getBoolean(1, showDocTypeBadge);
            cropEnabled = attributes.getBoolean(12, cropEnabled);

            // Only an explicit scale type in the XML disables FIT_XY forcing. Without it,
            // fitXyScaleEnabled keeps its true default.
            if (attributes.hasValue(7)) {
                fitXyScaleEnabled = false;
                documentThumbnail.setScaleType(SCALE_TYPES[attributes.getInt(7, 0)]);
            }

            showBackground = attributes.getBoolean(0, showBackground);
            if (!showBackground) {
                // Removing the background here matters because setDocument also skips setting one
                // when showBackground is false.
                documentThumbnail.setBackground(null);
            }

            int width =
                    attributes.getDimensionPixelSize(9, defaultThumbnailWidth);
            int height =
                    attributes.getDimensionPixelSize(8, defaultThumbnailHeight);

            if (width < ThumbnailSizeClass.SMALL.getThresholdPx(getResources())) {
                // Restriction badges are not shown below the SMALL size class
                showRestrictions = false;
            }

            // Stores the size and derives both size classes before any document arrives. The
            // defaults in the constructor are only placeholders until this call.
            setThumbnailSize(width, height);

            if (attributes.hasValue(6)) {
                // Applied after setThumbnailSize so that squaring uses the XML width and height,
                // not zero.
                setThumbnailSquareMatchType(SquareMatchType.fromOrdinal(attributes.getInt(6, 0)));
            }

            // getDimensionPixelOffset returns -1 when the attribute is absent, which keeps the "no
            // override" sentinel.
            horizontalMargin = attributes.getDimensionPixelOffset(10, -1);
            verticalMargin = attributes.getDimensionPixelOffset(11, -1);
        } finally {
            attributes.recycle();
        }
    }

    public void setScaleType(@NonNull ImageView.ScaleType scaleType) {
        documentThumbnail.setScaleType(scaleType);
    }

    public ImageView getThumbnail() {
        return documentThumbnail;
    }

    /**
     * Hides the text, article, placeholder and UGC badge views and clears the overlay background.
     * It leaves the doc-type badge, the availability badge and the document itself as they are.
     */
    public void clearMetadataViews() {
        author.setVisibility(GONE);
        title.setVisibility(GONE);
        KeyboardUtils.setVisibility(articleMetadataContainer, View.GONE);
        // The visibility checks skip the helper call when the view is already GONE.
        if (placeholderContainer.getVisibility() != View.GONE) {
            KeyboardUtils.setVisibility(placeholderContainer, View.GONE);
        }

        if (imageUgcTypeBadgeContainer.getVisibility() != View.GONE) {
            KeyboardUtils.setVisibility(imageUgcTypeBadgeContainer, View.GONE);
        }

        metadataContentLayout.setBackgroundResource(0);
    }

    /**
     * Re-runs only the metadata step, with no image reload. It does nothing before a document is
     * set.
     */
    public void refreshMetadata() {
        if (document != null) {
            setUpMetadata(shouldShowMetadata());
        }
    }

    private boolean shouldShowMetadata() {
        // Issues are never shown with metadata. Other documents show it when they are songs,
        // articles or not non-UGC. For example, an ordinary non-UGC document that is neither song
        // nor article gets false, and setDocument then shows the placeholder instead.
        return showMetadata && !document.isIssue() && (document.isSong() || !document.isNonUgc() || document.isArticle());
    }

    /**
     * Either lays out the article overlay, or the plain title/byline overlay, or hides the overlay
     * entirely. In every branch the doc-type or UGC badges are reconciled, directly or through
     * setUpUgcBadges.
     */
    private void setUpMetadata(boolean showMetadata) {
        if (showMetadata) {
            setMetadataViewsVisibility(View.VISIBLE);

            if (document.isArticle()) {
                setUpArticleMetadata();
            } else {
                articleMetadataContainer.setVisibility(View.GONE);
                metadataContainer.setVisibility(View.VISIBLE);
                metadataContentLayout.setBackgroundResource(R.drawable.bg_thumbnail_overlay);
                // A recycled view may still have article image or logo loads in flight. Cancelling
                // them keeps a late result from appearing on this non-article card.
                cancelPicassoRequests();

                title.setText(document.getTitle());

                articlePublisherName.setVisibility(View.GONE);
                articlePublisherLogo.setVisibility(View.GONE);
                articleReadingTime.setVisibility(View.GONE);

                // With the overlay showing, the doc-type badge moves into the metadata area, so
                // the badge on the image is hidden.
                setDocTypeBadgeVisibility(View.GONE);
                if (DocumentTextUtils.hasDocTypeBadge(document)) {
                    metadataDocTypeBadge.setVisibility(View.VISIBLE);
                    metadataDocTypeBadge.setBackgroundResource(DocumentTextUtils.getDocTypeBadgeResId(document, 0));
                    metadataDocTypeBadge.setContentDescription(getContext().getString(DocumentTextUtils.getDocTypeNameResId(document)));
                } else {
                    metadataDocTypeBadge.setVisibility(View.GONE);
                }

                String bylineString = document.getFirstAuthorOrPublisherName();
                thumbnailUploadedBy.setVisibility(GONE);
                imageUgcTypeBadgeContainer.setVisibility(GONE);
                // UGC documents show the uploader view, not the author line. A non-UGC document
                // with an empty byline hides the author view completely.
                if (document.isUgc()) {
                    setUpUgcBadges();
                    thumbnailUploadedBy.setVisibility(VISIBLE);
                    thumbnailUploadedBy.setUsername(document.getFirstAuthorOrPublisherName());
                    author.setVisibility(GONE);
                } else if (!TextUtils.isEmpty(bylineString)) {
                    author.setVisibility(VISIBLE);
                    author.setText(bylineString);
                } else {
                    author.setVisibility(GONE);
                }
            }
        } else {
            articleMetadataContainer.setVisibility(View.GONE);
            // The article image and logo are hidden with their container, so their pending loads
            // are cancelled too.
            cancelPicassoRequests();

            setMetadataViewsVisibility(View.GONE);
            // Without an overlay, the badges go back on the image itself.
            setUpUgcBadges();
        }
    }

    private void cancelPicassoRequests() {
        Picasso picasso = Picasso.with(getContext());
        picasso.cancelRequest(articleImage);
        picasso.cancelRequest(articlePublisherLogo);
    }

    /**
     * Lays out the article overlay for the current articleSizeClass: an optional top image,
     * padding, title and subtitle sizes, line limits, reading time and publisher.
     */
    private void setUpArticleMetadata() {
        KeyboardUtils.setVisibility(articleMetadataContainer, View.VISIBLE);

        articleMetadataContainer.setBackground(getResources().getDrawable(R.drawable.bg_article_thumbnail_overlay));

        metadataContainer.setVisibility(View.GONE);
        metadataDocTypeBadge.setBackgroundResource(0);

        Resources resources = getResources();
        // EXTRA_SMALL has imageHeightResId 0, so TINY thumbnails never show an article image even
        // when the document has one.
        final boolean showImage = document.hasRegularImage() && articleSizeClass.imageHeightResId > 0;
        final int padding = articleSizeClass.getPadding(resources);

        int articleMetadataPaddingTop;
        // With an image, the image sits at the top of the container, so top padding is 0 and the
        // padding becomes the image's bottom margin instead.
        if (showImage) {
            articleMetadataPaddingTop = 0;

            MarginLayoutParams layoutParams = (MarginLayoutParams)articleImage.getLayoutParams();
            layoutParams.height = articleSizeClass.getImageHeight(resources);
            layoutParams.bottomMargin = padding;

            // The URL is built from articleImage's measured size, so loading waits until the view
            // has been measured.
            ImageLoadUtils.whenMeasured(articleImage, false, new ImageLoadUtils.ImageLoadCallback() {
                @Override
                public void onMeasured(View view, final int viewWidth, int viewHeight) {
                    articleImage.setVisibility(View.VISIBLE);
                    String imageUrl = ImageUrlUtils.getImageUrl(document.getServerId(), articleImage, ImageUrlUtils.ImageScaleMode.CROPPED);
                    Picasso.with(getContext()).load(imageUrl).into(articleImage);
                }
            });
        } else {
            articleImage.setVisibility(View.GONE);
            Picasso.with(getContext()).cancelRequest(articleImage);

            articleMetadataPaddingTop = padding;
        }

        articleMetadataContainer.setPadding(articleMetadataContainer.getPaddingLeft(),
                articleMetadataPaddingTop,
                articleMetadataContainer.getPaddingRight(),
                padding);

        articleTitle.setText(document.getTitle());
        articleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleSizeClass.getTitleTextSize(resources));

        // Fewer title lines are allowed when an image takes space. For example, SMALL allows 2
        // lines with an image and 4 without.
        final int articleTitleMaxLines = showImage ? articleSizeClass.maxLinesWithImage : articleSizeClass.maxLinesWithoutImage;
        articleTitle.setMaxLines(articleTitleMaxLines);

        // A zero subtitle size marks a class without a subtitle, which is EXTRA_SMALL. Every other
        // class shows one, with text fitted to the lines the title leaves.
        if (articleSizeClass.subtitleTextSizeResId > 0) {
            articleSubtitle.setVisibility(View.VISIBLE);
            articleSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleSizeClass.getSubtitleTextSize(resources));
            ArticleTextUtils.setSubtitleText(articleTitle, articleSubtitle, document.getShortDescription(), articleTitleMaxLines);
        } else {
            articleSubtitle.setVisibility(View.GONE);
        }

        // Minutes are estimated from the session's reading speed. The count both chooses the
        // plural form and fills the placeholder.
        int readingTime = DocumentTextUtils.getReadingTimeMinutes(document, SessionManager.getInstance().getReadingSpeed());
        articleReadingTime.setText(getResources().getQuantityString(R.plurals.estimated_time_minutes,
                readingTime,
                readingTime));

        setUpPublisher();
        setUpUgcBadges();
    }

    /**
     * Shows the publisher name first and swaps it for the logo only after the logo image loads. A
     * failed load leaves the name visible.
     */
    private void setUpPublisher() {
        if (document.getPublisher() != null) {
            Resources resources = getResources();
            articlePublisherName.setVisibility(View.VISIBLE);

            String name = document.getPublisher().getNameOrUsername();
            articlePublisherName.setText(name);
            articlePublisherName.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleSizeClass.getTitleTextSize(resources));

            // The logo stays hidden until onSuccess, so a stale or failed logo never appears
            // beside the name.
            articlePublisherLogo.setVisibility(View.GONE);
            articlePublisherLogo.setContentDescription(name);

            // The logo URL is sized from the logo view's layout height, not its measured height.
            String logoUrl = ImageUrlUtils.getPublisherLogoUrl(articlePublisherLogo.getLayoutParams().height, document.getPublisher());
            Picasso.with(getContext()).load(logoUrl).into(articlePublisherLogo, new Callback() {
                @Override
                public void onSuccess() {
                    articlePublisherLogo.setVisibility(View.VISIBLE);
                    articlePublisherName.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    // Show publisher name instead of logo.
                }
            });
        } else {
            // Without a publisher, any logo still loading from an earlier document is cancelled so
            // it cannot show up later.
            Picasso.with(getContext()).cancelRequest(articlePublisherLogo);
            articlePublisherName.setVisibility(View.GONE);
            articlePublisherLogo.setVisibility(View.GONE);

            Logger.warn("ThumbnailView", "no publisher for article " + document);
        }
    }

    /**
     * Set the thumbnail view with the selected document.
     *
     * @param document         Document to render the view with.
     * @param updateDocDetails If true, the thumbnail image is loaded.
     * @param prepareForTransition If true, the transition names are set up first.
     * @return The URL of the image being loaded, or null if no image is loaded.
     */
    public String setDocument(final Document document, boolean updateDocDetails, final boolean prepareForTransition) {
        // A null document leaves all state and views untouched and reports no URL.
        if (document == null) {
            Logger.error("Null document passed to setDocument");
            return null;
        }

        // Stored before setupTransition, because the transition name is built from this document's
        // server id.
        this.document = document;
        if (prepareForTransition) {
            setupTransition();
        }

        // Rebuilt for each document, because loadThumbnailImage later takes its placeholder from
        // this helper.
        thumbnailImageHelper = new ThumbnailImageHelper(this.document, getContext());
        if (showBackground) {
            documentThumbnail.setBackground(thumbnailImageHelper.getBackground(thumbnailWidth));
        }
        // When neither badge kind is enabled, applyBadgeStyle is skipped, so badgeText keeps
        // whatever a previous call left on it.
        if (showRestrictions || showAvailableSoon) {
            applyBadgeStyle();
        }

        final boolean shouldMetadataBeVisible = shouldShowMetadata();
        setUpMetadata(shouldMetadataBeVisible);

        // The placeholder only appears when no metadata overlay is shown. The image-load callback
        // hides it again once the cover arrives.
        if (showPlaceholder && !shouldMetadataBeVisible) {
            setUpPlaceholder();
        } else {
            placeholderContainer.setVisibility(View.GONE);
        }

        // Runs after the badge step, so while the flag is on, its overlay visibility and colour
        // replace whatever applyBadgeStyle set.
        if (ThrottlingFlags.getInstance().isEnabled()) {
            final String colorKey = document.getThrottlingCreditType();
            if (!TextUtils.isEmpty(colorKey)) {
                dimOverlay.setVisibility(View.VISIBLE);
                if (this.document.hasBeenRedeemed()) {
                    dimOverlay.setBackgroundColor(0x8000FF00);
                } else {
                    int color;
                    if (colorKey.equals("red")) {
                        color = -com.pspdfkit.R.anim.abc_fade_in;
                    } else {
                        color = 0x800000FF;
                    }
                    dimOverlay.setBackgroundColor(color);
                }
            } else {
                dimOverlay.setVisibility(View.GONE);
                dimOverlay.setBackgroundColor(0);
            }
        }

        // With updateDocDetails false, only the views are updated and no image request is made, so
        // null is returned.
        if (updateDocDetails) {
            return loadThumbnailImage();
        }
        return null;
    }

    public String setDocumentWithDefaults(final Document document) {
        return setDocument(document, true, true);
    }

    /**
     * Public so callers can prepare transitions on their own. It needs a document already set,
     * because the names come from its server id.
     */
    public void setupTransition() {
        setUpTransitionNames();
        refreshMetadata();
        // The tag repeats the transition name, so the view can be found by it.
        setTag(getTransitionName());
    }

    public String setDocumentFromItem(Item item) {
        return setDocumentWithDefaults(DocumentTextUtils.toDocument(item));
    }

    private void setDocTypeBadgeVisibility(int visibility) {
        docTypeBadge.setVisibility(visibility);
    }

    void setDocTypeBadge(int size, @DrawableRes int imageResId, CharSequence description) {
        setDocTypeBadgeVisibility(View.VISIBLE);
        setDocTypeBadgeImage(size, imageResId);
        docTypeBadge.setContentDescription(description);
    }

    private void setDocTypeBadgeImage(int size, @DrawableRes int imageResId) {
        setDocTypeBadgeSize(size);
        docTypeBadge.setImageResource(imageResId);
    }

    /** DocType badge is 16% of the given size, but never below the minimum badge size. */
    void setDocTypeBadgeSize(int size) {
        // The cast assumes the badge sits in a FrameLayout. Assigning width and height together
        // keeps the badge square.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)docTypeBadge.getLayoutParams();

        int minBadgeSize = getResources().getDimensionPixelOffset(R.dimen.doc_type_badge_minimum_size);
        // For example, size 101 gives ceil(16.16) = 17, and the result is then raised to the
        // minimum dimension if that is larger.
        int badgeSize = (int) Math.ceil(size * 0.16);
        layoutParams.width = layoutParams.height = Math.max(badgeSize, minBadgeSize);
        docTypeBadge.setLayoutParams(layoutParams);
    }

    public void setDocTypeBadgeTransitionName(String transitionName) {
        docTypeBadge.setTransitionName(transitionName);
    }

    public void setMetadataViewsVisibility(int visibility) {
        // Toggles only the plain metadata container. The article container is managed separately.
        KeyboardUtils.setVisibility(metadataContainer, visibility);
    }

    public void setShareOnLongClick(View view) {
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads document when the click happens, so the view must have a document by then.
                // Canonical summaries combine author and title into one formatted string.
                final String title = document.isCanonicalSummary() ?
                        getContext().getString(R.string.key_insights_from_author_snapshot,
                                document.getFirstAuthorOrPublisherName(),
                                document.getTitle()) :
                        document.getTitle();

                ToastHelper.show(title, Toast.LENGTH_LONG);
                // Returning true consumes the long press, so no other long-click handling runs.
                return true;
            }
        });
    }

    public void setImageLoadCompletionListener(ResultListener<Boolean> listener) {
        imageLoadCompletionListener = listener;
    }

    // Events

    public void onEventMainThread(ContextChangedEvent event) {
        // Compares by identity, so only views in the exact context the event names refresh their
        // metadata.
        if (event.context == getContext()) {
            refreshMetadata();
        }
    }

    // Lifecycle Events

    @Override
    protected void onAttachedToWindow() {
        // Registration is paired with unregistration on detach, so detached views get no events.
        // Both are skipped in the layout preview.
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setUpPlaceholder() {
        placeholderTitle.setText(document.getTitle());
        placeholderContainer.setVisibility(View.VISIBLE);
        // The cast assumes the placeholder sits in a FrameLayout parent. The gravity only takes
        // effect through the setLayoutParams call below.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)placeholderContainer.getLayoutParams();
        // Non-UGC placeholders show an author line and sit at the top. UGC placeholders show only
        // the title, at the bottom.
        if (document.isNonUgc()) {
            placeholderAuthor.setVisibility(VISIBLE);
            placeholderAuthor.setText(document.getFirstAuthorOrPublisherName());
            layoutParams.gravity = Gravity.TOP;
        } else {
            placeholderAuthor.setVisibility(GONE);
            layoutParams.gravity = Gravity.BOTTOM;
        }

        placeholderContainer.setLayoutParams(layoutParams);
    }

    /**
     * Turns the document's availability into the badge's text, colours and size, and decides
     * whether the dim overlay shows.
     */
    private void applyBadgeStyle() {
        BadgeStyle badgeStyle = getBadgeStyle();

        badgeText.setVisibility(badgeStyle.visibility);

        // A hidden badge leaves the text and colors as they were and hides the dim overlay.
        if (badgeStyle.visibility != View.VISIBLE) {
            dimOverlay.setVisibility(View.GONE);
            return;
        }

        badgeText.setText(badgeStyle.textResId);
        Drawable drawable = badgeText.getBackground();
        // With a layered background, only the layer with id badgeColor is recoloured, which the
        // cast assumes is a GradientDrawable. Otherwise the whole background is replaced by the
        // colour resource.
        if (drawable instanceof LayerDrawable) {
            GradientDrawable color = (GradientDrawable) ((LayerDrawable) drawable).findDrawableByLayerId(R.id.badgeColor);
            color.setColor(ContextCompat.getColor(getContext(), badgeStyle.backgroundResId));
        } else {
            badgeText.setBackgroundResource(badgeStyle.backgroundResId);
        }
        badgeText.setTextColor(ContextCompat.getColor(getContext(), badgeStyle.textColorResId));
        dimOverlay.setVisibility(badgeStyle.showOverlay ? View.VISIBLE : View.GONE);

        applyBadgeTextSize();
    }

    private void applyBadgeTextSize() {
        int textSizeResId;
        // TINY and SMALL share the smallest text. LARGE, and any class added later, falls to the
        // default.
        switch (thumbnailSizeClass) {
            case TINY:
            case SMALL:
                textSizeResId = R.dimen.footnote_text_size;
                break;
            case MEDIUM:
                textSizeResId = R.dimen.caption_text_size;
                break;
            default:
                textSizeResId = R.dimen.body_2_text_size;
                break;
        }

        float textSize = getResources().getDimensionPixelSize(textSizeResId);
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Starts from a hidden style and fills it in only for statuses that have a badge.
     */
    private BadgeStyle getBadgeStyle() {
        BadgeStyle badgeStyle = new BadgeStyle();

        if (document != null) {
            DocumentTextUtils.AvailabilityStatus availabilityStatus = DocumentTextUtils.getAvailabilityStatus(document);

            // Available-soon wins when enabled. If it is disabled, an AVAILABLE_SOON status has no
            // case in the switch below, so the badge stays hidden.
            if (showAvailableSoon
                    && availabilityStatus == DocumentTextUtils.AvailabilityStatus.AVAILABLE_SOON) {
                badgeStyle.visibility = View.VISIBLE;
                badgeStyle.textResId = R.string.thumbnail_available_soon;
                badgeStyle.backgroundResId = R.color.success_background;
                badgeStyle.textColorResId = R.color.success_text;
            } else if (showRestrictions) {
                // Restriction badges keep the default white text. Only UNAVAILABLE also dims the
                // cover.
                switch (availabilityStatus) {
                    case SAMPLE_ONLY:
                        badgeStyle.visibility = View.VISIBLE;
                        badgeStyle.textResId = R.string.thumbnail_badge_sample_only;
                        badgeStyle.backgroundResId = R.color.concrete2;
                        break;
                    case EXPIRING:
                        badgeStyle.visibility = View.VISIBLE;
                        badgeStyle.textResId = R.string.thumbnail_badge_expiring;
                        badgeStyle.backgroundResId = R.color.slate_600;
                        break;
                    case UNAVAILABLE:
                        badgeStyle.visibility = View.VISIBLE;
                        badgeStyle.textResId = R.string.thumbnail_badge_unavailable;
                        badgeStyle.backgroundResId = R.color.slate_800;
                        badgeStyle.showOverlay = true;
                        break;
                }
            }
        }

        return badgeStyle;
    }

    private void setUpUgcBadges() {
        // UGC documents show the UGC badge group instead of the doc-type badge. Non-UGC documents
        // show the doc-type badge only when it has a positive resource, showDocTypeBadge is set
        // and the document qualifies.
        if (document.isUgc()) {
            KeyboardUtils.setVisibility(imageUgcTypeBadgeContainer, View.VISIBLE);
            setDocTypeBadgeVisibility(View.GONE);
        } else {
            final int imageResId = DocumentTextUtils.getDocTypeBadgeResId(document, 0);
            if (imageResId > 0 && showDocTypeBadge && DocumentTextUtils.hasDocTypeBadge(document)) {
                final String description = getContext().getString(DocumentTextUtils.getDocTypeNameResId(document));
                // The badge is scaled from the stored thumbnail height, using the 16% rule in
                // setDocTypeBadgeSize.
                setDocTypeBadge(thumbnailHeight, imageResId, description);
            } else {
                setDocTypeBadgeVisibility(View.GONE);
            }

            imageUgcTypeBadgeContainer.setVisibility(View.GONE);
        }
    }

    public void setSelectionMode(Boolean selectionModeSelected) { // null hides the selection icon
        // True or false shows the selection icon in that state and mirrors it on this view. Null
        // hides the icon and clears the selection.
        if (selectionModeSelected != null) {
            super.setSelected(selectionModeSelected);
            selectedIcon.setVisibility(View.VISIBLE);
            selectedIcon.setSelected(selectionModeSelected);

        } else {
            super.setSelected(false);
            selectedIcon.setVisibility(View.GONE);
        }
    }

    public void setThumbnailSize(int width, int height) {
        // The fields start at 0, so a first call with 0 by 0 returns early and derives no size
        // class.
        if (thumbnailHeight == height && thumbnailWidth == width) {
            Logger.debug("ThumbnailView", "setThumbnailSize - width and height are already set to the same values; returning early");
            return;
        }
        thumbnailWidth = width;
        thumbnailHeight = height;
        // Applies the size exactly as given, without re-applying the current square match type.
        applyThumbnailSize(width, height);
    }

    /**
     * Updates the square match type and resizes the thumbnail contents to match it.
     *
     * @param squareMatchType - Whether the contents are squared by the height or the width of the
     *                        thumbnail, or keep its width and height.
     */

    public void setThumbnailSquareMatchType(SquareMatchType squareMatchType) {
        // Equal values return early, so calling again with the same type never resizes, even after
        // setThumbnailSize has changed the stored size.
        if (thumbnailSquareMatchType == squareMatchType) {
            Logger.debug("ThumbnailView", "adjustThumbnailSize - thumbnailSquareMatchType is already set to the same values returning early");
            return;
        }
        thumbnailSquareMatchType = squareMatchType;

        int width;
        int height;

        // For example, with a stored 200 by 300 size, SQUARE_MATCH_HEIGHT_OF_BOOK gives 300 by 300
        // and SQUARE_MATCH_WIDTH_OF_BOOK gives 200 by 200. The stored fields stay 200 by 300.
        switch (thumbnailSquareMatchType) {
            case SQUARE_MATCH_HEIGHT_OF_BOOK:
                width = thumbnailHeight;
                height = width;
                break;
            case SQUARE_MATCH_WIDTH_OF_BOOK:
                width = thumbnailWidth;
                height = width;
                break;
            case CUSTOM_WIDTH_AND_HEIGHT:
            default:
                width = thumbnailWidth;
                height = thumbnailHeight;
        }

        applyThumbnailSize(width, height);

        // A visible badge is resized against the new height so it keeps its 16% share. This needs
        // a document set, because the badge resource comes from it.
        if (docTypeBadge.getVisibility() == View.VISIBLE) {
            setDocTypeBadgeImage(height, DocumentTextUtils.getDocTypeBadgeResId(document, 0));
        }
    }

    public boolean isSquareMatchWidth() {
        return thumbnailSquareMatchType == SquareMatchType.SQUARE_MATCH_WIDTH_OF_BOOK;
    }

    private void applyThumbnailSize(int width, int height) {
        setThumbnailViewContentsSize(width, height);

        // The size classes follow the applied width, so squaring by height can move the view into
        // a larger class.
        thumbnailSizeClass = ThumbnailSizeClass.fromWidth(width, getResources());
        articleSizeClass = ArticleSize.fromSizeClass(thumbnailSizeClass);
    }

    /**
     * Each value is stored as given and then applied as the margin on both sides of its axis.
     * Re-setting the current layout params makes the override in setLayoutParams run at once.
     */
    public void setTotalMargins(int horizontalMarginsSum, int verticalMarginsSum) {
        horizontalMargin = horizontalMarginsSum;
        verticalMargin = verticalMarginsSum;

        if (getLayoutParams() != null) {
            setLayoutParams(getLayoutParams());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The margins are written into the params object after passing it to super, so they take
        // effect on the next layout pass. The cast requires the parent to supply
        // MarginLayoutParams.
        super.setLayoutParams(params);

        MarginLayoutParams marginParams = ((MarginLayoutParams)params);

        if (horizontalMargin != -1) {
            marginParams.leftMargin = horizontalMargin;
            marginParams.rightMargin = horizontalMargin;
        }

        if (verticalMargin != -1) {
            marginParams.topMargin = verticalMargin;
            marginParams.bottomMargin = verticalMargin;
        }
    }

    /**
     * Recomputes the badge straight away. If that leaves the badge hidden, the dim overlay is
     * hidden too.
     */
    public void setShowRestrictions(boolean showRestrictions) {
        this.showRestrictions = showRestrictions;
        applyBadgeStyle();
    }

    /**
     *
     * Resizes the contents of the thumbnail view.
     *
     * @param width - Width to apply to the contents of the thumbnail view.
     * @param height - Height to apply to the contents to the thumbnail view.
     */

    private void setThumbnailViewContentsSize(int width, int height) {
        // Only the inner contents container is resized. This view's own layout params are left
        // alone.
        ViewGroup.LayoutParams layoutParams = thumbnailViewContents.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        thumbnailViewContents.setLayoutParams(layoutParams);
    }

    private String loadThumbnailImage() {
        int[] dimens = new int[2];
        // Square thumbnails take their size from the match type. Otherwise orientation comes from
        // the view's current size, and before layout both sides are 0, so 0 >= 0 picks PORTRAIT.
        if (DocumentTextUtils.hasSquareThumbnail(document)) {
            ImageUrlUtils.fillSquareDimensions(dimens, ImageUrlUtils.ImageAspect.SQUARE, thumbnailSquareMatchType);
        } else if (documentThumbnail.getHeight() >= documentThumbnail.getWidth()) {
            ImageUrlUtils.fillDimensions(dimens, ImageUrlUtils.ImageAspect.PORTRAIT);
        } else {
            ImageUrlUtils.fillDimensions(dimens, ImageUrlUtils.ImageAspect.LANDSCAPE);
        }

        boolean cropNorth = false;
        if (document.isArticle()) {
            // articles use a fixed image height and are aligned to the top
            dimens[1] = (int) (60 * ImageUrlUtils.getDensity());
            // Articles always get FIT_START, even when a scale type came from XML. Other documents
            // get FIT_XY only when no XML scale type was given.
            documentThumbnail.setScaleType(ImageView.ScaleType.FIT_START);
            cropNorth = true;
        }
        else if (fitXyScaleEnabled) {
            documentThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        String url = ImageUrlUtils.loadImage(new ThumbnailRequestBuilder(documentThumbnail,
                                                                 document.getServerId(),
                                                                 dimens[0],
                                                                 dimens[1],
                                                                 DocumentTextUtils.getThumbnailType(document))
                .setCropEnabled(cropEnabled)
                .setScaleMode(cropNorth ? ImageUrlUtils.ImageScaleMode.CROPPED_NORTH : ImageUrlUtils.ImageScaleMode.STRETCHED)
                .setCallback(new Callback() {
                    @Override
                    public void onSuccess() {
                        // A loaded cover replaces the text placeholder, so the placeholder is
                        // hidden on success.
                        placeholderContainer.setVisibility(View.GONE);
                        if (imageLoadCompletionListener != null) {
                            imageLoadCompletionListener.onResult(true);
                        }
                    }

                    @Override
                    public void onError() {
                        if (imageLoadCompletionListener != null) {
                            imageLoadCompletionListener.onResult(false);
                        }
                    }
                })
                .setPlaceholder(thumbnailImageHelper.getPlaceholder())
                .build());

        // The URL requested for the cover, returned to callers through setDocument.
        return url;
    }

    private void setUpTransitionNames() {
        // The server id becomes the transition name, and both doc-type badges share a name derived
        // from it.
        KeyboardUtils.setTransitionName(this, String.valueOf(document.getServerId()));
        metadataDocTypeBadge.setTransitionName(getTransitionName() + "-TYPE_BADGE");
        setDocTypeBadgeTransitionName(getTransitionName() + "-TYPE_BADGE");
    }

    /**
     * Mutable result of getBadgeStyle. It defaults to hidden, white text and no overlay, and the
     * color and string fields stay 0 until a status fills them.
     */
    private static class BadgeStyle {
        int visibility;
        int textResId;
        int backgroundResId;
        int textColorResId;
        boolean showOverlay;

        public BadgeStyle() {
            visibility = View.GONE;
            textColorResId = R.color.white;
            showOverlay = false;
        }
    }

    /**
     * Size buckets chosen by width, each with its threshold as a dimension resource.
     */
    private enum ThumbnailSizeClass {
        LARGE(R.dimen.thumbnail_large_threshold),
        MEDIUM(R.dimen.thumbnail_medium_threshold),
        SMALL(R.dimen.thumbnail_small_threshold),
        TINY(R.dimen.thumbnail_tiny_threshold);

        private final int thresholdResId;

        ThumbnailSizeClass(int thresholdResId) {
            this.thresholdResId = thresholdResId;
        }

        public int getThresholdPx(Resources res) {
            return res.getDimensionPixelSize(thresholdResId);
        }

        /**
         * Checks the classes in declaration order, LARGE first, and returns the first whose
         * threshold the width reaches. A width below every threshold falls back to LARGE.
         */
        public static ThumbnailSizeClass fromWidth(int width, Resources res) {
            for (ThumbnailSizeClass thumbnailSizeClass : ThumbnailSizeClass.values()) {
                if (width >= thumbnailSizeClass.getThresholdPx(res)) {
                    return thumbnailSizeClass;
                }
            }
            return ThumbnailSizeClass.LARGE;
        }
    }

    /**
     * Article layout settings for each thumbnail size class: image height, title and subtitle
     * sizes, title line limits and padding. A 0 resource id means that element is absent.
     */
    private enum ArticleSize {

        LARGE(ThumbnailSizeClass.LARGE, R.dimen.thumbnail_article_image_height, R.dimen.thumbnail_text_article_font_size,
                R.dimen.thumbnail_text_article_font_size, 3, 6, R.dimen.thumbnail_article_padding),
        MEDIUM(ThumbnailSizeClass.MEDIUM, R.dimen.thumbnail_article_image_height, R.dimen.thumbnail_text_article_font_size,
                R.dimen.thumbnail_text_article_font_size, 3, 6, R.dimen.thumbnail_article_padding),
        SMALL(ThumbnailSizeClass.SMALL, R.dimen.thumbnail_article_image_height_small, R.dimen.thumbnail_text_article_font_size,
                R.dimen.thumbnail_text_article_font_size_small, 2, 4, R.dimen.thumbnail_article_padding_small),
        EXTRA_SMALL(ThumbnailSizeClass.TINY, 0, R.dimen.thumbnail_text_article_font_size_small, 0, 2, 2,R.dimen.thumbnail_article_padding_small);

        private final ThumbnailSizeClass sizeClass;
        private final int imageHeightResId;
        private final int titleTextSizeResId;
        private final int subtitleTextSizeResId;
        private final int maxLinesWithImage;
        private final int maxLinesWithoutImage;
        private final int paddingResId;

        ArticleSize(ThumbnailSizeClass sizeClass,
                    int imageHeightResId,
                    int titleTextSizeResId,
                    int subtitleTextSizeResId,
                    int maxLinesWithImage,
                    int maxLinesWithoutImage,
                    int paddingResId) {
            this.sizeClass = sizeClass;
            this.imageHeightResId = imageHeightResId;
            this.titleTextSizeResId = titleTextSizeResId;
            this.subtitleTextSizeResId = subtitleTextSizeResId;
            this.maxLinesWithImage = maxLinesWithImage;
            this.maxLinesWithoutImage = maxLinesWithoutImage;
            this.paddingResId = paddingResId;
        }

        public int getImageHeight(Resources res) {
            return res.getDimensionPixelSize(imageHeightResId);
        }

        public int getTitleTextSize(Resources res) {
            // The dimension is truncated to whole pixels and later applied as a pixel text size.
            return (int)res.getDimension(titleTextSizeResId);
        }

        public int getSubtitleTextSize(Resources res) {
            return (int)res.getDimension(subtitleTextSizeResId);
        }

        public int getPadding(Resources res) {
            return res.getDimensionPixelOffset(paddingResId);
        }

        /**
         * Each size class maps to one entry, with TINY going to EXTRA_SMALL. Only a null class
         * reaches the MEDIUM fallback.
         */
        public static ArticleSize fromSizeClass(ThumbnailSizeClass sizeClass) {
            for (ArticleSize articleSizeClass : ArticleSize.values()) {
                if (articleSizeClass.sizeClass == sizeClass) {
                    return articleSizeClass;
                }
            }
            return ArticleSize.MEDIUM;
        }

    }

    /**
     * RecyclerView holder that keeps the item view typed as a ThumbnailView, so adapters can bind
     * documents without casting.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ThumbnailView thumbnailView;

        public ThumbnailViewHolder(ThumbnailView itemView) {
            super(itemView);
            thumbnailView = itemView;
        }
    }
}
