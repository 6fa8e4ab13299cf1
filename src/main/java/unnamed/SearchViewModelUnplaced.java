package unnamed;

/*
 * Kept out (unplaced: never read, what it stands for is in no file). SearchViewModel's twelve
 * constructor arguments and the fields it stored them in, moved word for word: no built file reads
 * them (only the branches and coroutines of events no built file sends did, SearchViewModelUnbuiltCases),
 * no file builds SearchViewModel with them, and which case of each merged class they are is told by
 * no file.
 */
final class SearchViewModelUnplaced {
    public final UseCaseHandler repository;

    public final CaseRunner searchUseCase;

    public final CaseRunner detailUseCase;

    public final PlaybackSource navigator;

    public final UseCaseHandler cacheSource;

    public final AnnotationBlockCoordinator historyStore;

    public final DocumentActionCase analyticsTracker;

    public final ContentPreviewNavigation preferences;

    public final CaseHandler filterStore;

    public final DeeplinkNavigationCoroutine sortPolicy;

    public final StopAlternateSampleCase networkMonitor;

    public final ElapsedClock clock;

    SearchViewModelUnplaced(UseCaseHandler repository, CaseRunner searchUseCase, CaseRunner detailUseCase, PlaybackSource navigator, UseCaseHandler cacheSource, AnnotationBlockCoordinator historyStore, DocumentActionCase analyticsTracker, ContentPreviewNavigation preferences, CaseHandler filterStore, DeeplinkNavigationCoroutine sortPolicy, StopAlternateSampleCase networkMonitor, ElapsedClock clock) {
        this.repository = repository;
        this.searchUseCase = searchUseCase;
        this.detailUseCase = detailUseCase;
        this.navigator = navigator;
        this.cacheSource = cacheSource;
        this.historyStore = historyStore;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.filterStore = filterStore;
        this.sortPolicy = sortPolicy;
        this.networkMonitor = networkMonitor;
        this.clock = clock;
    }
}
