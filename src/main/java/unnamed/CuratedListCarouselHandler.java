package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

    @Override
    public boolean isSupported(CarouselData data) {
        return !TextUtils.isEmpty(data.getTitle()) &&
                data.getCollections() != null &&
                data.getCollections().length >= 1;
    }

    @Override
    public boolean canHandle(CarouselData data) {
        return CarouselData.HomeModuleType.curated_list_carousel.name().equals(data.getType());
    }

    @Override
    public void bindViewHolder(ResolvedMatch item, BaseViewHolder2 viewHolder, int position, PageViewUuidProvider parentAdapter) {
        ResolvedMatch row = (ContextBoundHandler) item;
        CarouselViewHolder holder = (CarouselViewHolder) viewHolder;
        CarouselData data = row.module;
        CarouselRecyclerView carousel = holder.carousel;
        carousel.setCallback(new IndexedCallback(23, this));
        ItemListener listener = (ItemListener) row.moduleContext.listener;

        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        holder.title.setText(title);
        TextView subtitleView = holder.subtitle;
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        holder.moreButton.setVisibility(View.GONE);

        Object defaults = AdapterConfig.DEFAULTS;
        FragmentActivity activity = fragment.getActivity();
        CollectionLegacy[] collections = data.getCollections();
        AdapterConfig config = new AdapterConfig(15, false);
        config.enabled = false;
        config.activity = activity;
        config.collections = collections;
        config.enabled = row.isEnabled();
        config.listener = listener;
        PageViewUuidProvider adapter = new CollectionCarouselAdapter(config);
        carousel.m();
        carousel.setAdapter(adapter);
        adapter.recyclerView = carousel;
        ScrollTracker[] trackers = new ScrollTracker[0];
        carousel.i(new AdapterScrollListener(adapter, trackers));
        adapter.bind(parentAdapter, position);
        holder.attachedRecyclerView = carousel;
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
