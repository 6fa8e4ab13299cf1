/*
 * Runs a carousel of documents in a RecyclerView. Each document gets a view type for articles, for
 * items that DocumentKinds.isPodcastOrAudiobook accepts, or for all others. onViewAttachedToWindow
 * measures each document view once and adds its width to totalItemsWidth. When the last document
 * attaches, it computes how many tombstone filler items cover the width that is left. getItemCount
 * and getItemViewType then place those tombstones after the documents. Bound views send clicks to
 * listeners that hold this adapter and the holder, and saveDocument logs the click and opens the
 * document.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SavedItemArticle;
import com.solvirel.app.ui.SavedItemWithProgress;

import java.util.HashSet;

public final class SavedCarouselAdapter extends BaseCarouselAdapter {
    /**
     * The view type for filler items placed after the last document. It is computed once, when the
     * class loads.
     */
    public static final int tombstoneViewType = AnalyticsTracker3.values(7).length;
    public final Fragment fragment;
    public final ContextBoundHandler trackingState;
    public final Document[] documents;
    public final String title;
    public final String source;
    public final ViewCacheViewModel viewCache;
    /**
     * Controls whether a document's checkmark is visible, and whether saveDocument marks an
     * article as in the library.
     */
    public final HashSet selectedDocuments = new HashSet();
    public final boolean isCarouselHeader;
    /** The carousel lists the recently read titles (its source is the recent_titles referrer), not the saved ones. */
    public final boolean showRecentTitles;
    /**
     * Has one flag per document. A flag is set once that document's width has been added to
     * totalItemsWidth.
     */
    public final boolean[] loadedFlags;
    public int totalItemsWidth = 0;
    /**
     * Stays at zero until the last document attaches, so getItemCount first reports documents
     * only.
     */
    public int tombstoneCount = 0;

    public SavedCarouselAdapter(Fragment fragment, ContextBoundHandler trackingState, CarouselData data, String source, ViewCacheViewModel viewCache) {
        this.fragment = fragment;
        this.trackingState = trackingState;
        this.documents = data.getDocuments();
        this.title = data.getTitle();
        this.source = source;
        this.showRecentTitles = "recent_titles".equals(source);
        this.viewCache = viewCache;
        this.loadedFlags = new boolean[this.documents.length];
        // The width sum starts with the padding on both sides. For example, 16px of padding gives
        // 32. The fragment must be attached to an activity here.
        this.totalItemsWidth = fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding) * 2;
        // The header type comes from aux data, defaults to the carousel id and is compared
        // ignoring case. When it is false, progress items get an unsave listener in
        // onBindViewHolder.
        this.isCarouselHeader = data.getAuxDataAsString("header_type", CarouselData.HeaderType.CAROUSEL.id).equalsIgnoreCase(CarouselData.HeaderType.CAROUSEL.id);
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getFooterCount() {
        return 0;
    }

    @Override
    public final void onItemShown(int position) {
        // Logs a view only when trackingState has a default and the position is a document, not a
        // tombstone.
        if (this.trackingState.hasDefault() && position < this.documents.length) {
            String analyticsId = this.documents[position].getAnalyticsId();
            RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) this.trackingState.info.pageViewProvider).getPageViewUUID(), analyticsId);
        }

    }

    @Override
    public final int getItemCount() {
        // Tombstones follow the documents. For example, 5 documents and 2 tombstones give 7 items.
        return this.documents.length + this.tombstoneCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position past the last document is a tombstone.
        if (position >= this.documents.length) {
            return tombstoneViewType;
        } else {
            Document document = this.documents[position];
            if (document.isArticle()) {
                return 0;
            } else {
                // Returns 3 for podcasts and audiobooks, which later get square thumbnails, and 2
                // for other non-article documents.
                return DocumentKinds.isPodcastOrAudiobook(document) ? 3 : 2;
            }
        }
    }

    /**
     * Logs the click whenever tracking allows it. It then opens the document, unless the activity
     * is unusable or the document is hidden.
     */
    public final void saveDocument(int position, boolean directReading) {
        Document document = this.documents[position];
        String analyticsId = document.getAnalyticsId();
        if (this.trackingState.hasDefault()) {
            RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider) this.trackingState.info.pageViewProvider).getPageViewUUID(), analyticsId);
        }

        UserAccountInfo userAccountInfo = UserManager2.instance.getAccountInfo();
        DocumentUtils.isThrottledOrRestricted(document, userAccountInfo);
        FragmentActivity activity = this.fragment.getActivity();
        // Skips the dialog and the launch when the activity is missing, changing configuration,
        // destroyed or finishing.
        if (activity != null && !activity.isChangingConfigurations() && !GeneralUtils.isDestroyedOrFinishing(activity)) {
            // A hidden document shows an offline error dialog instead of opening.
            if (DocumentUtils.isHiddenFromUser(document)) {
                com.solvirel.app.ui.dialogs.ErrorDialog.show(R.string.youre_offline, R.string.try_again_connection_failure, activity.getSupportFragmentManager(), "SaveForLaterAdapter");
            } else {
                // An article that is not selected is marked as in the library before it launches.
                if (document.isArticle() && !this.selectedDocuments.contains(document)) {
                    document.setInLibrary(true);
                }

                // The launcher receives the carousel title as its title, the source as its
                // referrer and the caller's directReading flag.
                DocumentLauncher documentLauncher = DocumentLauncher.create(activity);
                documentLauncher.setDocument(document);
                documentLauncher.title = this.title;
                documentLauncher.referrer = this.source;
                documentLauncher.directReading = directReading;
                documentLauncher.launch();
            }

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedCarouselViewHolder holder = (SavedCarouselViewHolder) viewHolder;
        int itemViewType = holder.getItemViewType();
        View checkmark = holder.checkmark;
        // A tombstone has no document, so binding stops before documents is read.
        if (itemViewType == tombstoneViewType) {
            return;
        }

        Document document = this.documents[position];
        boolean isSelected = this.selectedDocuments.contains(document);
        if (checkmark != null) {
            checkmark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        if (holder.titleView != null)
            holder.titleView.setText(document.getTitle());
        // One listener, with mode 0, serves the checkmark. Each item view gets its own listener
        // instances with other modes.
        SavedCarouselClickListener clickListener = new SavedCarouselClickListener(this, holder, 0);
        if (checkmark != null) {
            checkmark.setOnClickListener(clickListener);
        }

        int bindViewType = holder.getItemViewType();
        View itemView = holder.itemView;
        if (bindViewType == 0) {
            SavedItemArticle article = (SavedItemArticle) itemView;
            article.setArticle(document);
            article.setOnClickListener(new SavedCarouselClickListener(this, holder, 1));
            article.setOnUnsaveClickListener(new SavedCarouselClickListener(this, holder, 2));
            // Binds cache updates for this document's server id to the fragment's view lifecycle.
            // onViewRecycled releases the binding.
            this.viewCache.bind(document.getServerId(), this.fragment.getViewLifecycleOwner(), new ViewUpdater(4, article), holder);
            article.setOnThumbnailLongClickListener(new ThumbnailPositionListener(this, 0));
        } else {
            SavedItemWithProgress progressItem = (SavedItemWithProgress) itemView;
            progressItem.setDocument(document);
            // Type 3 items switch to a square thumbnail with fixed height.
            if (holder.getItemViewType() == 3) {
                progressItem.setThumbnailAspectRatioType(AspectRatioType.SQUARE_FIXED_HEIGHT);
            }

            progressItem.setOnClickThumbnailListener(new SavedCarouselItemClickListener(this, holder, 0));
            progressItem.setOnClickMetadataListener(new SavedCarouselItemClickListener(this, holder, 1));
            if (!this.isCarouselHeader) {
                progressItem.setOnUnsaveClickListener(new SavedCarouselClickListener(this, holder, 3));
            }
            // Uses the same cache binding as articles, but the ViewUpdater targets the progress
            // item.
            this.viewCache.bind(document.getServerId(), this.fragment.getViewLifecycleOwner(), new ViewUpdater(5, progressItem), holder);
            progressItem.setOnThumbnailLongClickListener(new ThumbnailPositionListener(this, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tombstones and documents inflate different layouts. The parent is not attached here,
        // because RecyclerView attaches the views itself.
        if (viewType == tombstoneViewType) {
            View tombstoneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_carousel_tombstone_item, parent, false);
            return new SavedCarouselViewHolder(tombstoneView);
        } else {
            // View type 0 (an article, getItemViewType) takes the article layout.
            View itemView = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_carousel_item_article_layout, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_carousel_item_layout, parent, false);
            return new SavedCarouselViewHolder(itemView);
        }
    }

    // Fills the remaining carousel width with tombstone items once the last document is attached
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        SavedCarouselViewHolder holder = (SavedCarouselViewHolder) viewHolder;
        int parentWidth = this.recyclerView.getMeasuredWidth();
        // Runs only while the measured items are narrower than the list, only for document views,
        // and only before tombstones exist, so the filler count is computed at most once.
        if (this.totalItemsWidth < parentWidth && holder.getItemViewType() != tombstoneViewType && this.tombstoneCount == 0) {
            int position = holder.getAdapterPosition();
            // The flag stops a view that scrolls back into place from adding its width a second
            // time.
            if (!this.loadedFlags[position]) {
                // An UNSPECIFIED spec lets the view report its natural width without any limit
                // from the parent.
                int viewSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(viewSpec, viewSpec);
                // Margins count toward the width; the layout params must be androidx.recyclerview.widget.RecyclerView.LayoutParams
                this.totalItemsWidth += holder.itemView.getMeasuredWidth() + ((androidx.recyclerview.widget.RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin + ((androidx.recyclerview.widget.RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin;
                this.loadedFlags[position] = true;
            }

            // Filler is computed only when the last document attaches, after every document width
            // before it has been counted.
            if (position == this.documents.length - 1) {
                int remainingWidth = parentWidth - this.totalItemsWidth;
                View view = LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.saved_carousel_tombstone_item, this.recyclerView, false);
                // Divides the remaining width by the tombstone width plus its margins and rounds
                // up. For example, a 1000px list with 760px used and tombstones of 100 + 10 + 10
                // gives ceil(240 / 120) = 2. A negative remainder becomes 0. The count depends on
                // the tombstone layout giving a fixed pixel width.
                this.tombstoneCount = Math.max(0, (int) Math.ceil((double) remainingWidth / (double) (view.getLayoutParams().width + ((androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin + ((androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin)));
                // The list is laying out its items here, where no change may be reported, so the
                // new item count is reported once the layout is done
                this.recyclerView.post(this::notifyDataSetChanged);
            }
        }

    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SavedCarouselViewHolder holder = (SavedCarouselViewHolder) viewHolder;
        super.onViewRecycled(holder);
        // Releases the view cache binding that onBindViewHolder made, so a recycled holder no
        // longer receives updates for its old document.
        this.viewCache.unbind(holder);
        // Clears the thumbnail model on both kinds of document view. A tombstone has no thumbnail.
        if (holder.getItemViewType() == 0) {
            ((SavedItemArticle) holder.itemView).setThumbnailModel(null);
        } else if (holder.getItemViewType() != tombstoneViewType) {
            ((SavedItemWithProgress) holder.itemView).setThumbnailModel(null);
        }

    }
}
