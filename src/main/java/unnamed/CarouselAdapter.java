package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.reader0.R;

import java.util.List;

/**
 * Kind 0 shows users from a list. Kind 1 shows a CollectionLegacy array and inflates items through
 * host as a FragmentActivity.
 */
public final class CarouselAdapter extends BaseCarouselAdapter {
	public final int kind;
	public Object items;
	public Object source;
	public Object host;
	@Override
	public final int getHeaderCount() {
		if(this.kind != 0) {
			return 0;
		}

		return 0;
	}
	@Override
	public final int getFooterCount() {
		if(this.kind != 0) {
			return 0;
		}

		return 0;
	}
	@Override
	public final void onItemShown(int position) {
		switch(kind) {
			case 0: {
				UserLegacy user = (UserLegacy) ((List) this.source).get(position);
				// Users with no analytics id are not tracked. The kind 1 branch indexes the array
				// with no null checks.
				if (user != null && user.getAnalyticsId() != null) {
					Analytics.RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) this.host).getPageViewUUID(), user.getAnalyticsId());
				}
				break;
			}
			default: {
				Analytics.RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) ((CollectionsModule) this.source).owner.pageViewProvider).getPageViewUUID(),
						((CollectionLegacy[]) this.items)[position].getAnalyticsId());
				break;
			}
		}
	}
	@Override
	public final int getItemCount() {
		if(this.kind != 0) {
			return ((CollectionLegacy[]) this.items).length;
		}

		return ((List) this.source).size();
	}
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch(kind) {
			case 0: {
				UserLegacy user = (UserLegacy) ((List) this.source).get(position);
				PublicationViewHolder holder = (PublicationViewHolder) viewHolder;
				ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
				int height = layoutParams.height;
				int width = layoutParams.width;
				// The requested image size is taken from the image view's layout params, height
				// first.
				String imageUrl = ImageUrlBuilder.build(new ImageKey(user.getServerId(), 8), height, width, ImageSizing.CROPPED_NORTH);
				ImageLoading.loadImage(holder.imageView, imageUrl);
				holder.nameView.setText(user.getName());
				holder.itemView.setOnClickListener(new ActionClickListener2(7, this, user));
				break;
			}
			default: {
				CollectionViewHolder holder = (CollectionViewHolder) viewHolder;
				CollectionLegacy collection = ((CollectionLegacy[]) this.items)[position];
				holder.bind(collection);
				// Collection titles are limited to one line, and the subtitle is always hidden.
				holder.titleView.setMaxLines(1);
				holder.titleView.setText(collection.getTitle());
				holder.subtitleView.setVisibility(8);
				int documentCount = collection.getDocumentCount();
				View countView = holder.countView;
				// A negative count hides the text with INVISIBLE, keeping the row height. Zero
				// still shows through the plural string.
				if(documentCount >= 0) {
					countView.setVisibility(0);
					holder.countView.setText(SolvirelApp.instance.getResources().getQuantityString(R.plurals.num_items, documentCount, Integer.valueOf(documentCount)));
				}
				else {
					countView.setVisibility(4);
				}

				holder.itemView.setOnClickListener(new ClickHandler2(5, this, holder));
			}
		}
	}
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(this.kind != 0) {
			return new CollectionViewHolder(LayoutInflater.from((FragmentActivity) this.host).inflate(R.layout.collection_carousel_item, parent, false));
		}

		return new PublicationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_publication_carousel_item, parent, false));
	}
	/**
	 * Here items holds the fragment, source the user list and host the page view provider.
	 */
	public CarouselAdapter(Fragment fragment, List list, PageViewUuidProvider pageViewUuidProvider) {
		super();
		this.kind = 0;
		this.items = fragment;
		this.source = list;
		this.host = pageViewUuidProvider;
	}
	/**
	 * Leaves items, source and host null. Before use, items must hold a CollectionLegacy array,
	 * source a CollectionsModule and host a FragmentActivity.
	 */
	public CarouselAdapter() {
		super();
		this.kind = 1;
	}
}
