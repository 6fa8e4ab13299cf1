package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class ReaderViewModel2 extends BaseScreen {
    /**
     * View state is created lazily, on the first getViewState call.
     */
    public final Lazy lazyViewState = StateFlowFactory.createStateHolder(new DispatchingThunk(21, this));
    public final NavigationCase tracker;
    public final ViewLoader repository;
    public final PageViewTracker2 stateHandler;
    public final CaseToAddDocSavedLibraryImpl timer;
    public final DownloadStateHolder eventChannel;

    /**
     * Pulls dependencies from the shared app component, then starts the startup coroutine.
     */
    public ReaderViewModel2(Bundle safeArgs) {
        super(safeArgs);
        this.stateHandler = new PageViewTracker2(this, safeArgs);
        this.eventChannel = new DownloadStateHolder();
        AppComponent component = AppContainer.component;
        // These fields are inherited, not declared in this class.
        logger = (Logger) component.loggerProvider.get();
        moduleTypeFilter = (ModuleTypeFilter) component.moduleTypeFilterProvider.get();
        viewSettings = component.createViewSettings();
        Repository repository = (Repository) component.repositoryProvider.get();
        Logger logger = (Logger) component.loggerProvider.get();
        // The repository is wrapped together with a logger.
        this.repository = new ViewLoader(repository, logger, 2);
        component.createActionHandler();
        this.tracker = component.createNavigationCase();
        this.timer = component.createDocumentActionCase();
        component.createDependencyContainer();

        // Launched only after every field above is assigned, since it receives this view model.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new FollowSuspendLambda(this, null, 0), 3);
    }

    @Override
    public final PageViewHost getHeader() {
        return this.stateHandler;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.lazyViewState.getValue();
    }
}
