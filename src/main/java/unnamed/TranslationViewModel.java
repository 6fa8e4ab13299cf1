/*
 * View model that takes its use cases from the global AppContainer.component when constructed.
 * launchTranslation starts an AudioSuspendTask in the view-model scope.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class TranslationViewModel extends BaseViewModel {
    public final NotesNavigationCase analytics;
    public final BuildInfoUseCase fetcher;
    public final AudioPlayerSink dao;
    // The generic CaseToLogEvent (AppComponent.logEventCase(), an AnalyticsEventCase).
    public final AnalyticsEventCase repository;
    public final ContinuationOwner2 syncer;
    public final LinkedHashMap scrollStates = new LinkedHashMap();
    public final LinkedHashMap cache = new LinkedHashMap();
    public final HashSet seenIds = new HashSet();

    public TranslationViewModel() {
        // AppContainer.component must already be set, or the first provider lookup throws
        // NullPointerException.
        AppComponent appComponent = AppContainer.component;
        // CaseToGetSeriesCount (BuildInfoUseCase 1).
        this.fetcher = new BuildInfoUseCase(appComponent.repositoryProvider.get(), appComponent.loggerProvider.get(), 1);
        this.repository = appComponent.logEventCase();
        this.dao = appComponent.mailItemsSuspendVariant19();
        // The syncer receives a cache from createCache along with the repository and the logger.
        this.syncer = new ContinuationOwner2(appComponent.repositoryProvider.get(), appComponent.createCache(), appComponent.loggerProvider.get(), 5);
        this.analytics = appComponent.notesNavigationCase();
    }

    public final void launchTranslation(int docId, FeedbackType feedback, String pageViewId, String analyticsId) {
        // A null page-view id or analytics id drops the request silently, and no task starts.
        if (pageViewId == null || analyticsId == null)
            return;
        // The task receives this view model and all four arguments.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new AudioSuspendTask(this, docId, feedback, pageViewId, analyticsId), 3);
    }
}
