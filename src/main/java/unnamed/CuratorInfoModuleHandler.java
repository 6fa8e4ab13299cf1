/*
 * Renders the collection_curator home module: a curator image beside a title and body text, with a
 * click target and a module-view analytics event. canHandle picks the module by its type string,
 * and isSupported rejects data that lacks a title, a subtitle or a first user. createItem pairs
 * the data with its ItemContext, and createViewHolder finds the views inside the getLayoutId
 * layout. bindViewHolder reads both back.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.reader0.R;

public final class CuratorInfoModuleHandler extends ModuleHandler {

    public CuratorInfoModuleHandler(Fragment fragment, ModuleContext2 context) {
        super(fragment, context);
    }

    @Override
    public final boolean canHandle(CarouselData context) {
        // Compares with the enum constant's name, so a null type string gives false instead of
        // throwing.
        return CarouselData.HomeModuleType.collection_curator.name().equals(context.getType());
    }

    @Override
    public final boolean isSupported(CarouselData context) {
        // The checks short-circuit in order, so getUsers()[0] is read only when the array exists
        // and is non-empty; bindViewHolder reads that first user without checking again.
        return !TextUtils.isEmpty(context.getTitle())
                && !TextUtils.isEmpty(context.getSubtitle())
                && context.getUsers() != null
                && context.getUsers().length > 0
                && context.getUsers()[0] != null;
    }

    @Override
    public final ResolvedMatch createItem(CarouselData context, ItemContext info) {
        return new ContextBoundHandler(this, context, info);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.curatorImage);
        holder.title = (TextView) view.findViewById(R.id.curatorAuthor);
        holder.subtitle = (TextView) view.findViewById(R.id.curatorBody);
        holder.container = view.findViewById(R.id.curatorItem);
        return holder;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.curator_info_view;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch item, BaseViewHolder2 holder, int position, BaseCarouselAdapter adapter) {
        // Both casts assume the item came from createItem and the holder from createViewHolder;
        // any other type throws ClassCastException.
        ContextBoundHandler contextBound = (ContextBoundHandler) item;
        ItemViewHolder curatorHolder = (ItemViewHolder) holder;

        CarouselData context = contextBound.context;
        PageViewUuidProvider uuidProvider = contextBound.info.pageViewProvider;

        curatorHolder.title.setText(context.getTitle());
        curatorHolder.subtitle.setText(context.getSubtitle());

        UserLegacy curator = context.getUsers()[0];

        // One dimension serves as both width and height, so the cropped image request is square; a
        // 96 px dimension asks for a 96 by 96 crop.
        int dimensionPixels = fragment.getResources().getDimensionPixelSize(R.dimen.curator_info_image_size);
        int curatorId = curator.getServerId();
        String serverType = curator.getImageServerTypeName();
        String imageUrl = ImageUrls.imageUrl(curatorId, dimensionPixels, dimensionPixels, ImageSizing.CROPPED, serverType);

        ImageLoading.loadImage(curatorHolder.icon, imageUrl);

        curatorHolder.container.setOnClickListener(new ClickHandler4(this, uuidProvider, context, curator, 3));

        // Runs on every bind, so a view that is bound again logs another module view.
        RecommendationAnalytics.logModuleView(uuidProvider.getPageViewUUID(), context.getAnalyticsId());
    }

    @Override
    public final String toString() {
        return "CuratorInfoModuleHandler";
    }
}
