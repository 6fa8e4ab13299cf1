/*
 * Carousel adapter showing one summary card per collection from a fixed array, with no headers or
 * footers. onCreateViewHolder inflates the card layout and looks up its views. onBindViewHolder
 * fills title, optional description, read count, cover and creator images, logs a
 * collection-viewed event and sets a click handler, while onItemShown logs a recommendation view
 * when analytics is on. Positions index straight into the collections array.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import component.TextView;

import java.util.HashMap;

public final class SummaryCardViewAdapter extends BaseCarouselAdapter {
    public final FragmentActivity activity;
    public final boolean analyticsEnabled;
    public final CollectionLegacy[] collections;
    public final PageViewUuidProvider pageViewProvider;

    public SummaryCardViewAdapter(AdapterBuilder builder) {
        // The builder's fields are cast to concrete types, so a wrong type there fails here with a
        // ClassCastException.
        activity = (FragmentActivity) builder.activity;
        collections = (CollectionLegacy[]) builder.collections;
        pageViewProvider = (PageViewUuidProvider) builder.pageViewProvider;
        analyticsEnabled = builder.analyticsEnabled;
    }

    @Override
    public final void onItemShown(int position) {
        // A view is logged only when analytics is enabled and a page-view provider exists; a
        // collection without an analytics id is reported through the fatal-tagged logger instead.
        if (analyticsEnabled && pageViewProvider != null) {
            CollectionLegacy collection = collections[position];

            if (collection.getAnalyticsId() != null) {
                RecommendationAnalytics.logRecommendationView(pageViewProvider.getPageViewUUID(), collection.getAnalyticsId());
            } else {
                Logger.logFatalTagged("SummaryCardViewAdapter", "Missing analyticsId in collection");
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count equals the array length, so only positions 0 to length - 1 are valid for
        // binding and onItemShown.
        return collections.length;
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
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder2 itemHolder = (ItemViewHolder2) holder;
        CollectionLegacy collection = collections[position];

        // Holder field names differ from the view ids: subtitle holds summaryCardTitle, title the
        // author view, footer summaryCardSubtitle and badge the card image, as wired in
        // onCreateViewHolder.
        itemHolder.subtitle.setText(collection.getTitle());

        // The description is only shown on layouts that are neither narrow nor medium
        if (!SolvirelApp.instance.getResources().getBoolean(R.bool.is_narrow_layout) &&
                !SolvirelApp.instance.getResources().getBoolean(R.bool.is_medium_layout)) {
            // A null or empty description hides the footer, so a recycled holder never shows the
            // previous card's text.
            if (!TextUtils.isEmpty(collection.getDescription())) {
                itemHolder.footer.setText(collection.getDescription());
                itemHolder.footer.setVisibility(View.VISIBLE);
            } else {
                itemHolder.footer.setVisibility(View.GONE);
            }
        } else {
            itemHolder.footer.setVisibility(View.GONE);
        }

        // The document count both picks the plural quantity and fills in the number shown.
        itemHolder.caption.setText(activity.getResources().getQuantityString(R.plurals.x_reads, collection.getDocumentCount(),
                collection.getDocumentCount()));

        // The cover URL asks for a cropped image at the card's pixel size, read from dimension
        // resources so it scales with screen density.
        int imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.summary_card_width);
        int imageHeight = activity.getResources().getDimensionPixelSize(R.dimen.summary_card_image_height);
        String wideImageUrl = ImageUrls.imageUrl(collection.getServerId(), imageWidth,
                imageHeight, ImageSizing.CROPPED, collection.getWideImageServerTypeName());
        ImageLoading.loadImage(itemHolder.badge, wideImageUrl);

        // The creator is used without a null check, so every collection shown must have one.
        UserLegacy creator = collection.getCreator();
        itemHolder.title.setText(SolvirelApp.instance.getString(R.string.curated_by_x, creator.getNameOrUsername()));

        // The profile image is square, using one size for both width and height.
        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.summary_card_profile_image_size);
        String profileImageUrl = ImageUrls.imageUrl(creator.getServerId(), imageSize,
                imageSize, ImageSizing.CROPPED, creator.getImageServerTypeName());
        ImageLoading.loadImage(itemHolder.thumbnail, profileImageUrl);

        HashMap params = CollectionAnalytics.collectionParams(collection);
        Object analytics = Analytics.instance;
        // COLLECTION_VIEWED is logged on every bind, so rebinding a card logs the event again.
        AnalyticsEventHub.logEventWithParams("COLLECTION_VIEWED", params);

        // A new click handler bound to this adapter and the current collection is set on every
        // bind, so a recycled view never keeps an old collection.
        itemHolder.itemView.setOnClickListener(new ClickHandler2(14, this, collection));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.summary_card_item, parent, false);
        ItemViewHolder2 itemViewHolder = new ItemViewHolder2(view);

        itemViewHolder.itemView = view.findViewById(R.id.summaryCardItem);
        itemViewHolder.thumbnail = (ImageView) view.findViewById(R.id.summaryCardProfileImage);
        itemViewHolder.title = (TextView) view.findViewById(R.id.summaryCardAuthor);
        itemViewHolder.subtitle = (TextView) view.findViewById(R.id.summaryCardTitle);
        itemViewHolder.footer = (TextView) view.findViewById(R.id.summaryCardSubtitle);
        itemViewHolder.badge = (ImageView) view.findViewById(R.id.summaryCardImage);
        itemViewHolder.caption = (TextView) view.findViewById(R.id.summaryCardReadCount);

        return itemViewHolder;
    }
}
