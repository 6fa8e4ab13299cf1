/*
 * View model for an interests carousel module. setModule takes an InterestsModule and publishes
 * its interests and followed interests. It turns the carousel items into CategoryItem titles for
 * carouselLiveData and keeps the raw items in carouselEntries. launchAction starts a
 * CarouselPositionCollector in the view model's coroutine scope, and getConfig and getInfo return
 * the host and the fixed INTERESTS_CAROUSEL_LARGE layout.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InterestsCarouselViewModel extends ModuleComponent {
    public final MutableLiveData carouselLiveData;
    public final MutableLiveData carouselState;
    public final CardLayoutType carouselType;
    public final UseCaseHandler analytics;
    public final MutableLiveData followedLiveData;
    public final MutableLiveData followedState;
    public final MutableLiveData interestsLiveData;
    public final MutableLiveData interestsState;
    public final MutableLiveData loadingLiveData;
    public final PageViewHost navigator;
    public List items = java.util.Collections.EMPTY_LIST;
    /**
     * The module's carousel entries (Interest), in carousel order; CarouselPositionCollector reads the
     * visible positions' interests from it.
     */
    public List carouselEntries = java.util.Collections.EMPTY_LIST;
    public final Logger userState;

    public InterestsCarouselViewModel(PageViewHost layout) {
        this.navigator = layout;
        this.carouselType = CardLayoutType.INTERESTS_CAROUSEL_LARGE;
        // Each LiveData and State field pair is one MutableLiveData under two names, so a value
        // set through one is seen through the other.
        MutableLiveData interestsValue = new MutableLiveData();
        this.interestsLiveData = interestsValue;
        this.interestsState = interestsValue;
        MutableLiveData followedValue = new MutableLiveData();
        this.followedLiveData = followedValue;
        this.followedState = followedValue;
        MutableLiveData carouselValue = new MutableLiveData();
        this.carouselLiveData = carouselValue;
        this.carouselState = carouselValue;
        // Loading starts at FALSE rather than with no value, so observers get a definite state
        // right away.
        this.loadingLiveData = new MutableLiveData(Boolean.FALSE);
        AppComponent appComponent = AppContainer.component;
        this.analytics = appComponent.provideNavigatorRepository();
        // Fails with an exception if the component's dependencyProvider is null.
        dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.dependencyProvider);
        this.userState = appComponent.userStateProvider.get();
    }

    @Override // unnamed.ModuleComponent
    public final void setModule(ModuleEntity moduleContent) {
        // The module must be an InterestsModule, or this cast throws.
        InterestsModule module = (InterestsModule) moduleContent;
        this.interestsLiveData.setValue(module.interests);
        this.followedLiveData.setValue(module.followedInterests);
        ArrayList carouselItems = module.carouselItems;
        ArrayList categoryItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(carouselItems, 10));
        Iterator it = carouselItems.iterator();
        while (it.hasNext()) {
            Interest interest = (Interest) it.next();
            // A null item stops the whole mapping: interests and followed are already published,
            // but carouselEntries and the carousel keep their old values, so [a, null, b] leaves
            // the carousel unchanged.
            if (interest != null) {
                categoryItems.add(new CategoryItem(interest.getInterest().getTitle(), null, null, null));
            } else {
                ErrorReporter.reportNullItem();
                return;
            }
        }
        // Set only after every item is mapped, so entries and the CategoryItem list share one
        // order and length.
        this.carouselEntries = carouselItems;
        this.carouselLiveData.setValue(categoryItems);
    }

    @Override // unnamed.ModuleComponent
    public final PageViewHost getConfig() {
        return this.navigator;
    }

    @Override // unnamed.ModuleComponent
    public final CardLayoutType getInfo() {
        return this.carouselType;
    }

    @Override // unnamed.ModuleComponent
    public final void launchAction() {
        // Each call launches a further collector; none is cancelled here.
        super.launchAction();
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new CarouselPositionCollector(this, null, 0), 3);
    }
}
