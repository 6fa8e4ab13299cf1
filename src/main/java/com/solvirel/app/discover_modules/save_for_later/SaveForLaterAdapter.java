/*
 * Feeds a carousel of saved documents, picking an article cell, a square cell or a default cell
 * for each document, and appends placeholder tombstone items so a short list still fills the
 * carousel's width. As document views attach, onViewAttachedToWindow adds their measured widths to
 * occupiedWidth. When the last document attaches, it derives tombstoneCount and posts a full
 * refresh, which grows getItemCount. Clicks go through openItem, which checks offline state and
 * access before firing an ArticleEvent. Unsave clicks go through a confirmation dialog that
 * records the document in unsavedDocuments and rebinds it with an overlay, while
 * fetchReadingProgress updates progress from the server and rebinds the changed positions.
 */
package com.solvirel.app.discover_modules.save_for_later;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.Logger;
import com.solvirel.app.SessionManager;
import com.solvirel.app.analytics.tracking.Analytics;
import com.solvirel.app.analytics.tracking.TrackingConstants;
import com.solvirel.app.common.ActivityUtils;
import com.solvirel.app.common.FormatUtils;
import com.solvirel.app.db.Database;
import com.solvirel.app.db.DatabaseTasks;
import com.solvirel.app.discover_modules.DiscoverModuleCallbacks;
import com.solvirel.app.discover_modules.DiscoverTrackingContext;
import com.solvirel.app.discover_modules.SaveForLaterCellType;
import com.solvirel.app.library.RemoveFromLibraryTask;
import com.solvirel.app.purchase.PurchaseHelper;
import com.solvirel.app.recycler.TrackingAdapter;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ArticleEvent;
import com.solvirel.app.ui.SavedItemArticle;
import com.solvirel.app.ui.SavedItemWithProgress;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.ui.dialogs.ErrorDialog;
import com.solvirel.app.ui.dialogs.RemoveFromLibraryDialog;
import com.solvirel.app.util.DocumentHelper;
import com.solvirel.presentation.thumbnail.AspectRatioType;

import component.TextView;

import core.shared.api.ApiCallback;
import core.shared.api.ApiClient;
import core.shared.api.ApiError;
import core.shared.api.Endpoints;
import unnamed.CarouselData;
import core.shared.api.models.Document;
import core.shared.api.models.OverflowViewHolder;
import core.shared.api.models.ProgressResponse;
import core.shared.domain.access.AccessState;
import core.shared.ui.thumbnail.ThumbnailLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter for the saved items carousel.
 */
public final class SaveForLaterAdapter extends TrackingAdapter<SaveForLaterAdapter.SaveForLaterItemViewHolder> {

    /**
     * Equals the number of cell types, so it sits one past the highest ordinal and cannot clash
     * with a document cell: with three cell types, documents use 0 to 2 and tombstones use 3.
     */
    private static final int tombstoneViewType = SaveForLaterCellType.values().length;

    protected final Fragment fragment;
    /**
     * Index i of this array is adapter position i, and positions from documents.length on are
     * tombstones. Progress updates and library flags change these documents in place.
     */
    protected final Document[] documents;
    protected final String title;
    protected final DiscoverModuleCallbacks.ItemListener listener;
    protected final String source;

    /**
     * Documents removed from the library while this adapter lives. Membership uses Document's
     * equals and hashCode; it shows the overlay on bind and keeps openItem from marking an article
     * saved again.
     */
    private final Set<Document> unsavedDocuments = new HashSet<>();
    private final int sectionPosition;
    private final DiscoverTrackingContext trackingContext;
    private ThumbnailLoader thumbnailLoader;

    /*
    * Width taken so far by the measured items plus the carousel's start and end padding.
    * Used to work out how many tombstones are needed to fill the rest of the RecyclerView.
    * */
    private int occupiedWidth = 0;

    /*
    * Marks the positions whose item views were already measured, so each one is measured only once.
    * */
    private final boolean[] measuredPositions;

    /**
     * Stays 0 until the last document view attaches, then holds the number of filler items
     * appended after the documents.
     */
    private int tombstoneCount = 0;

    public SaveForLaterAdapter(Fragment fragment, DiscoverTrackingContext trackingContext, CarouselData module,
                               DiscoverModuleCallbacks.ItemListener itemListener, String source, int position,
                               ThumbnailLoader thumbnailLoader) {
        this.fragment = fragment;
        this.trackingContext = trackingContext;
        documents = module.getDocuments();
        title = module.getTitle();
        listener = itemListener;
        this.source = source;
        sectionPosition = position;
        this.thumbnailLoader = thumbnailLoader;
        measuredPositions = new boolean[documents.length];

        // Starts with the padding on both sides, e.g. a 16px padding gives 32. The fragment must
        // be attached here, since its activity's resources are read.
        occupiedWidth = fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding) * 2;
    }

    /**
     * Passes no transition view, so openItem sets no shared views.
     */
    private void onItemClicked(int position, boolean fromThumbnail) {
        openItem(position, fromThumbnail, null);
    }

    /**
     * Reloads the document by server id through DatabaseTasks, then asks for confirmation. Only a
     * confirmed dialog removes it, shows a toast, clears its library flag, adds it to
     * unsavedDocuments and rebinds position so the overlay appears.
     */
    private void confirmRemoveFromLibrary(int position) {
        DatabaseTasks.runWithCallback(new DatabaseTasks.Task<Document>() {

            @Override
            public Document loadDocument() {
                // position is the adapter position read when the unsave button was clicked.
                final Document doc = documents[position];
                return DocumentHelper.toDocument(Database.getInstance().getDocument(doc.getServerId()));
            }

            @Override
            public void onDocumentLoaded(final Document document) {
                final FragmentActivity activity = fragment.getActivity();
                // The load finishes later, so by then the fragment may have lost its activity or
                // the activity may be closing; no dialog is shown in that case.
                if (activity == null || ActivityUtils.isActivityFinishing(activity)) {
                    return;
                }

                RemoveFromLibraryDialog dialog = new RemoveFromLibraryDialog();
                dialog.show(activity, (resultCode, bundle) -> {
                    // 801 is the result the dialog reports when the removal is confirmed
                    if (resultCode != 801) {
                        return;
                    }

                    // The database removal is handed to DatabaseTasks, and the toast and overlay
                    // update below go ahead without waiting for it.
                    DatabaseTasks.run(() -> new RemoveFromLibraryTask(Database.getInstance())
                            .run(document, TrackingConstants.SnapshotType.my_library));

                    ToastHelper.show(R.string.removed_from_library, 0);

                    document.setInLibrary(false);
                    // The set receives the reloaded copy, so the overlay check in onBindViewHolder
                    // finds documents[position] only through Document equality.
                    unsavedDocuments.add(document);
                    notifyItemChanged(position);
                }, new Document[]{document});
            }
        });
    }

    /**
     * Inflates a throwaway tombstone against the RecyclerView only to read its layout params,
     * summing the declared width and the left and right margins. The layout therefore needs a
     * fixed pixel width for the sum to be a real size.
     */
    private int getTombstoneWidth() {
        View tombstoneLayout = LayoutInflater
                .from(recyclerView.getContext())
                .inflate(R.layout.saved_carousel_tombstone_item, recyclerView, false);

        return (
                ((RecyclerView.LayoutParams) tombstoneLayout.getLayoutParams()).width +
                        ((RecyclerView.LayoutParams) tombstoneLayout.getLayoutParams()).leftMargin +
                        ((RecyclerView.LayoutParams) tombstoneLayout.getLayoutParams()).rightMargin
        );
    }

    @Override
    public int getItemCount() {
        // Documents plus tombstones: 3 documents and 2 tombstones give 5, with positions 3 and 4
        // as tombstones.
        return (documents.length + tombstoneCount);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= documents.length) {
            return tombstoneViewType;
        }

        final Document document = documents[position];
        // The article check wins over the square check. The returned ordinal picks the layout in
        // onCreateViewHolder and the aspect ratio in onBindViewHolder.
        if (document.isArticle()) {
            return SaveForLaterCellType.ARTICLE_CELL_IN_SAVED.ordinal();
        } else if (FormatUtils.isSquare(document)) {
            return SaveForLaterCellType.OTHER_CELL_SQUARE_TYPE_IN_SAVED.ordinal();
        } else {
            return SaveForLaterCellType.OTHER_CELL_TYPE_IN_SAVED.ordinal();
        }
    }

    @Override
    public void trackImpression(int position) {
        // The position bound skips tombstones, which have no document to log.
        if (trackingContext.isEnabled() && position < documents.length) {
            String analyticsId = documents[position].getAnalyticsId();
            Analytics.logItemImpression(trackingContext.getScreen().getName(), analyticsId);
        }
    }

    /**
     * Fetches the reading progress from the server and updates every {@link Document} whose
     * progress is missing or has a different timestamp, notifying the UI of the changed items.
     */
    public void fetchReadingProgress() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            Logger.warn("SaveForLaterAdapter", "user is not logged in - will not fetch reading progress" +
                    " from api");
            return;
        }

        ApiClient.fromEndpoint(Endpoints.ReadingProgress.create()).enqueue(new ApiCallback<ProgressResponse>() {
            @Override
            public void onFailure(ApiError error) {
                Logger.error("SaveForLaterAdapter", "failed to get reading progress for recent titles");
            }

            @Override
            public void onSuccess(ProgressResponse data) {
                // A missing body or list leaves every document unchanged.
                if (data == null || data.getProgressList() == null) {
                    return;
                }
                applyReadingProgress(data.getProgressList());
            }
        });
    }

    @Override
    public void onViewRecycled(SaveForLaterItemViewHolder holder) {
        super.onViewRecycled(holder);

        // Releases the holder's thumbnail load and clears the cell's model, so a reused cell keeps
        // nothing from its previous document. Tombstone holders are never cast to either cell
        // class.
        thumbnailLoader.release(holder);
        if (holder.getItemViewType() == SaveForLaterCellType.ARTICLE_CELL_IN_SAVED.ordinal()) {
            SavedItemArticle cell = (SavedItemArticle) holder.itemView;
            cell.setThumbnailModel(null);
        } else if (holder.getItemViewType() != tombstoneViewType) {
            SavedItemWithProgress cell = (SavedItemWithProgress) holder.itemView;
            cell.setThumbnailModel(null);
        }
    }

    @Override
    public SaveForLaterAdapter.SaveForLaterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;

        // Tombstones get their own layout; the holder's optional overlay and title stay null if
        // that layout lacks them.
        if (viewType == tombstoneViewType) {
            layout = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.saved_carousel_tombstone_item, parent, false);

            return new SaveForLaterItemViewHolder(layout);
        }

        // Only articles use the article layout. Square and default cells share one layout and
        // differ only in the aspect ratio set while binding.
        switch (SaveForLaterCellType.fromOrdinal(viewType)) {
            case ARTICLE_CELL_IN_SAVED:
                layout = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.saved_carousel_item_article_layout, parent, false);
                break;
            default:
                layout = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.saved_carousel_item_layout, parent, false);
                break;
        }

        return new SaveForLaterItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(SaveForLaterItemViewHolder holder, int position) {
        // Tombstones carry no document, so nothing is bound.
        if (holder.getItemViewType() == tombstoneViewType) {
            return;
        }

        final Document document = documents[position];
        // After an unsave, the rebind shows the overlay. Both holder calls do nothing when the
        // layout has no overlay or title view.
        holder.setOverlayVisible(unsavedDocuments.contains(document));
        holder.bindTitle(document);

        // Each listener reads getAdapterPosition at click time instead of capturing position, so
        // it follows the item if positions shift.
        holder.setOverlayClickListener(view -> {
            onItemClicked(holder.getAdapterPosition(), false);
        });

        if (holder.getItemViewType() == SaveForLaterCellType.ARTICLE_CELL_IN_SAVED.ordinal()) {
            final SavedItemArticle cell = (SavedItemArticle) holder.itemView;
            cell.setArticle(document);

            cell.setOnClickListener(view -> {
                onItemClicked(holder.getAdapterPosition(), true);
            });

            cell.setOnUnsaveClickListener(view -> {
                confirmRemoveFromLibrary(holder.getAdapterPosition());
            });

            // The holder passed here is the same object later given to thumbnailLoader.release in
            // onViewRecycled. The load is scoped to the fragment's view lifecycle.
            thumbnailLoader.load(
                    document.getServerId(), fragment.getViewLifecycleOwner(), (thumbnail) -> {
                        cell.setThumbnailModel(thumbnail);
                    }, holder
            );

            cell.setOnThumbnailLongClickListener((view, position1) -> {
                thumbnailLoader.onThumbnailLongClick(position1);
            });
        } else {
            final SavedItemWithProgress cell = (SavedItemWithProgress) holder.itemView;
            cell.setDocument(document);

            // Square and default cells have separate view types, so a holder given the square
            // ratio is never rebound to a non-square document.
            if (holder.getItemViewType() == SaveForLaterCellType.OTHER_CELL_SQUARE_TYPE_IN_SAVED.ordinal()) {
                cell.getThumbnail().setAspectRatioType(AspectRatioType.SQUARE_MATCH_HEIGHT_OF_BOOK);
            }

            cell.setOnClickThumbnailListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openItem(holder.getAdapterPosition(), true, cell.getThumbnail());
                }
            });

            cell.setOnClickMetadataListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets up the thumbnail's transition from the server id before opening, since
                    // this path also passes the thumbnail as a shared view.
                    cell.thumbnail.setupTransition(String.valueOf(document.getServerId()));
                    openItem(holder.getAdapterPosition(), false, cell.getThumbnail());
                }
            });

            cell.setOnUnsaveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmRemoveFromLibrary(holder.getAdapterPosition());
                }
            });

            thumbnailLoader.load(
                    document.getServerId(), fragment.getViewLifecycleOwner(), (thumbnail) -> {
                        cell.setThumbnailModel(thumbnail);
                    }, holder
            );

            cell.setOnThumbnailLongClickListener((view, position1) -> {
                thumbnailLoader.onThumbnailLongClick(position1);
            });
        }

    }

    /**
     * Measures each document view once as it attaches, while the running width is below the
     * RecyclerView's width, and works out the tombstones at the last document. Example: width
     * 1080, padding 32 and three items of 300 including margins leave 1080 - 932 = 148, and a
     * 100-wide tombstone gives ceil(1.48) = 2; an overfull row clamps to 0.
     */
    @Override
    public void onViewAttachedToWindow(SaveForLaterItemViewHolder holder) {
        int recyclerViewWidth = recyclerView.getMeasuredWidth();
        int occupiedWidthTillNow = occupiedWidth;

        // Measuring stops once the row is full, ignores tombstones, and ends once tombstones
        // exist, so views re-attached after the posted refresh are not counted again.
        if (occupiedWidthTillNow < recyclerViewWidth &&
                holder.getItemViewType() != tombstoneViewType &&
                tombstoneCount == 0
        ) {
            // measure item views and calculate measured width
            final int position = holder.getAdapterPosition();

            if (!measuredPositions[position]) {
                // An UNSPECIFIED spec lets the view report its natural size regardless of the
                // parent.
                int vSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(vSpec, vSpec);
                occupiedWidth += (
                        holder.itemView.getMeasuredWidth() +
                                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin +
                                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin
                );

                // Without this flag, scrolling an item out and back would add its width twice.
                measuredPositions[position] = true;
            }

            // we have reached the last item as a data object
            if (position == documents.length - 1) {
                // if we dnt have enough items to fill the RecyclerView complete before drawing, let's use tombstones to fill the missing width
                tombstoneCount = Math.max(0, (int) Math.ceil((double) (recyclerViewWidth - occupiedWidth) / getTombstoneWidth()));
                // no change may be reported during layout, so the new item count is reported after it
                recyclerView.post(this::notifyDataSetChanged);
            }
        }
    }

    /**
     * Logs the open first, so analytics count it even if the activity is gone. It then shows an
     * offline error, shows an account prompt when access is denied, or otherwise notifies the
     * listener and fires an ArticleEvent for the document.
     */
    private void openItem(int position, boolean fromThumbnail, View transitionThumbnail) {
        Document document = documents[position];

        String analyticsId = document.getAnalyticsId();

        if (trackingContext.isEnabled()) {
            Analytics.logItemOpen(trackingContext.getScreen().getName(), analyticsId);
        }

        AccessState access = PurchaseHelper.resolveAccess(document, SessionManager.getInstance().getCurrentUser());

        final FragmentActivity activity = fragment.getActivity();
        // A missing, reconfiguring or dead activity cannot host the dialog or the event, so
        // nothing is shown.
        if (activity == null || activity.isChangingConfigurations() || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (DocumentHelper.isOfflineOnly(document)) {
            ErrorDialog.show(
                    R.string.youre_offline, R.string.try_again_connection_failure, activity.getSupportFragmentManager(), "SaveForLaterAdapter"
            );
        } else if (!access.isAllowed()) {
            ActivityUtils.showAccountPrompt(activity);
        } else {
            listener.onSectionItemSelected(sectionPosition);
            // An article unsaved in this session keeps its cleared library flag when opened.
            if (document.isArticle() && !unsavedDocuments.contains(document)) {
                document.setInLibrary(true);
            }

            ArticleEvent.Builder builder = ArticleEvent.Builder.from(activity);
            builder.setDocument(document);
            builder.setTitle(title);
            builder.setSource(source);
            builder.setFromThumbnail(fromThumbnail);
            // Shared views are set only when a thumbnail was passed; onItemClicked passes none.
            if (transitionThumbnail != null) {
                builder.setSharedViews(new View[]{ transitionThumbnail });
            }
            builder.show();
        }
    }

    /**
     * Apply the reading progress entries to the matching documents and notify the UI
     * for each document whose progress changed.
     *
     * @param updatedProgressResponse The most recent api response for a users
     *                                reading progress.
     */
    private void applyReadingProgress(OverflowViewHolder[] updatedProgressResponse) {
        // Each entry does a linear search by server id and stops at the first match, so the cost
        // is entries times documents, and entries with no matching document are ignored. A
        // document's progress is replaced only when it has none or a different timestamp.
        // getFooterCount() is 0, so the notified position equals the document's index.
        for (OverflowViewHolder docProgress : updatedProgressResponse) {
            int docPosition = 0;
            for (Document doc : documents) {
                if (docProgress.getDocId() == doc.getServerId()) {
                    if (doc.getProgress() == null ||
                            doc.getProgress().getTimestamp() != docProgress.getTimestamp()) {
                        doc.setProgress(docProgress);
                        notifyItemChanged(getFooterCount() + docPosition);
                    }
                    break;
                }
                docPosition++;
            }
        }
    }

    @Override
    public int getHeaderCount() {
        // With no headers, adapter positions index documents directly.
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    /**
     * Its overlay and title are bound as optional views, so either may be null for a layout
     * lacking them, and each method checks for null before use.
     */
    static class SaveForLaterItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unsavedOverlay)
        View unsavedOverlay;
        @BindView(R.id.unsavedItemTitle)
        TextView unsavedItemTitle;

        SaveForLaterItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setOverlayVisible(boolean visible) {
            if (unsavedOverlay != null)
                unsavedOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void bindTitle(Document document) {
            if (unsavedItemTitle != null) {
                unsavedItemTitle.setText(document.getTitle());
            }
        }

        void setOverlayClickListener(View.OnClickListener clickListener) {
            if (unsavedOverlay != null)
                unsavedOverlay.setOnClickListener(clickListener);
        }
    }

}
