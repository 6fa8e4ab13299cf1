/*
 * Binds one search result row in a recycled list, choosing its layout by which of the result's
 * document, collection, user or interest is set. bind stores the item, works out whether the row
 * sits on the overview page or on a results tab, hides every optional view through resetViews,
 * then calls one bind method that shows only its own views and sets the row's click listener. The
 * overview flag is shared state read by the size helpers, so bind sets it before any of them run.
 * Every click listener extends ItemClickListener, which logs the search click before the subclass
 * opens the target screen.
 */
package com.solvirel.app.search.holders;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.api.Routes;
import com.solvirel.api.models.Collection2;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Interest;
import com.solvirel.api.models.SearchResultType;
import com.solvirel.api.models.User;
import unnamed.Logger;
import com.solvirel.app.analytics.Analytics;
import com.solvirel.app.discover_modules.ModuleOpener;
import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.app.library.CollectionLauncher;
import com.solvirel.app.navigation.Navigator;
import com.solvirel.app.ratings_reviews.RatingView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.BaseSearchFragment;
import com.solvirel.app.search.SearchAdapter;
import com.solvirel.app.search.SearchResultItem;
import com.solvirel.app.ui.DocumentOpener;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.app.ui.RestrictionsBinder;
import com.solvirel.app.ui.RoundedImageView;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.SummaryHelper;
import com.solvirel.app.ui.ThumbnailView;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;
import com.solvirel.app.util.ArticleTextUtils;
import com.solvirel.app.util.CollectionOpener;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.DurationFormatter;
import com.solvirel.app.util.ImageRequests.ThumbnailRequestBuilder;
import com.solvirel.app.util.ImageUrlUtils;
import com.solvirel.app.util.UserOpener;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;

public class SearchItemViewHolder extends BaseSearchViewHolder {

    private View itemContainer;
    private View imageContainer;
    /**
     * Package-visible, unlike most views here; bindDocument also hands it to DocumentOpener as the
     * shared view for the opening transition.
     */
    ThumbnailView thumbnail;
    private ImageView collectionImage;

    private RoundedImageView interestImage;
    private View profileContainer;

    private TextView titleText;
    private View textContainer;
    private TextView subtitleText;
    private TextView metaText;
    /**
     * Shown only for article documents by bindArticle; every reset hides it again.
     */
    public final ArticleMetadataView articleMetadataView;

    private TextView summaryText;

    private UploadedByView uploadedBy;

    private SaveIcon saveIcon;
    private RatingView ratingView;
    private RestrictionsBinder restrictionsBinder;
    private SummaryHelper summaryMetadataBinder;

    /**
     * Read by getThumbnailWidth, getThumbnailHeight and getUserImageRadius, so it must be current
     * before any bind method sizes an image.
     */
    private boolean isOverviewMode = false; //whether the item is displayed on the overview or tab page

    /**
     * Integer formatter for the default locale at construction, used for page and view counts;
     * 1234 would show as "1,234" under a US locale.
     */
    private NumberFormat numberFormat;

    /**
     * The last item passed to bind that had a result. ItemClickListener reads it at click time for
     * analytics, and the curated-collection listener reads it for its content source. A null or
     * empty item does not clear it.
     */
    SearchResultItem item;


    /**
     * Looks up each child view once, so later binds only toggle visibility and set content. The
     * summary helper is given both summaryText and metaText, so metaText is written by that helper
     * as well as directly by the meta methods.
     */
    public SearchItemViewHolder(View v, BaseSearchFragment fragment) {
        super(v, fragment);
        numberFormat = NumberFormat.getIntegerInstance();
        itemContainer = v.findViewById(R.id.itemContainer);
        imageContainer = v.findViewById(R.id.imageContainer);
        thumbnail = (ThumbnailView) v.findViewById(R.id.imageThumbnail);
        collectionImage = (ImageView) v.findViewById(R.id.imageCollection);
        interestImage = (RoundedImageView) v.findViewById(R.id.roundedImage);

        profileContainer = v.findViewById(R.id.profileContainer);

        titleText = (TextView) v.findViewById(R.id.textTitle);
        textContainer = v.findViewById(R.id.textContainer);
        subtitleText = (TextView) v.findViewById(R.id.textSubtitle);
        metaText = (TextView) v.findViewById(R.id.textMeta);
        articleMetadataView = (ArticleMetadataView) v.findViewById(R.id.articleMetadataView);

        summaryText = (TextView) v.findViewById(R.id.summaryOfPrefix);

        uploadedBy = (UploadedByView) v.findViewById(R.id.uploadedBy);

        saveIcon = (SaveIcon) v.findViewById(R.id.saveForLaterIv);
        // RatingView wraps the llRating container instead of being a view itself, and is cleared
        // through its own reset.
        ratingView = new RatingView(v.findViewById(R.id.llRating));

        DocumentRestrictionsView documentRestrictionsView = (DocumentRestrictionsView) v.findViewById(R.id.documentRestrictions);
        restrictionsBinder = new RestrictionsBinder(documentRestrictionsView);
        summaryMetadataBinder = new SummaryHelper(summaryText, metaText);
    }

    /**
     * Picks one branch in priority order: document, then collection, then user, then interest; a
     * result carrying several shows only the first. If none is set, the row stays blank after the
     * reset and keeps the click listener from its previous bind.
     */
    @Override
    public void bind(final SearchResultItem item) {

        // A recycled holder can be handed a null item or an item without a result; such a row is
        // reset and left without a click action before returning.
        if (item == null || item.getResult() == null) {
            Logger.error("SearchItemViewHolder", "data for item is null");
            resetViews();
            itemContainer.setOnClickListener(null);
            return;
        }
        this.item = item;

        // isOverviewMode
        if (item.getMeta() != null) {
            // A meta type equal to "results" means a results tab, so the flag becomes false; any
            // other type, including null, gives overview mode. With no meta at all, the field
            // keeps its earlier value: false for a fresh holder, otherwise the mode of the last
            // bound item.
            isOverviewMode = !SearchResultType.results.name().equals(item.getMeta().getType());
        }

        final Document document = item.getResult().getDocument();
        final Collection2 collection = item.getResult().getCollection();
        final User user = item.getResult().getUser();
        final Interest interest = item.getResult().getInterest();

        // Runs after the mode is known and before any branch, because each bind method only
        // switches its own views on and relies on everything else being hidden.
        resetViews();

        if (document != null) {
            if (document.isArticle()) {
                bindArticle(document);
            } else {
                bindDocument(document);
            }
            // Meta and restrictions are applied to articles as well as other documents; outside
            // overview mode bindDocumentMeta itself skips articles.
            bindDocumentMeta(isOverviewMode, document);

            bindDocumentRestrictions(document);

        } else if (collection != null) {
            // Trusted-source and curated collections share the featured layout;
            // bindCuratedCollection then tells the two apart for image, subtitle and click target.
            if (collection.isTrustedSource() || collection.isCurated()) {
                bindCuratedCollection(collection);
            } else {
                bindCollection(collection);
            }

        } else if (user != null) {
            // Publishers and publications both go to bindPublisher, which separates them only when
            // the row is clicked.
            if (user.isPrimaryContributionTypePublisherOrPublication()) {
                bindPublisher(user);
            } else {
                bindUser(user);
            }
        } else if (interest != null) {
            bindInterest(interest, item.getResult().getInterestSubtitle());
        }

    }


    /**
     * Returns every optional view to its hidden default so a recycled row shows nothing from the
     * item it held before.
     */
    private void resetViews() {
        imageContainer.setVisibility(View.GONE);
        thumbnail.setVisibility(View.GONE);
        collectionImage.setVisibility(View.GONE);
        interestImage.setVisibility(View.GONE);
        profileContainer.setVisibility(View.GONE);
        articleMetadataView.setVisibility(View.GONE);
        saveIcon.setVisibility(View.GONE);

        restrictionsBinder.reset();

        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        uploadedBy.setVisibility(View.GONE);

        summaryMetadataBinder.reset();

        metaText.setVisibility(View.GONE);

        ratingView.reset();

        //set padding, text color
        subtitleText.setTextColor(fragment.getResources().getColor(R.color.asbestos));

        int paddingSize = fragment.getResources().getDimensionPixelOffset(R.dimen.list_grid_spacing_small);
        textContainer.setPadding(0, paddingSize, paddingSize, paddingSize);
    }

    /**
     * Writes metaText as the comma-joined interest names, but only when the document has a
     * non-empty first author or publisher name and a non-null interest list; otherwise it writes
     * an empty string. It does not change visibility, so callers show metaText first.
     */
    private void bindAuthorsText(Document document) {
        if (TextUtils.isEmpty(document.getFirstAuthorOrPublisherName())) {
            metaText.setText("");
        } else if (document.getInterestNames() != null) {
            metaText.setText(TextUtils.join(", ", document.getInterestNames()));
        } else {
            metaText.setText("");
        }
    }

    /**
     * In overview mode only sheet music and canonical summaries get meta text. On a results tab,
     * every non-article document gets a rating, and metaText shows the first matching case:
     * audiobook runtime, sheet music interests, summary metadata, page count, series size, or
     * empty.
     */
    private void bindDocumentMeta(boolean isOverviewMode, final Document document) {
        if (isOverviewMode) {
            if (document.isSheetMusic()) {
                metaText.setVisibility(View.VISIBLE);
                bindAuthorsText(document);
            } else if (document.isCanonicalSummary()) {
                summaryMetadataBinder.bindOverviewMetadata();
            }
        } else if (!document.isArticle()) {
            ratingView.bind(document);
            metaText.setVisibility(View.VISIBLE);
            // Needs both the audiobook flag and a non-null audiobook object, because the runtime
            // is read from that object.
            if (document.isAudioBook() && document.getAudiobook() != null) {
                metaText.setText(DurationFormatter.format(fragment.getResources(), document.getAudiobook().getRuntime()));
            } else if (document.isSheetMusic()) {
                bindAuthorsText(document);
            } else if (document.isCanonicalSummary()) {
                summaryMetadataBinder.bindMetadata(document);
            } else if (!document.isCanonical()) {
                metaText.setText(fragment.getResources().getQuantityString(R.plurals.num_pages, document.getFullDocPageCount(),
                    numberFormat.format(document.getFullDocPageCount())));
            } else if (document.getSeriesCollection() != null) {
                metaText.setText(fragment.getResources().getQuantityString(R.plurals.num_items, document.getSeriesCollection().getDocumentCount(),
                        document.getSeriesCollection().getDocumentCount()));
            } else {
                metaText.setText("");
            }
        }
    }

    private void bindDocumentRestrictions(Document document) {
        restrictionsBinder.bind(document);
    }

    /**
     * Lays out an article row: text only, with no thumbnail, the article metadata view, title and
     * short description.
     */
    private void bindArticle(final Document document) {

        int paddingSize = fragment.getResources().getDimensionPixelOffset(R.dimen.list_grid_spacing_small);
        textContainer.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        articleMetadataView.setVisibility(View.VISIBLE);
        articleMetadataView.setDocument(document);
        subtitleText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(document.getTitle());
        subtitleText.setText(document.getShortDescription());

        saveIcon.setDocument(document, Analytics.Screens.Page.search_result_page);

        int maxLines = fragment.getResources().getInteger(R.integer.module_article_max_title_subtitle_text_lines);
        // Runs after both texts are set, so it can work on the final title and description under
        // the shared line limit from resources.
        ArticleTextUtils.applyArticleText(titleText, subtitleText, document.getShortDescription(), maxLines);

        // Opens without shared views, unlike bindDocument, because an article row shows no
        // thumbnail to carry into the next screen.
        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                DocumentOpener.Builder.with(fragment.getActivity())
                        .setDocument(document)
                        .setSource("search")
                        .open();
            }
        });
    }

    /**
     * Lays out a non-article document with a thumbnail sized for the current mode, a title, and
     * one subtitle line chosen by document kind.
     */
    private void bindDocument(final Document document) {
        imageContainer.setVisibility(View.VISIBLE);
        thumbnail.setVisibility(View.VISIBLE);
        //set image size
        int width = getThumbnailWidth(true);
        int height;
        // Square thumbnails reuse the width as height; if the tab thumbnail width resolved to
        // 120px, the square image would be 120 by 120 rather than using the tab height dimension.
        if (DocumentTextUtils.isSquareThumbnail(document)) {
            height = width;
        } else {
            height = getThumbnailHeight();
        }
        thumbnail.setThumbnailSize(width, height);
        thumbnail.setDocumentWithDefaults(document);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(document.getTitle());

        // Subtitle precedence: summary-of text for canonical summaries, author name for non-UGC
        // documents (hidden when that name is empty), uploader for UGC, and the read count when
        // none of these flags hold.
        if (document.isCanonicalSummary()) {
            summaryMetadataBinder.bindSummaryOf(document);
        } else if (document.isNonUgc()) {
            String authorName = document.getFirstAuthorOrPublisherName();
            if (!TextUtils.isEmpty(authorName)) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(authorName);
            }
        } else if (document.isUgc()) {
            ratingView.reset();
            uploadedBy.setVisibility(View.VISIBLE);
            uploadedBy.setUsername(document.getFirstAuthorOrPublisherName());
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            // The read count picks the plural form and is formatted for display, so 1500 reads
            // would fill the num_views string with "1,500".
            subtitleText.setText(fragment.getResources().getQuantityString(R.plurals.num_views, document.getReadsCount(), numberFormat.format(document.getReadsCount())));
        }

        saveIcon.setDocument(document, Analytics.Screens.Page.search_result_page);

        // The thumbnail is passed as a shared view so the document screen can animate from it.
        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                DocumentOpener.Builder.with(fragment.getActivity())
                        .setDocument(document)
                        .setSharedViews(new View[]{thumbnail})
                        .setSource("search")
                        .open();
            }
        });
    }

    /**
     * Lays out a plain user collection with a square cover image, the title and the item count.
     */
    private void bindCollection(final Collection2 collection) {
        imageContainer.setVisibility(View.VISIBLE);
        collectionImage.setVisibility(View.VISIBLE);
        //set image size
        int width = getThumbnailWidth(false);
        ViewGroup.LayoutParams lp = collectionImage.getLayoutParams();
        lp.width = width;
        lp.height = width;
        collectionImage.setLayoutParams(lp);

        final int localThumbnailSize = itemContainer.getContext().getResources()
            .getDimensionPixelSize(R.dimen.carousel_collection_size);

        // An empty collection cancels any Picasso request still pending for this recycled image
        // view, so a late load from an earlier row cannot replace the empty-collection drawable.
        boolean isEmpty = collection.getDocumentCount() == 0;
        if (isEmpty) {
            Picasso.with(collectionImage.getContext()).cancelRequest(collectionImage);
            collectionImage.setImageResource(R.drawable.empty_collection);
        } else {
            // The image is requested at the carousel collection size and cropped, while the view's
            // own size comes from the layout params set above.
            ImageUrlUtils.loadThumbnail(new ThumbnailRequestBuilder(collectionImage, collection.getServerId(),
                    localThumbnailSize, localThumbnailSize, "document_collection")
                    .setCropped(true)
                    .build());
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(collection.getTitle());

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(fragment.getResources().getQuantityString(R.plurals.num_items,
                collection.getDocumentCount(), collection.getDocumentCount()));

        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CollectionOpener.open(fragment.getActivity(), collection);
            }
        });
    }

    /**
     * Shows the profile container at the square thumbnail size for the current mode; width is the
     * size passed to the image load, which can differ from the container size.
     */
    private void bindUserImage(final User user, int width, int radius) {
        imageContainer.setVisibility(View.VISIBLE);
        profileContainer.setVisibility(View.VISIBLE);

        //set container size
        int size = getThumbnailWidth(false);
        ViewGroup.LayoutParams lp = profileContainer.getLayoutParams();
        lp.width = size;
        lp.height = size;
        profileContainer.setLayoutParams(lp);

        ImageUrlUtils.loadUserImage(profileContainer, user, radius, ImageUrlUtils.ImageScaleMode.CROPPED, width, false);

    }

    /**
     * Regular users get a rounded image whose radius depends on the mode, their name, and their
     * primary contribution type as subtitle.
     */
    private void bindUser(final User user) {
        bindUserImage(user, getThumbnailWidth(false), getUserImageRadius());

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(user.getNameOrUsername());

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(DocumentTextUtils.getContributionTypeName(user.getPrimaryContributionType()));

        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                UserOpener.open(fragment.getActivity(), user);
            }
        });
    }

    /**
     * Publishers use a fixed image width from resources and a radius of 0 instead of the
     * mode-based size and rounded corners.
     */
    private void bindPublisher(final User user) {
        //set image size
        int width = fragment.getResources().getDimensionPixelSize(R.dimen.search_publisher_image_width_height);
        bindUserImage(user, width, 0);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(user.getNameOrUsername());

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(DocumentTextUtils.getContributionTypeName(user.getPrimaryContributionType()));

        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Publications open as a module by server id; other publishers open their user
                // profile.
                if (user.isPrimaryContributionTypePublication()) {
                    ModuleOpener.open(fragment.getActivity(), false, user.getServerId());
                } else {
                    UserOpener.open(fragment.getActivity(), user);
                }

            }
        });
    }

    /**
     * The second argument is the result's interest subtitle, shown as the row subtitle.
     */
    private void bindInterest(final Interest interest, String query) {
        imageContainer.setVisibility(View.VISIBLE);
        interestImage.setVisibility(View.VISIBLE);
        interestImage.setBorderColor(R.color.snow);
        int imageSize = fragment.getResources().getDimensionPixelSize(R.dimen.search_interest_image_size);
        String imageUrl = ImageUrlUtils.interestImageUrl(imageSize, imageSize, interest);
        // The snow colour is the placeholder until the image loads, matching the border colour set
        // above.
        Picasso.with(interestImage.getContext())
            .load(imageUrl).placeholder(R.color.snow).into(interestImage);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(interest.getTitle());

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(query);

        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ModuleOpener.open(fragment.getActivity(), interest);
            }
        });
    }

    /**
     * Lays out a trusted-source or curated collection: square image, title, and a subtitle that is
     * either the featured label or the curator's name.
     */
    private void bindCuratedCollection(final Collection2 collection) {
        imageContainer.setVisibility(View.VISIBLE);
        collectionImage.setVisibility(View.VISIBLE);
        //set image size
        int size = getThumbnailWidth(false);
        ViewGroup.LayoutParams lp = collectionImage.getLayoutParams();
        lp.width = lp.height = size;

        collectionImage.setLayoutParams(lp);

        final int localThumbnailSize = itemContainer.getContext().getResources()
            .getDimensionPixelSize(R.dimen.carousel_collection_size);

        // Trusted sources load the same cropped collection thumbnail as plain collections; curated
        // ones load the collection's wide image type through a built URL.
        if (collection.isTrustedSource()) {
            ImageUrlUtils.loadThumbnail(new ThumbnailRequestBuilder(collectionImage, collection.getServerId(),
                    localThumbnailSize, localThumbnailSize, "document_collection")
                    .setCropped(true)
                    .build());
        } else {
            String url = ImageUrlUtils.collectionImageUrl(collection.getServerId(), localThumbnailSize,
                    localThumbnailSize, collection.getWideImageServerTypeName(), ImageUrlUtils.ImageScaleMode.CROPPED);
            Picasso.with(fragment.getContext())
                .load(url).into(collectionImage);
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(collection.getTitle());

        subtitleText.setVisibility(View.VISIBLE);
        if (collection.isTrustedSource()) {
            subtitleText.setText(R.string.search_featured);
        } else {
            User collectionUser = collection.getCreator();
            subtitleText.setText(fragment.getResources().getString(R.string.curated_by_x,
                    collectionUser.getNameOrUsername()));
        }

        itemContainer.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The analytics source is built at click time from the content type of the
                // currently stored item.
                String source = Analytics.contentSource.getSource(Analytics.contentSource.Location.search,
                        item.getResult().getContentType());
                // Trusted sources go through CollectionLauncher with that source; curated
                // collections open a modules screen for the collection's module URL, carrying the
                // collection along.
                if (collection.isTrustedSource()) {
                    CollectionLauncher.launch(collection, fragment.getActivity(), source);
                } else {
                    Intent intent = new ModulesActivity.Builder(fragment.getActivity(),
                            Routes.ModuleUrls.getModuleUrl(collection.getServerId()))
                            .setCollection(collection).build();
                    Navigator.startActivity(fragment.getActivity(), intent, false);
                }
            }
        });
    }


    /**
     * Chooses one of four dimensions by page mode and by whether the image is a document thumbnail
     * or a square collection or profile image.
     */
    private int getThumbnailWidth(boolean isDocument) {
        Resources res = fragment.getResources();
        if (isOverviewMode) {
            return isDocument ? res.getDimensionPixelSize(R.dimen.search_overview_doc_thumb_width) :
                    res.getDimensionPixelSize(R.dimen.search_overview_img_width);
        } else {
            return  isDocument ? res.getDimensionPixelSize(R.dimen.search_tab_doc_thumb_width) :
                    res.getDimensionPixelSize(R.dimen.search_tab_img_width);
        }
    }

    /**
     * Document thumbnail height for the current mode; bindDocument skips it when the thumbnail is
     * square.
     */
    private int getThumbnailHeight() {
        Resources res = fragment.getResources();
        return isOverviewMode ? res.getDimensionPixelSize(R.dimen.search_overview_doc_thumb_height) :
                res.getDimensionPixelSize(R.dimen.search_tab_doc_thumb_height);

    }

    /**
     * Corner radius for regular user images, chosen by the current mode.
     */
    private int getUserImageRadius() {
        Resources res = fragment.getResources();
        return isOverviewMode ? res.getDimensionPixelSize(R.dimen.search_overview_user_img_radius) :
                res.getDimensionPixelSize(R.dimen.search_tab_user_img_radius);
    }

    /**
     * Base listener for every row click; each subclass calls super.onClick first, so the click is
     * logged before navigation starts.
     */
    class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Logs only for rows of the plain item view type, reading query, position and search
            // id from the stored item.
            if (item != null && SearchAdapter.ViewType.VIEW_TYPE_ITEM.ordinal() == item.getViewType()) {
                Analytics.searchResults.logSearchResultClick(false, item.getQuery(), item.getPosition(),
                        item.getSearchId());
            }
        }
    }
}
