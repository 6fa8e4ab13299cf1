/*
 * Feeds a carousel list of publishers with one header row ahead of them. Position 0 is the header,
 * bound from the title and subtitle, and position p is publisher p - 1, shown with an image, a
 * name and a click handler. The fragment supplies resources and the page-view id used when logging
 * shown items.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.discover_modules.article_publication_list.ArticlePublicationListViewAllFragment;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

public final class PublicationListAdapter extends BaseCarouselAdapter implements DividerProvider {

    /**
     * Item rows index this list at position - 1, because the header takes position 0.
     */
    public final List<UserLegacy> publishers;
    public final String headerTitle;
    public final String headerSubtitle;
    public final ArticlePublicationListViewAllFragment fragment;

    /**
     * Pixel offset read once at construction and returned as the extra left margin for every view
     * type.
     */
    public final int moduleMargin;

    public PublicationListAdapter(ArticlePublicationListViewAllFragment fragment, ArrayList<UserLegacy> publishers, String title, String subtitle) {
        super();
        this.publishers = publishers;
        this.headerTitle = title;
        this.headerSubtitle = subtitle;
        this.fragment = fragment;
        this.moduleMargin = fragment.getResources().getDimensionPixelOffset(R.dimen.module_margin);
    }

    /**
     * Looks the publisher up by the raw position. A null analytics id is reported through Logger
     * as fatal and nothing is sent to analytics; otherwise the id is logged together with the
     * fragment's page-view id.
     */
    @Override
    public void onItemShown(int position) {
        if (publishers.get(position).getAnalyticsId() == null) {
            Logger.logFatalTagged("ArticlePublicationListViewAllAdapter", "Null AnalyticsId for publisher");
        } else {
            UserLegacy publisher = publishers.get(position);
            if (publisher != null && publisher.getAnalyticsId() != null) {
                RecommendationAnalytics.logRecommendationClick(fragment.getPageViewUUID(), publisher.getAnalyticsId());
            }
        }
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    /**
     * One slot per publisher plus one for the header row, so an empty list still yields 1.
     */
    @Override
    public int getItemCount() {
        return 1 + publishers.size();
    }

    @Override
    public int getExtraMarginLeft(RecyclerView recyclerView, int viewType) {
        return moduleMargin;
    }

    @Override
    public int getExtraMarginRight(RecyclerView recyclerView, int viewType) {
        return 0;
    }

    /**
     * Type 0 is the header at position 0 and type 1 is every publisher row; onCreateViewHolder and
     * onBindViewHolder branch on the same split.
     */
    @Override
    public int getItemViewType(int position) {
        return position < 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.module_publication_list_header, parent, false);
            return new PublicationViewHolder2(v);
        } else {
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.module_publication_list_item, parent, false);
            return new PublicationItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 1) {
            PublicationViewHolder2 headerHolder = (PublicationViewHolder2) holder;

            TextView titleView = headerHolder.titleView;
            TextView descriptionView = headerHolder.descriptionView;

            titleView.setText(headerTitle);
            // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
            // description instead of showing a blank line.
            if (!TextUtils.isEmpty(headerSubtitle)) {
                descriptionView.setText(headerSubtitle);
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

        } else {
            PublicationItemViewHolder itemHolder = (PublicationItemViewHolder) holder;
            // For example, position 3 reads publisher index 2.
            UserLegacy publisher = publishers.get(position - 1);

            // The declared layout height and width size the requested image and are passed height
            // first. With match_parent or wrap_content these would be negative constants, not
            // pixels.
            ViewGroup.LayoutParams lp = itemHolder.imageView.getLayoutParams();
            int imgHeight = lp.height;
            int imgWidth = lp.width;

            String itemImageUrl = ImageUrls.imageUrl(publisher.getServerId(), imgHeight, imgWidth, ImageSizing.CROPPED_NORTH, publisher.getImageServerTypeName());
            ImageLoading.loadImage(itemHolder.imageView, itemImageUrl);
            itemHolder.titleView.setText(publisher.getName());
            itemHolder.itemView.setOnClickListener(new ClickHandler2(2, this, publisher));
        }
    }

    /**
     * Returns true for every row, header included.
     */
    @Override
    public boolean shouldShowDividerForRow(RecyclerView recyclerView, int pos) {
        return true;
    }
}
