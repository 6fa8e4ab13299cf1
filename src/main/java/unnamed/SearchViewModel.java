package unnamed;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;

/**
 * Drives the search screen: events come in through onEvent, the state lives in stateHolder, and
 * one-off effects go out through effectQueue.
 */
public final class SearchViewModel extends ViewModel {

    public Map stateMap;

    public String currentQuery;

    public ActiveJob searchJob;

    /**
     * Reset to 0 by reset, stop and web search. A web search first passes the old value to its
     * page load.
     */
    public int pageCount;

    /**
     * Set to true only by a web search and cleared by reset and Back. Refresh and Back do nothing
     * while it is false.
     */
    public boolean inSearchMode;

    public final ObfuscatedHolder stateHolder;

    public final FeatureHelper effectQueue;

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

    public final Clock clock;

    public final StateFlowWrapper uiState;

    public final Channel eventChannel;

    public List items;

    /**
     * Gets one wall-clock entry per query change. Reset, stop and web search clear it.
     */
    public final ArrayList queryTimestamps;

    public SearchViewModel(UseCaseHandler repository, CaseRunner searchUseCase, CaseRunner detailUseCase, PlaybackSource navigator, UseCaseHandler cacheSource, AnnotationBlockCoordinator historyStore, DocumentActionCase analyticsTracker, ContentPreviewNavigation preferences, CaseHandler filterStore, DeeplinkNavigationCoroutine sortPolicy, StopAlternateSampleCase networkMonitor, Clock clock) {
        List noItems = EmptyList.INSTANCE;
        // The screen starts with no pager model and no items, an empty query and the "overview"
        // value.
        this.stateHolder = new ObfuscatedHolder(new SearchViewState(null, noItems, true, "", "overview"));
        this.effectQueue = new FeatureHelper(14);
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
        // uiState is a read view of stateHolder tied to this view model's scope. State writes go
        // through stateHolder.state, not through uiState.
        this.uiState = this.stateHolder.load(ViewModelScopes.getViewModelScope(this));
        // Query text from QueryChangedEvent is offered here and is not handled inline.
        this.eventChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        this.items = noItems;
        this.queryTimestamps = new ArrayList();
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new SearchCoroutine(this, null, 0), 3);
    }

    /**
     * Each event type has its own branch. An unknown type reaches ErrorReporter.noBranchMatched at the end.
     */
    public final void onEvent(SearchEvent searchEvent) {
        if (searchEvent instanceof ResetSearch) {
            ResetSearch resetSearch = (ResetSearch) searchEvent;
            // Counters and search mode are cleared before the reset work is launched, so that work
            // sees the cleared values.
            this.queryTimestamps.clear();
            this.pageCount = 0;
            this.inSearchMode = false;
            CoroutineLauncher2.execute(this, null, new CaseInvoker(25, this, resetSearch), new StateUpdateFunction(this, 1), null, null, new NavigateTask(this, null, 27), 25);
        } else if (searchEvent instanceof QueryChangedEvent) {
            // Uses System.currentTimeMillis, not the clock field.
            this.queryTimestamps.add(Long.valueOf(System.currentTimeMillis()));
            String query = ((QueryChangedEvent) searchEvent).getQuery();
            this.eventChannel.offer(query);
        } else if (searchEvent instanceof SearchStopped) {
            // A running search is cancelled before the counters are cleared. A null job means no
            // search is running.
            PlaybackJob job = this.searchJob;
            if (job != null) {
                job.cancel(null);
            }
            this.queryTimestamps.clear();
            this.pageCount = 0;
            CoroutineLauncher2.execute(this, null, new StateUpdateAction(this, 1), new StateUpdateFunction(this, 2), null, null, new SearchCoroutine(this, null, 2), 25);
        } else if (searchEvent instanceof NextPage) {
            CoroutineLauncher2.execute(this, null, new StateUpdateAction(this, 0), null, null, null, new SearchCoroutine(this, null, 1), 29);
        } else if (searchEvent instanceof ItemClicked) {
            int position = ((ItemClicked) searchEvent).position;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 6), 31);
            // This load is launched in a scope created here, not in the view model scope.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new PageLoadCoroutine(this, position, null, 0), 3);
        } else if (searchEvent instanceof DeeplinkClickedEvent) {
            String url = ((DeeplinkClickedEvent) searchEvent).url;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new LoadDocumentCoroutine(this, url, null, 1), 31);
        } else if (searchEvent instanceof ToggleItem) {
            ToggleItem toggleItem = (ToggleItem) searchEvent;
            int itemId = toggleItem.itemId;
            boolean checked = toggleItem.checked;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new AudiobookDrmCoroutine(checked, this, itemId, null), 31);
        } else if (searchEvent instanceof PerformWebSearch) {
            String query = ((PerformWebSearch) searchEvent).getQuery();
            // A blank query does nothing at all: no cancel, no state change, no effects.
            if (!StringsKt.isBlank(query)) {
                PlaybackJob job = this.searchJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Read before the reset below, so the page load gets the previous page count.
                int i = this.pageCount;
                this.queryTimestamps.clear();
                this.pageCount = 0;
                this.inSearchMode = true;
                CoroutineLauncher2.execute(this, null, null, null, null, null, new PageLoadCoroutine(this, i, null, 1), 31);
                // Atomically replace the current state with an updated copy.
                MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
                Object expected;
                SearchViewState updated;
                // compareAndSet fails if another writer changed the state after it was read. The
                // loop then copies again, so the copy must have no side effects.
                do {
                    expected = state.getValue();
                    updated = SearchViewState.copy((SearchViewState) expected, null, null, false, query, null, 23);
                } while (!state.compareAndSet(expected, updated));
                CoroutineScope scope = ViewModelScopes.getViewModelScope(this);
                // Effects are sent in this order: text update, pre-submit, submit, suggestions.
                this.effectQueue.send(scope, new UpdateSearchText(query));
                this.effectQueue.send(scope, PreSubmitEffect.INSTANCE);
                this.effectQueue.send(scope, SubmitEffect.INSTANCE);
                this.effectQueue.send(scope, new ShowSuggestions(query));
                CoroutineLauncher2.execute(this, null, null, new StateUpdateFunction(this, 3), null, null, new LoadDocumentCoroutine(this, query, null, 2), 27);
            }
        } else if (searchEvent instanceof OpenFilter) {
            CoroutineLauncher2.execute(this, null, null, null, null, null, new ViewStateUpdateCoroutine(this, (OpenFilter) searchEvent, null, 3), 31);
        } else if (searchEvent instanceof SuggestionsCancelled) {
            CoroutineLauncher2.execute(this, null, null, null, null, null, new ViewStateUpdateCoroutine(this, (SuggestionsCancelled) searchEvent, null, 4), 31);
        } else if (searchEvent instanceof ClearQuery) {
            MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
            Object expected;
            SearchViewState current;
            // Same retry loop as above. Only the fields picked by the copy mask change.
            do {
                expected = state.getValue();
                current = (SearchViewState) expected;
            } while (!state.compareAndSet(expected, SearchViewState.copy(current, null, null, false, null, null, 27)));
        } else if (searchEvent instanceof SetFilter) {
            MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
            Object expected;
            SearchViewState current;
            // Retries until the filter is written on top of the latest state.
            do {
                expected = state.getValue();
                current = (SearchViewState) expected;
            } while (!state.compareAndSet(expected, SearchViewState.copy(current, null, null, false, null, ((SetFilter) searchEvent).filter, 15)));
        } else if (searchEvent instanceof SearchSubmit) {
            SearchSubmit submit = (SearchSubmit) searchEvent;
            String query = submit.query;
            // With no pager model the query goes to a full search. Otherwise a non-blank query
            // only updates the text and the pager page.
            if (((SearchViewState) this.uiState.state.getValue()).pagerModel == null) {
                this.effectQueue.send(ViewModelScopes.getViewModelScope(this), new ShowSearchResult(query));
                CoroutineLauncher2.execute(this, null, null, new StateUpdateFunction(this, 0), null, null, new SearchCoroutine(this, null, 5), 27);
            } else if (!StringsKt.isBlank(query)) {
                MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
                Object expected;
                SearchViewState updated;
                do {
                    expected = state.getValue();
                    updated = SearchViewState.copy((SearchViewState) expected, null, null, false, query, null, 23);
                } while (!state.compareAndSet(expected, updated));
                CoroutineScope scope = ViewModelScopes.getViewModelScope(this);
                this.effectQueue.send(scope, new UpdateSearchText(query));
                this.effectQueue.send(scope, new PagerResetEffect());
                this.effectQueue.send(scope, new PageChangeCommand(query, submit.currentPage, true, false));
            }
        } else if (searchEvent instanceof Submit) {
            SearchViewState state = (SearchViewState) this.uiState.state.getValue();
            // Only acts when a pager model exists and the last query text is non-empty.
            if (state.pagerModel != null && state.lastQueryText.length() != 0) {
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SuspendTask2(this, state, null, 27), 31);
            }
        } else if (searchEvent instanceof Refresh) {
            if (this.inSearchMode) {
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 8), 31);
            }
        } else if (searchEvent instanceof Back) {
            if (this.inSearchMode) {
                // The flag is cleared before the launch, so a second Back does nothing until
                // search mode is entered again.
                this.inSearchMode = false;
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 7), 31);
            }
        } else if (searchEvent instanceof Dismiss) {
            CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 9), 31);
        } else if (searchEvent instanceof FocusSearchEvent) {
            // The field takes focus again with the dropdown showing: showDropdown stays true, the
            // other fields are kept (mask 27, as ClearQuery's copy).
            MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
            Object expected;
            SearchViewState current;
            do {
                expected = state.getValue();
                current = (SearchViewState) expected;
            } while (!state.compareAndSet(expected, SearchViewState.copy(current, null, null, true, null, null, 27)));
        } else {
            // Any SearchEvent subtype without a branch above ends here.
            ErrorReporter.noBranchMatched();
        }
    }
}
