/*
 * Screen view model that pulls every dependency from the static AppContainer.component during
 * construction. A logger and module filter go into inherited fields, and the view-model registry
 * is stored in screenDependency. The repository, error-dialog navigator and a second logger build
 * a CaseToViewCoroutine. The header is a FollowMagazinesAction holding this screen. Follow state
 * comes from a Lazy created last, after every other field has been set.
 */
package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class ReaderViewModel3 extends BaseScreen {
    public final FollowMagazinesAction stateHolder;
    public final CaseToViewCoroutine repository;
    public final Lazy lazyUiState;
    public ModelRegistry screenDependency;

    public ReaderViewModel3(Bundle initialState) {
        super(initialState);
        AppComponent appComponentStore = AppContainer.component;
        this.logger = appComponentStore.loggerProvider.get();
        this.moduleTypeFilter = (ModuleTypeFilter) appComponentStore.moduleTypeFilterProvider.get();
        // The screen's view-model registry (FollowScreen sets the same base dependency).
        this.screenDependency = (ModelRegistry) appComponentStore.viewModelFactoryProvider.get();
        Repository contentRepository = appComponentStore.repositoryProvider.get();
        Logger repositoryLogger = appComponentStore.loggerProvider.get();
        Navigator errorDialogSink = (Navigator) appComponentStore.errorDialogSinkProvider.get();
        this.repository = new CaseToViewCoroutine(contentRepository, errorDialogSink, repositoryLogger);
        // stateHolder receives this while the constructor is still running, so it must not read
        // lazyUiState here; that field is assigned on the next line.
        this.stateHolder = new FollowMagazinesAction(this);
        this.lazyUiState = StateFlowFactory.createStateHolder(new LambdaDispatcher2(2, this));
    }

    @Override // unnamed.BaseScreen
    public final PageViewHost getHeader() {
        return this.stateHolder;
    }

    @Override // unnamed.BaseScreen
    public final FollowState getFollowState() {
        // Reads the FollowState held by the Lazy built in the constructor.
        return (FollowState) this.lazyUiState.getValue();
    }
}
