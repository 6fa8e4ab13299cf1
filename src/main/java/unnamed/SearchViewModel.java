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

    public kotlinx.coroutines.Job searchJob;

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

    public final StateFlowWrapper uiState;

    public final Channel eventChannel;

    public List items;

    /**
     * Gets one wall-clock entry per query change. Reset, stop and web search clear it.
     */
    public final ArrayList queryTimestamps;

    /** Opens a tapped web search result in its reader, or on its book page (AudiobookDrmCoroutine kind 3). */
    public final SearchResultOpenCase caseToOpenDocument = new SearchResultOpenCase((Navigator) AppContainer.component.navigatorProvider.get(), AppContainer.component.loggerProvider.get());
    public final SearchResultOpenCase caseToOpenBookPage = new SearchResultOpenCase((Navigator) AppContainer.component.navigatorProvider.get(), AppContainer.component.loggerProvider.get());

    /**
     * The twelve cases the first commit's constructor took (and stored in fields no built file
     * reads; which case each is, no file tells) stand word for word in the kept-out
     * SearchViewModelUnplaced.java; the screen's work runs in SearchCoroutines over the repository.
     */
    public SearchViewModel() {
        List noItems = EmptyList.INSTANCE;
        // The screen starts with no pager model and no items, an empty query and the "overview"
        // value.
        this.stateHolder = new ObfuscatedHolder(new SearchViewState(null, noItems, true, "", "overview"));
        this.effectQueue = new FeatureHelper(14);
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
     * The branches of the events no built file sends (query changed, stop, next page, item and deep
     * link taps, toggle, web search, filters, submit, refresh, back, dismiss) stand word for word in
     * the kept-out SearchViewModelUnbuiltCases.java.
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
