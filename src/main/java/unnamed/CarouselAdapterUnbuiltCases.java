/*
 * Adapts a carousel of either users (kind 0) or collections (any other kind), and reads its shared
 * fields differently by kind. For kind 0 the constructor stores a fragment in items, the user list
 * in source and a page-view UUID provider in host. Other kinds expect items to be a
 * CollectionLegacy array and host a FragmentActivity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.reader0.R;

import java.util.List;

// Unbuilt cases (kept out like a twin): kind 0 of CarouselAdapter (the users carousel), which no file builds
// (only the no-argument kind 1 constructor is called), with its constructor, moved word for word.
public final class CarouselAdapterUnbuiltCases {
	public int kind;
	public Object items;
	public Object source;
	public Object host;

	public final void onItemShown(int position) {
		switch(kind) {
			case 0: {
				UserLegacy user = (UserLegacy) ((List) this.source).get(position);
				// A view is logged only for a user who has an analytics id, tagged with the host's
				// page-view UUID.
				if (user != null && user.getAnalyticsId() != null) {
					Analytics.RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) this.host).getPageViewUUID(), user.getAnalyticsId());
				}
				break;
			}
		}
	}

	public final int getItemCount() {
		// Kind 0 counts the user list; other kinds count the collection array.
		if(this.kind != 0) {
			return ((CollectionLegacy[]) this.items).length;
		}

		return ((List) this.source).size();
	}

	public final void onBindViewHolder(Object viewHolder, int position) {
		switch(kind) {
			case 0: {
				UserLegacy user = (UserLegacy) ((List) this.source).get(position);
				PublicationViewHolder holder = (PublicationViewHolder) viewHolder;
				ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
				int height = layoutParams.height;
				int width = layoutParams.width;
				// The image URL is sized from the image view's layout params, so it follows the
				// height and width the layout declares, with CROPPED_NORTH sizing.
				String imageUrl = ImageUrlBuilder.build(new ImageKey(user.getServerId(), 8), height, width, ImageSizing.CROPPED_NORTH);
				ImageLoading.loadImage(holder.imageView, imageUrl);
				holder.nameView.setText(user.getName());
				holder.itemView.setOnClickListener(new ActionClickListener2(7, this, user));
				break;
			}
		}
	}

	/**
	 * Kind 0 inflates with the parent's context; other kinds use the host activity.
	 */
	public final Object onCreateViewHolder(ViewGroup parent, int viewType) {
		if(this.kind != 0) {
			return new CollectionViewHolder(LayoutInflater.from((FragmentActivity) this.host).inflate(R.layout.collection_carousel_item, parent, false));
		}

		return new PublicationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_publication_carousel_item, parent, false));
	}

	public CarouselAdapterUnbuiltCases(Fragment fragment, List list, PageViewUuidProvider pageViewUuidProvider) {
		super();
		this.kind = 0;
		this.items = fragment;
		this.source = list;
		this.host = pageViewUuidProvider;
	}
}
