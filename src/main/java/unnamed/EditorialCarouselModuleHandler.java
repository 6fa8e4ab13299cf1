package unnamed;

import android.view.View;
import android.widget.TextView;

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
    public final boolean handles(CarouselData data) {
        // Matches the enum constant's exact, case-sensitive name; a null type gives false, not an
        // exception.
        return CarouselData.HomeModuleType.editors_picks.name().equals(data.getType());
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder(view);
        CarouselDecoration itemDecoration = new CarouselDecoration(view.getContext());
        carouselViewHolder.carousel.h(itemDecoration);
        return carouselViewHolder;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.module_carousel;
    }

    @Override
    public final void bindViewHolder(
            ResolvedMatch view,
            BaseViewHolder2 v,
            int position,
            BaseCarouselAdapter payload) {
        ContextBoundHandler row = (ContextBoundHandler) view;
        CarouselViewHolder holder = (CarouselViewHolder) v;
        CarouselData module = row.module;

        // The key repeats ViewModelProvider's default key, so this gets the same
        // ViewCacheViewModel the fragment would get by class. It is shared across all rows and
        // binds.
        ViewModelProvider rViewModelProvider = new ViewModelProvider(
                fragment.getViewModelStore(),
                fragment.getDefaultViewModelProviderFactory(),
                fragment.getDefaultViewModelCreationExtras()
        );

        KClass viewCacheClass = Reflection.getOrCreateKotlinClass(ViewCacheViewModel.class);
        String viewCacheName = viewCacheClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. If i70.q returns, the row is left
        // unbound.
        if (viewCacheName == null) {
            i70.q("Local and anonymous classes can not be ViewModels");
            return;
        }
        ViewCacheViewModel viewCacheViewModel = (ViewCacheViewModel) rViewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewCacheName), viewCacheClass);

        ViewModelProvider launcherProvider = new ViewModelProvider(fragment.getViewModelStore(), fragment.getDefaultViewModelProviderFactory(), fragment.getDefaultViewModelCreationExtras());
        KClass launcherClass = Reflection.getOrCreateKotlinClass(RequestLauncher.class);
        String launcherName = launcherClass.getQualifiedName();
        if (launcherName == null) {
            i70.q("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Overwritten on every bind; each row gets the fragment's single RequestLauncher instance.
        viewModel = (RequestLauncher) launcherProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(launcherName), launcherClass);

        View button = holder.moreButton;

        TextView title = holder.title;
        title.setText(module.getTitle());

        // The more button is always hidden for this module but still gets a content description
        // below.
        button.setVisibility(View.GONE);

        CarouselRecyclerView carouselView = holder.carousel;
        holder.carousel.setCallback(
                new OptionChangeListener(6, this)
        );

        NamedItem item = LifecycleOwnerScopeKt.forName(((ModuleSourceType) row.config.sourceType).name());
        ModuleStyle style = ModuleStyles.DEFAULT;

        ItemPayload adapter = new AdapterListener(
                fragment.getActivity(),
                fragment.getViewLifecycleOwner(),
                row,
                module,
                viewCacheViewModel,
                new PillClickListener2(this, item, row)
        );

        // The adapter is attached and given its RecyclerView before the observer is registered and
        // bind(payload, position) runs.
        carouselView.m();
        carouselView.setAdapter(adapter);
        adapter.recyclerView = carouselView;
        carouselView.i(new CarouselAdapterObserver(adapter, new AdapterObserverExtra[0]));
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
    public final void filterDocuments(CarouselData jumpBackInRequest) {
        ArrayList list = ContentHolder.discoverItems(
                jumpBackInRequest,
                jumpBackInRequest.getDocuments(),
                new DefaultSettingsTransform(14)
        );
        // A presized array is filled and returned as is, so the cast holds. An empty list gives an
        // empty array.
        Document[] docs = (Document[]) list.toArray(new Document[list.size()]);
        jumpBackInRequest.setDocuments(docs);
    }

    @Override
    public final String toString() {
        return "EditorialCarouselModuleHandler";
    }

    public EditorialCarouselModuleHandler(AnalyticsFragment fragment, ModuleContext2 listener) {
        super(fragment, listener);
    }
}
