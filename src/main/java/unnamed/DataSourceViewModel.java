/*
 * A view model that keeps three injected use cases and an autoplay state that starts as false. The
 * constructor turns that state into uiState by loading it within the view model's own scope.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class DataSourceViewModel extends ViewModel {
    public final ObfuscatedHolder state = new ObfuscatedHolder(new AutoplayViewState(false));
    public final FeatureHelper featureHelper = new FeatureHelper(14);
    public final UseCaseHandler dismissAllUseCase;
    public final ViewCaseHandler fetchPageInfoUseCase;
    public final AudioSettingCase shouldAutoplayUseCase;
    public final StateFlowWrapper uiState;

    public DataSourceViewModel(UseCaseHandler dismissAllUseCase, ViewCaseHandler fetchPageInfoUseCase, AudioSettingCase shouldAutoplayUseCase) {
        this.dismissAllUseCase = dismissAllUseCase;
        this.fetchPageInfoUseCase = fetchPageInfoUseCase;
        this.shouldAutoplayUseCase = shouldAutoplayUseCase;
        // Runs last, after the use cases are stored, and ties the exposed state to this view
        // model's scope.
        this.uiState = this.state.load(ViewModelScopes.getViewModelScope(this));
    }
}
