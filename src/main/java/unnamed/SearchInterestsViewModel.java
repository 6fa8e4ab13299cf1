/*
 * View model for a search-interests carousel module. setModule keeps the module, publishes its
 * header and publishes one CategoryItem per interest, in order. The header and the items are each
 * exposed through two fields that point to the same MutableLiveData. launchAction runs the base
 * action and then starts a CarouselPositionCoroutine in this view model's scope. The annotation
 * saver, logger and navigation use case are taken from the global AppContainer component when the
 * object is built.
 */
package unnamed;
import kotlin.collections.EmptyList;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.List;

public final class SearchInterestsViewModel extends ModuleComponent {
    public final PageViewHost host;
    public final CardLayoutType type;
    public List items;
    public final MutableLiveData headerLiveData;
    public final MutableLiveData headerData;
    public final MutableLiveData itemsLiveData;
    public final MutableLiveData itemsData;
    public final AnnotationSaver annotationSaver;
    public final Logger logger;
    /** Opens the page of a tapped interest (FlowActionContinuation case 28). */
    public final UseCaseHandler caseToNavigateInterests;
    /** The module setModule was last handed; null before the first one. */
    public SearchInterestsEntity module;

    public SearchInterestsViewModel(final PageViewHost host) {
        super();
        // A null host throws NullPointerException here.
        host.getClass();
        this.host = host;
        this.type = CardLayoutType.CLIENT_SEARCH_INTERESTS;
        this.items = EmptyList.INSTANCE;
        final MutableLiveData headerLiveData = new MutableLiveData();
        this.headerLiveData = headerLiveData;
        // Both fields refer to one MutableLiveData, so values set through headerLiveData are seen
        // through headerData.
        this.headerData = headerLiveData;
        final MutableLiveData itemsLiveData = new MutableLiveData();
        this.itemsLiveData = itemsLiveData;
        this.itemsData = itemsLiveData;
        final AppComponent appComponent = AppContainer.component;
        this.annotationSaver = appComponent.annotationSaver();
        this.logger = appComponent.loggerProvider.get();
        this.caseToNavigateInterests = appComponent.caseToNavigateSimpleDestination();
    }

    /** The module shown: its interests are the carousel's items, in carousel order. */
    public final SearchInterestsEntity currentState() {
        return this.module;
    }

    @Override
    public final void setModule(final ModuleEntity moduleEntity) {
        // Only SearchInterestsEntity is accepted; any other ModuleEntity throws
        // ClassCastException.
        final SearchInterestsEntity searchInterestsEntity = (SearchInterestsEntity) moduleEntity;
        this.module = searchInterestsEntity;
        // LiveData.setValue must be called on the main thread, so setModule must be called there
        // too.
        this.headerLiveData.setValue(searchInterestsEntity.header);
        final ArrayList interests = searchInterestsEntity.interests;
        // Capacity is the interest count, or 10 when the size is unknown.
        final ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(interests, 10));
        for (SearchInterest interest : (ArrayList<SearchInterest>) interests) {
            // Only the interest name is carried over; the other three CategoryItem arguments are
            // null.
            list.add(new CategoryItem(interest.name, null, null, null));
        }
        this.itemsLiveData.setValue(list);
    }

    @Override
    public final PageViewHost getConfig() {
        return this.host;
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.type;
    }

    @Override
    public final void launchAction() {
        super.launchAction();
        // The coroutine starts only after the base action has run, in the scope that
        // ViewModelScopes returns for this view model.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new CarouselPositionCoroutine(this, null, 0), 3);
    }
}
