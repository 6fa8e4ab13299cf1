/*
 * Carousel module component that exposes a title and a list of Chip2 items as LiveData. The
 * constructor reads the use case handler, analytics case and resources from the global
 * AppContainer.component, so that component must already be set. setModule fills both LiveData
 * values from a ThemasCarouselEntity, with one Chip2 built from each thema's id, name and
 * analyticsId.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Set;

public final class ThemedCarouselViewModel extends ModuleComponent {
    public final AnalyticsEventCase analyticsEventCase;
    public final UseCaseHandler useCaseHandler;
    public final Resources resources;
    public final PageViewHost pageViewHost;
    public final CardLayoutType cardLayoutType;
    public final MutableLiveData titleSource;
    public final MutableLiveData title;
    public final MutableLiveData itemsSource;
    public final MutableLiveData items;
    public Set selection;

    public ThemedCarouselViewModel(PageViewHost pageViewHost) {
        super();
        pageViewHost.getClass();
        this.pageViewHost = pageViewHost;
        this.cardLayoutType = CardLayoutType.THEMAS_CAROUSEL_LARGE;
        MutableLiveData vm0 = new MutableLiveData();
        // titleSource and title are the same LiveData object, and likewise itemsSource and items.
        this.titleSource = vm0;
        this.title = vm0;
        MutableLiveData vm02 = new MutableLiveData();
        this.itemsSource = vm02;
        this.items = vm02;
        // Starts as an empty set and is not changed here.
        this.selection = EmptyCollections.EMPTY_SET;
        AppComponent component = AppContainer.component;
        this.useCaseHandler = component.getUseCaseHandler();
        this.analyticsEventCase = component.getAnalyticsEventCase();
        this.resources = ResourceUtils.getResources(component.application);
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.cardLayoutType;
    }

    @Override
    public final PageViewHost getConfig() {
        return this.pageViewHost;
    }

    @Override
    public final void setModule(ModuleEntity moduleEntity) {
        // Any other ModuleEntity type fails here with ClassCastException.
        ThemasCarouselEntity themasCarouselEntity = (ThemasCarouselEntity) moduleEntity;
        // LiveData.setValue must be called on the main thread.
        this.titleSource.setValue(themasCarouselEntity.title);
        ArrayList arrayList = themasCarouselEntity.themas;
        // The initial capacity is the list size when it is known, or 10 otherwise.
        ArrayList arrayList2 = new ArrayList(IterableUtils.collectionSizeOrDefault(arrayList, 10));
        for (Object obj : arrayList) {
            ThemaEntity themaEntity = (ThemaEntity) obj;
            // A null thema entry throws NullPointerException here.
            themaEntity.getClass();
            arrayList2.add(new Chip2(themaEntity.id, themaEntity.name, themaEntity.analyticsId));
        }
        this.itemsSource.setValue(arrayList2);
    }
}
