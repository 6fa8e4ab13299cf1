package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

/**
 * View model of the non-EPUB end-of-reading screen (EndOfReadingNonEpubFragment, built from its arguments by
 * ViewModelFactory kind 0): the end-of-reading page (CaseToViewEndOfReadingPageImpl, ViewLoader kind 2) of the
 * document named by "doc_id" (DispatchingThunk kind 21), as ScreenViewModel3 is the EPUB one's.
 */
public final class ReaderViewModel2 extends BaseScreen {
    /**
     * View state is created lazily, on the first getViewState call.
     */
    public final Lazy lazyViewState = StateFlowFactory.createStateHolder(new DispatchingThunk(21, this));
    /** The global tab navigation case (NavigationCase), as ScreenViewModel3 and EndOfPreviewViewModel hold it; the return button uses it. */
    public final NavigationCase caseToNavigateGlobalTab;
    public final ViewLoader repository;
    public final PageViewTracker2 pageViewHost;
    public final CaseToAddDocSavedLibraryImpl caseToAddDocSavedLibrary;
    public final FeatureHelper eventChannel;
    /** The share case the end-of-reading share tap runs (DocumentIdCoroutine). */
    public final CaseToShareDocumentImpl caseToShareDocument;

    /**
     * Pulls dependencies from the shared app component, then starts the startup coroutine.
     */
    public ReaderViewModel2(Bundle safeArgs) {
        super(safeArgs);
        this.pageViewHost = new PageViewTracker2(this, safeArgs);
        this.eventChannel = new FeatureHelper(14);
        AppComponent component = AppContainer.component;
        // These fields are inherited, not declared in this class.
        logger = component.loggerProvider.get();
        moduleTypeFilter = (ModuleTypeFilter) component.moduleTypeFilterProvider.get();
        dataSource = component.createViewSettings();
        Repository repository = component.repositoryProvider.get();
        Logger logger = component.loggerProvider.get();
        // The repository is wrapped together with a logger.
        this.repository = new ViewLoader(repository, logger, 2);
        component.createActionHandler();
        this.caseToNavigateGlobalTab = component.provideNavigationCase();
        this.caseToAddDocSavedLibrary = component.createDocumentActionCase();
        component.createDependencyContainer();
        this.caseToShareDocument = component.documentActionCaseWithCoordinator();

        // Launched only after every field above is assigned, since it receives this view model.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new FollowSuspendLambda(this, null, 0), 3);
    }

    /**
     * The large space between the page's modules (EndOfReadingNonEpubFragment's divider decoration):
     * none above the first module, one under every module but the last, as on the end-of-preview page.
     */
    public final DividerRules dividerState = new DividerRules() {
        @Override
        public boolean showsTopDivider() {
            return false;
        }

        @Override
        public boolean showsDividerAfter(int position) {
            java.util.List modules = (java.util.List) getModules().getValue();
            int count = modules == null ? 0 : modules.size();
            return position < count - 1;
        }
    };

    @Override
    public final PageViewHost getHeader() {
        return this.pageViewHost;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.lazyViewState.getValue();
    }
}
