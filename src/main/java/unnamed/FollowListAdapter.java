/*
 * Drives a RecyclerView in one of two modes, chosen by the constructor. Kind 0 shows CategoryItem
 * entries as buttons in a carousel. Kind 1 shows Document entries through FollowItemLayout rows,
 * followed by one footer row with an explore button. Each mode supplies its own counts, view
 * types, holders and binding, and onItemShown logs a recommendation view for the item at a
 * position. In kind 1, the holder's hashCode is passed to setDocument when binding, and
 * onViewRecycled uses the same value as the key to detach follow observers and cancel follow jobs.
 */
package unnamed;

import kotlin.collections.EmptyList;

import com.google.gson.Gson;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.magazines.following_list.FollowingListFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FollowIcon;
import com.solvirel.app.ui.FollowItemLayout;

import component.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public final class FollowListAdapter extends BaseCarouselAdapter {
    // 0: category carousel, 1: followed magazines with a footer item
    public final int kind;
    public Object fragment;
    /**
     * Holds CategoryItem objects in kind 0 and Document objects in kind 1; the no-argument
     * constructor starts it as an empty list.
     */
    public List items;

    @Override
    public final int getFooterCount() {
        // Kind 0 has no footer; every other kind has exactly one.
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public final int getHeaderCount() {
        switch (this.kind) {
            default:
                return 0;
        }
    }

    @Override
    public final void onItemShown(int position) {
        String categoryAnalyticsId;
        switch (this.kind) {
            case 0:
                // getOrNull gives null for a position outside the list, and a view is logged only
                // when the item, its analytics id and its page-view id are all present.
                CategoryItem categoryItem = (CategoryItem) CollectionsKt.getOrNull(this.items, position);
                if (categoryItem != null && (categoryAnalyticsId = categoryItem.analyticsId) != null) {
                    UUID uuid = categoryItem.pageViewId;
                    if (uuid != null) {
                        RecommendationAnalytics.logRecommendationView(uuid, categoryAnalyticsId);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Precondition: position < items.size(). The footer position has no Document and must not
                // reach this line.
                String analyticsId = ((Document) this.items.get(position)).getAnalyticsId();
                RecommendationAnalytics.logRecommendationView(((FollowingListFragment) this.fragment).getPageViewUUID(), analyticsId);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                // The extra position is the footer: three documents give four rows, with the
                // footer at position 3.
                return this.items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 1:
                // With three documents, positions 0 to 2 give type 1 (magazine) and position 3
                // gives type 2 (footer); onCreateViewHolder builds its holder from this value.
                if (position < this.items.size()) {
                    return 1;
                }
                return 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.getClass();
                Button button = categoryViewHolder.button;
                // An out-of-range position leaves the button untouched instead of throwing.
                CategoryItem categoryItem = (CategoryItem) CollectionsKt.getOrNull(this.items, position);
                if (categoryItem != null) {
                    button.setText(categoryItem.title);
                    // The listener is built from the item, this adapter and the bound position.
                    button.setOnClickListener(new DispatchingClickListener(categoryItem, this, position, 2));
                    return;
                }
                return;
            default:
                // In kind 1 only the footer holder is not a MagazineViewHolder, so the other
                // branch treats the holder as the footer.
                if (holder instanceof MagazineViewHolder) {
                    MagazineViewHolder magazineViewHolder = (MagazineViewHolder) holder;
                    Document document = (Document) this.items.get(position);
                    // The holder's hashCode goes in as a key; onViewRecycled looks up observers
                    // and jobs under the same key, so the two must stay in step.
                    magazineViewHolder.itemLayout.setDocument(document, new ClickHandler2(10, this, document), ViewSource.VIEW_ALL, holder.hashCode());
                    return;
                }
                // The footer event is logged every time the footer row is bound, not once per
                // screen.
                HashMap createParamsMap = AppHelpers3.createParamsMap("source", "magazines_you_follow", "location", "footer", "object_type", "magazines");
                Gson analyticsEvent3 = Analytics.eventSink;
                AnalyticsEventHub.logEventWithParams("FOLLOW_CONTENT_VIEWED", createParamsMap);
                ((FooterViewHolder) holder).exploreButton.setOnClickListener(new FollowMagazinesClickListener(1));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder categoryViewHolder;
        switch (this.kind) {
            case 0:
                // The item layout is inflated without a parent, and its root is used as the
                // Button; if inflation yields null, the error is reported and a null holder is
                // returned.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categories_carousel_view_item, null, false);
                if (itemView != null) {
                    Button button = (Button) itemView;
                    categoryViewHolder = new CategoryViewHolder(new CategoriesCarouselViewItemBinding(button, button));
                } else {
                    ErrorReporter.reportMissing("rootView");
                    categoryViewHolder = null;
                }
                return categoryViewHolder;
            default:
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                // Any view type other than 1 builds a footer holder.
                if (viewType == 1) {
                    View magazineView = from.inflate(R.layout.issue_page_magazine_item, viewGroup, false);
                    MagazineViewHolder magazineViewHolder = new MagazineViewHolder(magazineView);
                    magazineViewHolder.itemLayout = (FollowItemLayout) magazineView.findViewById(R.id.followItem);
                    return magazineViewHolder;
                }
                View footerView = from.inflate(R.layout.issue_page_footer_item, viewGroup, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                footerViewHolder.exploreButton = footerView.findViewById(R.id.exploreButton);
                return footerViewHolder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.kind) {
            case 1:
                super.onViewRecycled(holder);
                // Only magazine rows own follow state. The observer stored under this holder's
                // hashCode is removed from its LiveData, any running follow job is cancelled, and
                // the job entry is dropped from the map.
                if (holder instanceof MagazineViewHolder) {
                    FollowIcon followIcon = ((MagazineViewHolder) holder).itemLayout.followIcon;
                    int hashCode = holder.hashCode();
                    FollowViewModel followViewModel = followIcon.getViewModel();
                    LinkedHashMap linkedHashMap = followViewModel.getToggleFollowsJobs();
                    androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) followViewModel.getFollowStatusMap().get(hashCode);
                    if (observer != null) {
                        androidx.lifecycle.LiveData observableData = (androidx.lifecycle.MutableLiveData) followViewModel.getStoredModalShown().get(hashCode);
                        if (observableData != null) {
                            observableData.removeObserver(observer);
                        }
                    }
                    kotlinx.coroutines.Job launchedJob = (kotlinx.coroutines.Job) linkedHashMap.get(hashCode);
                    if (launchedJob != null) {
                        launchedJob.cancel(null);
                    }
                    linkedHashMap.remove(Integer.valueOf(hashCode));
                    return;
                }
                return;
            default:
                super.onViewRecycled(holder);
                return;
        }
    }

    public FollowListAdapter() {
        super();
        this.kind = 0;
        this.items = EmptyList.INSTANCE;
    }

    public FollowListAdapter(ArrayList items, FollowingListFragment fragment) {
        super();
        // Kind 1 needs the fragment, because onItemShown reads its page-view id.
        this.kind = 1;
        this.items = items;
        this.fragment = fragment;
    }
}
