/*
 * A view model that publishes the result of each SearchOverviewModule it receives through
 * LiveData. It reports the repository it was built with as its config and a fixed empty-result
 * card layout as its info.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class SearchOverviewViewModel extends ModuleComponent {

    public final PageViewHost repository;
    public final CardLayoutType emptyResult;
    public final MutableLiveData mutableResults;
    /**
     * The same LiveData object as mutableResults, under a second name for observers.
     */
    public final MutableLiveData results;

    public SearchOverviewViewModel(PageViewHost repository) {
        super();
        this.repository = repository;
        this.emptyResult = CardLayoutType.CLIENT_SEARCH_OVERVIEW_RESULT_EMPTY;
        this.mutableResults = new MutableLiveData();
        this.results = mutableResults;
        AppContainer.component.getClass();
        }

    @Override
        public final void setModule(ModuleEntity tib) {
        SearchOverviewModule module = (SearchOverviewModule) tib;
        // A ModuleEntity that is not a SearchOverviewModule makes the cast throw.
        // MutableLiveData.setValue must run on the main thread.
        mutableResults.setValue(module.result);
            }

    @Override
        public final PageViewHost getConfig() {
        return this.repository;
            }

    @Override
        public final CardLayoutType getInfo() {
        return this.emptyResult;
            }
}
