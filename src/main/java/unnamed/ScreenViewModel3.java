package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class ScreenViewModel3 extends BaseScreen {
    public final DownloadStateHolder eventChannel;
    /** The global tab navigation case (NavigationCase), as EndOfPreviewViewModel holds it. */
    public final NavigationCase caseToNavigateGlobalTab;
    /** CaseToViewEndOfReadingPageImpl (ViewLoader kind 2). */
    public final ViewLoader caseToViewEndOfReadingPage;
    public final Lazy lazyMessages;
    public final CaseToAddDocSavedLibraryImpl repository;
    public final PageViewTracker2 router;

    public ScreenViewModel3(Bundle bundle) {
        super(bundle);
        bundle.getClass();
        this.router = new PageViewTracker2(this, bundle);
        this.eventChannel = new DownloadStateHolder();
        this.lazyMessages = StateFlowFactory.createStateHolder(new DispatchingThunk(19, this));
        AppComponent appComponent = AppContainer.component;
        this.logger = (Logger) appComponent.loggerProvider.get();
        this.moduleTypeFilter = (ModuleTypeFilter) appComponent.moduleFilterProvider.get();
        this.dataSource = appComponent.createDataSource();
        this.caseToViewEndOfReadingPage = new ViewLoader((Repository) appComponent.repositoryProvider.get(), (Logger) appComponent.loggerProvider.get(), 2);
        this.repository = appComponent.createDocumentActionCase();
        appComponent.ensureInitialized();
        this.caseToNavigateGlobalTab = appComponent.provideNavigationCase();
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new NavigationTabCoroutine(this, null, 0), 3);
    }

    @Override
    public final PageViewHost getHeader() {
        return this.router;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.lazyMessages.getValue();
    }
}
