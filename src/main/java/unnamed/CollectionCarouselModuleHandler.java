/*
 * Renders a home module of type collection_carousel, excluding concierge ones, as a titled
 * horizontal list of collections. canHandle selects the module type, and isSupported rejects data
 * that has nothing to show. createItem pairs the data with its item context. bindViewHolder then
 * fills a CarouselViewHolder from that pair and wires a new adapter into its carousel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;

public final class CollectionCarouselModuleHandler extends ModuleHandler {
    @Override
    public final boolean canHandle(CarouselData carouselData) {
        // A collection carousel whose aux data flags concierge is refused here.
        if (CarouselData.HomeModuleType.collection_carousel.name().equals(carouselData.getType()) && !carouselData.getAuxDataAsBoolean("concierge")) {
            return true;
        }
        return false;
    }

    @Override
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new ContextBoundHandler(this, carouselData, itemContext);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new CarouselViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_carousel;
    }

    @Override
    public final boolean isSupported(CarouselData carouselData) {
        // Both a missing title and a null or empty collections array make the module unsupported.
        if (!TextUtils.isEmpty(carouselData.getTitle()) && carouselData.getCollections() != null && carouselData.getCollections().length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "CollectionCarouselModuleHandler";
    }

    public CollectionCarouselModuleHandler(Fragment fragment, ModuleContext2 viewModel) {
        super(fragment, viewModel);
    }

    @Override
    public final void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 baseViewHolder2, int position, BaseCarouselAdapter itemDecorationHolder2) {
        // The casts require items from createItem and holders from createViewHolder.
        ContextBoundHandler contextBoundHandler = (ContextBoundHandler) resolvedMatch;
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) baseViewHolder2;
        CarouselData carouselData = contextBoundHandler.context;
        carouselViewHolder.title.setText(carouselData.getTitle());
        // This module never shows the more button.
        carouselViewHolder.moreButton.setVisibility(View.GONE);
        CarouselRecyclerView carouselRecyclerView = carouselViewHolder.carousel;
        carouselRecyclerView.setCallback(new CarouselCallback(11, this));
        FragmentActivity activity = fragment.getActivity();
        CollectionLegacy[] collections = carouselData.getCollections();
        CarouselAdapter carouselAdapter = new CarouselAdapter();
        carouselAdapter.items = collections;
        carouselAdapter.host = activity;
        carouselAdapter.source = contextBoundHandler;
        // Without clearing, a recycled holder would keep the scroll listeners of its earlier
        // binds.
        carouselRecyclerView.clearOnScrollListeners();
        carouselRecyclerView.setAdapter(carouselAdapter);
        // The adapter keeps a reference to the carousel it was attached to.
        carouselAdapter.recyclerView = carouselRecyclerView;
        RecyclerView.OnScrollListener[] decorations = new RecyclerView.OnScrollListener[0];
        // A scroll listener with no extra entries is added on every bind, after the old ones are cleared.
        carouselRecyclerView.addOnScrollListener(new AdapterWrapper(carouselAdapter, decorations));
        // Binding uses the outer adapter and this module's position.
        carouselAdapter.bind(itemDecorationHolder2, position);
        carouselViewHolder.recyclerView = carouselRecyclerView;
    }
}
