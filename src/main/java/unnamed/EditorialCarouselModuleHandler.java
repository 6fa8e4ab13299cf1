/*
 * Builds and binds the home row for the editors_picks module type as a horizontal document
 * carousel. canHandle and isSupported decide whether a CarouselData gets a row, onItemHandled
 * filters its documents, and createItem wraps it in the CarouselModule that bindViewHolder later
 * casts back. Binding fetches two view models from the fragment's store, then links the holder's
 * carousel, a DocumentCarouselAdapter and a scroll listener wrapper before giving the adapter the
 * payload and position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class EditorialCarouselModuleHandler extends ModuleHandler {

    public RequestLauncher viewModel;

    @Override
    public final boolean canHandle(CarouselData data) {
        // The comparison starts from the enum name, so a null type gives false rather than
        // throwing.
        return CarouselData.HomeModuleType.editors_picks.name().equals(data.getType());
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder(view);
        // Added once per holder here, not on each bind, because RecyclerView keeps every
        // decoration added and spacing would stack on rebinds.
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(view.getContext());
        carouselViewHolder.carousel.addItemDecoration(itemDecoration);
        return carouselViewHolder;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_carousel;
    }

    @Override
    public final void bindViewHolder(
            ResolvedMatch view,
            BaseViewHolder2 v,
            int position,
            BaseCarouselAdapter payload) {
        // Both casts expect the row from createItem and the holder from createViewHolder; any
        // other type throws ClassCastException.
        CarouselModule row = (CarouselModule) view;
        CarouselViewHolder holder = (CarouselViewHolder) v;
        CarouselData module = row.context;

        // The key "DefaultKey:" plus the qualified name matches ViewModelProvider's own default
        // key, so this returns the same fragment-scoped instance as a plain get by class.
        ViewModelProvider rViewModelProvider = new ViewModelProvider(
                fragment.getViewModelStore(),
                fragment.getDefaultViewModelProviderFactory(),
                fragment.getDefaultViewModelCreationExtras()
        );

        KClass viewCacheClass = Reflection.getOrCreateKotlinClass(ViewCacheViewModel.class);
        String viewCacheName = viewCacheClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. If the report returns, the row is left
        // unbound.
        if (viewCacheName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        ViewCacheViewModel viewCacheViewModel = (ViewCacheViewModel) rViewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewCacheName), viewCacheClass);

        ViewModelProvider launcherProvider = new ViewModelProvider(fragment.getViewModelStore(), fragment.getDefaultViewModelProviderFactory(), fragment.getDefaultViewModelCreationExtras());
        KClass launcherClass = Reflection.getOrCreateKotlinClass(RequestLauncher.class);
        String launcherName = launcherClass.getQualifiedName();
        if (launcherName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The field is reassigned on every bind, but the store and key stay the same, so each bind
        // gets the same launcher instance.
        viewModel = (RequestLauncher) launcherProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(launcherName), launcherClass);

        View button = holder.moreButton;

        holder.title.setText(module.getTitle());

        // The more button is always hidden for this module, though its content description is
        // still set at the end.
        button.setVisibility(View.GONE);

        CarouselRecyclerView carouselView = holder.carousel;
        holder.carousel.setCallback(
                new CarouselCallback(6, this)
        );

        // The referrer must be a BookPageSource; its constant name becomes the origin the feedback
        // listener reports.
        NamedItem item = new PageLaunchOrigin(((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) row.info.referrer).name());

        DocumentCarouselAdapter adapter = new DocumentCarouselAdapter(
                fragment.getActivity(),
                row,
                module,
                new FeedbackRequestListener(viewModel, item, false, row)
        );
        adapter.setLifecycleOwner(fragment.getViewLifecycleOwner());
        adapter.setThumbnailLoader(viewCacheViewModel);

        // Clearing first keeps a recycled carousel from holding the scroll listener of the adapter
        // it showed before.
        carouselView.clearOnScrollListeners();
        carouselView.setAdapter(adapter);
        adapter.recyclerView = carouselView;
        carouselView.addOnScrollListener(new AdapterWrapper(adapter, new RecyclerView.OnScrollListener[0]));
        adapter.bind(payload, position);
        holder.recyclerView = carouselView;

        button.setContentDescription(
                fragment.getContext().getString(
                        R.string.more_content_description,
                        module.getTitle()
                )
        );
    }

    @Override
    public final void onItemHandled(CarouselData jumpBackInRequest) {
        // Replaces the request's documents with the list discoverItems returns for them under
        // ItemPredicate(14).
        ArrayList list = ContentHolder.discoverItems(
                jumpBackInRequest,
                jumpBackInRequest.getDocuments(),
                new ItemPredicate(14)
        );
        // The array is sized to the list, so toArray fills it and returns it directly.
        Document[] docs = (Document[]) list.toArray(new Document[list.size()]);
        jumpBackInRequest.setDocuments(docs);
    }

    /** A row needs documents to show, as a document carousel does. */
    @Override
    public final boolean isSupported(CarouselData data) {
        // A null array and an empty array are both unsupported.
        return data.getDocuments() != null && data.getDocuments().length > 0;
    }

    /** The row bindViewHolder reads: the carousel module with its item context. */
    @Override
    public final ResolvedMatch createItem(CarouselData data, ItemContext itemContext) {
        return new CarouselModule(this, data, itemContext);
    }

    @Override
    public final String toString() {
        return "EditorialCarouselModuleHandler";
    }

    public EditorialCarouselModuleHandler(AnalyticsFragment fragment, ModuleContext2 listener) {
        super(fragment, listener);
    }
}
