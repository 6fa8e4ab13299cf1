/*
 * Shows an array of CollectionLegacy items as carousel cards in a RecyclerView. onCreateViewHolder
 * inflates the card layout through the host activity. onBindViewHolder fills the title, hides the
 * subtitle, shows a plural document count and sets a click listener. onItemShown logs a
 * recommendation view using the page view id from the source handler's callback and the item's
 * analytics id. items, source and host are plain public fields that the constructor leaves null,
 * so they must be set before the RecyclerView asks for counts or views.
 */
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

public final class CarouselAdapter extends BaseCarouselAdapter {
	public final int kind;
	public Object items;
	public Object source;
	public Object host;
	@Override
	public final int getHeaderCount() {
		// Both branches return zero, so there are no header rows whatever kind holds.
		if(this.kind != 0) {
			return 0;
		}

		return 0;
	}
	@Override
	public final int getFooterCount() {
		// As with headers, both branches give zero footer rows.
		if(this.kind != 0) {
			return 0;
		}

		return 0;
	}
	@Override
	public final void onItemShown(int position) {
		switch(kind) {
			default: {
				// The source's bound element callback must implement PageViewUuidProvider, and
				// position indexes items directly.
				Analytics.RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) ((ContextBoundHandler) this.source).element.callback).getPageViewUUID(),
						((CollectionLegacy[]) this.items)[position].getAnalyticsId());
				break;
			}
		}
	}
	@Override
	public final int getItemCount() {
		// items is cast on every call, so it must already hold a CollectionLegacy array when the
		// RecyclerView first asks for the count.
		return ((CollectionLegacy[]) this.items).length;
	}
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch(kind) {
			default: {
				CollectionViewHolder holder = (CollectionViewHolder) viewHolder;
				CollectionLegacy collection = ((CollectionLegacy[]) this.items)[position];
				// The shared binding runs first, and the lines after it override title, subtitle
				// and count for the carousel layout.
				CollectionViewHolderCasesKt.bind(holder, collection);
				holder.titleView.setMaxLines(1);
				holder.titleView.setText(collection.getTitle());
				holder.subtitleView.setVisibility(View.GONE);
				int documentCount = collection.getDocumentCount();
				View countView = CollectionViewHolderCasesKt.getCountView(holder);
				// A negative count hides the view with INVISIBLE, keeping its space. Zero still
				// shows, using the plural form chosen for 0.
				if(documentCount >= 0) {
					countView.setVisibility(View.VISIBLE);
					// The count is passed both to choose the plural form and as the format
					// argument, e.g. 3 selects the form for 3 and prints 3.
					CollectionViewHolderCasesKt.getCountView(holder).setText(SolvirelApp.instance.getResources().getQuantityString(R.plurals.num_items, documentCount, Integer.valueOf(documentCount)));
				}
				else {
					countView.setVisibility(View.INVISIBLE);
				}

				// setOnClickListener replaces any listener left on a recycled view, so each bind
				// wires the click to the current holder.
				holder.itemView.setOnClickListener(new ClickHandler2(5, this, holder));
			}
		}
	}
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated without attaching it to the parent because RecyclerView attaches it
		// itself. host must be a FragmentActivity.
		return new CollectionViewHolder(LayoutInflater.from((FragmentActivity) this.host).inflate(R.layout.collection_carousel_item, parent, false));
	}
	/**
	 * Leaves items, source and host null. Before use, items must hold a CollectionLegacy array,
	 * source the row's ContextBoundHandler and host a FragmentActivity.
	 */
	public CarouselAdapter() {
		super();
		// kind is fixed at 1 here, so both switches go to their default case and both count
		// methods take their nonzero branch.
		this.kind = 1;
	}
}
