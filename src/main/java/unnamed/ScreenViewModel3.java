package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class ScreenViewModel3 extends BaseScreen {
    public final FeatureHelper eventChannel;
    /** The share case the end-of-reading share tap runs (DocumentIdCoroutine). */
    public final CaseToShareDocumentImpl caseToShareDocument;
    /** The global tab navigation case (NavigationCase), as EndOfPreviewViewModel holds it. */
    public final NavigationCase caseToNavigateGlobalTab;
    /** CaseToViewEndOfReadingPageImpl (ViewLoader kind 2). */
    public final ViewLoader caseToViewEndOfReadingPage;
    public final Lazy lazyMessages;
    public final CaseToAddDocSavedLibraryImpl caseToAddDocSavedLibrary;
    public final PageViewTracker2 pageViewHost;

    public ScreenViewModel3(Bundle bundle) {
        super(bundle);
        bundle.getClass();
        this.pageViewHost = new PageViewTracker2(this, bundle);
        this.eventChannel = new FeatureHelper(14);
        this.lazyMessages = StateFlowFactory.createStateHolder(new DispatchingThunk(19, this));
        AppComponent appComponent = AppContainer.component;
        this.logger = appComponent.loggerProvider.get();
        this.moduleTypeFilter = (ModuleTypeFilter) appComponent.moduleFilterProvider.get();
        this.dataSource = appComponent.createDataSource();
        this.caseToViewEndOfReadingPage = new ViewLoader(appComponent.repositoryProvider.get(), appComponent.loggerProvider.get(), 2);
        this.caseToAddDocSavedLibrary = appComponent.createDocumentActionCase();
        appComponent.prepare();
        this.caseToNavigateGlobalTab = appComponent.provideNavigationCase();
        this.caseToShareDocument = appComponent.documentActionCaseWithCoordinator();
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new NavigationTabCoroutine(this, null, 0), 3);
    }

    /**
     * The large space between the page's modules (EndOfReadingEpubFragment's divider decoration):
     * none above the first module, one under every module but the last, as ReaderViewModel2 (the
     * non-EPUB end of reading) and the end-of-preview page.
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
        return (FollowState) this.lazyMessages.getValue();
    }
}
