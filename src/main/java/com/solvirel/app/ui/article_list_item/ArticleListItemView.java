/*
 * Builds one article row in a list: it reads a compact or expanded layout mode from the view's
 * attributes, inflates its own contents, and adds a separately built ArticleMetadataView into a
 * container inside them. setDocument fills the title, description, image and metadata from a
 * Document and stores it. bindSaveIcon and setHeader read that stored document, so setDocument
 * must run first. setIsListInEditMode turns off the row's click targets while a list is being
 * edited.
 */
package com.solvirel.app.ui.article_list_item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;

import unnamed.AccountStateFactory;
import unnamed.ActionLambda;
import unnamed.BrandIdentity;
import unnamed.FeedModuleType;
import unnamed.ImageLoading;
import unnamed.DispatchFunction0;
import unnamed.DocumentHeaderItemFactory;
import unnamed.SearchMappers;
import unnamed.ImageSizing;
import unnamed.ImageUrls;
import unnamed.TitleSubtitleEllipsizer;

public class ArticleListItemView extends LinearLayout {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Every view field is set in initialize, so all are non-null once a constructor returns,
     * provided the inflated layout holds each id.
     */
    public DocumentHeader header;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView imageView;
    public ArticleMetadataView metadataView;
    public ViewGroup metadataContainer;
    /**
     * Stays null until setDocument runs.
     */
    public Document document;
    public SaveIcon saveIcon;
    public ImageView listItemButton;
    public ListItemSelectionOverlay selectionOverlay;

    /**
     * Read once from attribute index 0 in initialize and handed to the metadata view so both pick
     * the same layout variant.
     */
    public int layoutMode;

    public ArticleListItemView(Context context) {
        super(context);
        initialize(null, 0);
    }

    public ArticleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    public ArticleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs, defStyle);
    }

    /**
     * All three constructors end here, so the attribute read and the inflation happen exactly once
     * per instance.
     */
    public final void initialize(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArticleListItemView, defStyle, 0);

        try {
            // 1 is the compact layout mode
            layoutMode = a.getInt(0, 1);
        } finally {
            a.recycle();
        }

        // Uses the four-argument constructor, which inflates nothing, so the mode chosen here
        // decides which metadata layout is loaded.
        ArticleMetadataView view = new ArticleMetadataView(getContext(), null, 0, 0);
        view.layoutMode = 1;
        view.inflateViews(null, 0, layoutMode);
        metadataView = view;

        // The contents must be attached to this view before the findViewById calls below can find
        // anything.
        LayoutInflater.from(getContext()).inflate(R.layout.article_list_item_view_contents, this, true);

        metadataContainer = findViewById(R.id.articleMetadataInjectContainer);
        selectionOverlay = findViewById(R.id.listItemSelectionOverlay);
        listItemButton = findViewById(R.id.listItemButton);
        titleView = findViewById(R.id.articleItemTitle);
        descriptionView = findViewById(R.id.articleItemDescription);
        imageView = findViewById(R.id.articleItemImage);
        saveIcon = findViewById(R.id.saveForLaterIv);
        header = findViewById(R.id.header);

        // Added last, after the container has been looked up from the inflated contents.
        metadataContainer.addView(metadataView);
    }

    /**
     * Expects a non-null document; it calls getters on it with no check.
     */
    public void setDocument(Document document) {
        this.document = document;

        metadataView.setDocument(document);

        titleView.setText(document.getTitle());

        // The title must be set first, because the ellipsizer works on the title view and the
        // description view together.
        TitleSubtitleEllipsizer.ellipsize(titleView, descriptionView, document.getShortDescription(), 4, this);

        int height = getResources().getDimensionPixelSize(R.dimen.article_list_image_height);
        int width = getResources().getDimensionPixelSize(R.dimen.article_list_image_width);
        // Height goes in before width here. The URL is built even when the image view is hidden
        // below.
        String url = ImageUrls.imageUrl(document.getServerId(), height, width, ImageSizing.CROPPED_NORTH, "word_document");

        // The image is hidden only when the document has neither a square nor a regular image.
        if (!document.hasSquareImage() && !document.hasRegularImage()) {
            imageView.setVisibility(GONE);
        } else {
            ImageLoading.loadImage(imageView, url, null, new DispatchFunction0(9, this), new ActionLambda(10, this));
        }
    }

    /**
     * Passes the stored document, so a null is passed on if setDocument has not run yet.
     */
    public final void bindSaveIcon(FeedModuleType source) {
        listItemButton.setVisibility(GONE);
        saveIcon.setVisibility(VISIBLE);
        saveIcon.setDocument(document, source);
    }

    public void setHeader() {
        // The brand comes from the build's flavor name and is used to map the document into the
        // header's content model.
        BrandIdentity brandIdentity = BrandIdentity.fromFlavorName(BuildConfig.getBrandFlavor().flavorName);
        // An article row shows no format text in its header.
        header.bindItem(DocumentHeaderItemFactory.create(
                SearchMappers.toSearchContentV2(document, brandIdentity),
                AccountStateFactory.fromCatalogTier(document.getCatalogTier()),
                document.isUnlocked(), document.isCanonical(), null));
    }

    /**
     * While editing, the publisher icon, the list button and the save icon ignore taps. Leaving
     * edit mode turns them back on and hides the selection overlay. Entering edit mode does not
     * show the overlay.
     */
    public void setIsListInEditMode(boolean isInEditMode) {
        if (isInEditMode) {
            metadataView.publisherIcon.setClickable(false);
            listItemButton.setClickable(false);
            saveIcon.setClickable(false);
        } else {
            metadataView.publisherIcon.setClickable(true);
            listItemButton.setClickable(true);
            saveIcon.setClickable(true);
            selectionOverlay.selectionOverlayLayoutView.setVisibility(GONE);
        }
    }

    public ImageView getListItemButton() {
        return listItemButton;
    }

    public ListItemSelectionOverlay getListItemSelectionOverlay() {
        return selectionOverlay;
    }
}
