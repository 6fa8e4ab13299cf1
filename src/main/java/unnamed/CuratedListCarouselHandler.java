/*
 * Shows a curated list module as a titled horizontal carousel of collection cards. canHandle picks
 * modules by their type string, and isSupported also requires a title and at least one collection.
 * createItem wraps the module and its context in a ContextBoundHandler, and bindViewHolder fills
 * the module_carousel layout from that item. Each bind builds a fresh SummaryCardViewAdapter for
 * the module's collections and replaces the carousel's adapter and scroll listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;

public final class CuratedListCarouselHandler extends ModuleHandler {

    public CuratedListCarouselHandler(Fragment fragment, ModuleContext2 context) {
        super(fragment, context);
    }

    @Override
    public String toString() {
        return "CuratedListCarouselModuleHandler";
    }

    /**
     * Rejects a module with an empty title, null collections or an empty array; for example, a
     * title with zero collections gives false.
     */
    @Override
    public boolean isSupported(CarouselData data) {
        return !TextUtils.isEmpty(data.getTitle()) &&
                data.getCollections() != null &&
                data.getCollections().length >= 1;
    }

    /**
     * Compares the enum constant's name to the module's type, so a null type gives false rather
     * than throwing.
     */
    @Override
    public boolean canHandle(CarouselData data) {
        return CarouselData.HomeModuleType.curated_list_carousel.name().equals(data.getType());
    }

    /**
     * Expects the item built by createItem and a CarouselViewHolder from createViewHolder; other
     * types fail the casts.
     */
    @Override
    public void bindViewHolder(ResolvedMatch item, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter parentAdapter) {
        ResolvedMatch row = (ContextBoundHandler) item;
        CarouselViewHolder holder = (CarouselViewHolder) viewHolder;
        CarouselData data = row.context;
        CarouselRecyclerView carousel = holder.carousel;
        carousel.setCallback(new CarouselCallback(23, this));
        PageViewUuidProvider pageViewProvider = row.info.pageViewProvider;

        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        holder.title.setText(title);
        TextView subtitleView = holder.subtitle;
        // An empty subtitle hides its row with GONE so the layout collapses; VISIBLE is set
        // explicitly because a recycled holder may have hidden it on an earlier bind.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        // This module never offers a more button.
        holder.moreButton.setVisibility(View.GONE);

        FragmentActivity activity = fragment.getActivity();
        CollectionLegacy[] collections = data.getCollections();
        AdapterBuilder config = new AdapterBuilder();
        config.activity = activity;
        config.collections = collections;
        // Whether the cards report analytics follows hasDefault on the row's context.
        config.analyticsEnabled = row.hasDefault();
        config.pageViewProvider = pageViewProvider;
        SummaryCardViewAdapter adapter = new SummaryCardViewAdapter(config);
        // Old scroll listeners are cleared before the new one is added, so a recycled carousel
        // does not keep reporting to an adapter from an earlier bind.
        carousel.clearOnScrollListeners();
        carousel.setAdapter(adapter);
        adapter.recyclerView = carousel;
        // The wrapper gets an empty array of extra listeners, so only the adapter is notified of
        // scrolls.
        RecyclerView.OnScrollListener[] trackers = new RecyclerView.OnScrollListener[0];
        carousel.addOnScrollListener(new AdapterWrapper(adapter, trackers));
        // The adapter is bound to its position in the parent adapter only after the carousel holds
        // it.
        adapter.bind(parentAdapter, position);
        holder.recyclerView = carousel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_carousel;
    }

    @Override
    public ResolvedMatch createItem(CarouselData module, ItemContext action) {
        return new ContextBoundHandler(this, module, action);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view) {
        return new CarouselViewHolder(view);
    }
}
