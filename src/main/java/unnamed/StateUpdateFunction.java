/*
 * Applies search results and history to a SearchViewModel, with the behaviour chosen by caseId.
 * Cases 0 and 1 take a structure result, store its suggestion suffix in stateMap and put its
 * overview into the view state. Case 1 also receives the search history as the second half of a
 * Pair, and case 2 receives the history alone. Both turn the history into a header row followed by
 * one row per query, save it in items and push it into the state. Any other caseId records the
 * session id of a successful search. Every update to the state flow goes through a compare-and-set
 * loop.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class StateUpdateFunction implements Function1 {
    public final int caseId;
    public final SearchViewModel viewModel;

    public StateUpdateFunction(SearchViewModel searchViewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = searchViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = this.caseId;
        SearchViewModel searchViewModel = this.viewModel;
        RecentSearchesHeader emptyValues = RecentSearchesHeader.INSTANCE;
        switch (i) {
            case 0:
                StructureResult result = (StructureResult) p0;
                // A failure leaves the state untouched and still returns Unit; any other result
                // type is reported and yields null.
                if (result instanceof StructureSuccess) {
                    SearchStructure searchStructure = ((StructureSuccess) result).structure;
                    searchViewModel.stateMap = searchStructure.getSuggestionUrlSuffix();
                    // The state flow lives on the view model's stateHolder and is shared with
                    // cases 1 and 2.
                    MutableStateFlow stateFlow = (MutableStateFlow) searchViewModel.stateHolder.state;
                    Object current;
                    SearchViewState searchViewState;
                    // Retries until the state is swapped without a concurrent change
                    do {
                        current = stateFlow.getValue();
                        searchViewState = (SearchViewState) current;
                    } while (!stateFlow.compareAndSet(current, SearchViewState.copy(searchViewState, StructureMapper.toOverview(searchStructure), null, false, null, null, 30)));
                } else if (!(result instanceof StructureFailure)) {
                    ErrorReporter.unexpectedBranch();
                    return null;
                }
                return Unit.INSTANCE;
            case 1:
                ObfuscatedHolder stateHolder2 = searchViewModel.stateHolder;
                Pair pair = (Pair) p0;
                StructureResult result2 = (StructureResult) pair.getFirst();
                SearchHistory queryOutput = (SearchHistory) pair.getSecond();
                if (result2 instanceof StructureSuccess) {
                    SearchStructure searchStructure2 = ((StructureSuccess) result2).structure;
                    searchViewModel.stateMap = searchStructure2.getSuggestionUrlSuffix();
                    MutableStateFlow stateFlow2 = (MutableStateFlow) stateHolder2.state;
                    Object current;
                    SearchViewState searchViewState;
                    do {
                        current = stateFlow2.getValue();
                        searchViewState = (SearchViewState) current;
                    } while (!stateFlow2.compareAndSet(current, SearchViewState.copy(searchViewState, StructureMapper.toOverview(searchStructure2), null, false, null, null, 30)));
                } else if (!(result2 instanceof StructureFailure)) {
                    ErrorReporter.unexpectedBranch();
                    // Returning here also skips the history step below.
                    return null;
                }
                // An empty history leaves items and the state as they were, unlike case 2, which
                // clears them to an empty list.
                if (!queryOutput.getQueries().isEmpty()) {
                    // The header comes first: queries ["a", "b"] give [header, item a, item b].
                    List prefix = CollectionsKt.listOf(emptyValues);
                    List queries = queryOutput.getQueries();
                    ArrayList rows = new ArrayList<>(IterableUtils.sizeOrDefault(queries, 10));
                    for (String searchQuery : (Iterable<String>) queries) {
                        rows.add(new RecentSearchItem(searchQuery));
                    }
                    List items = CollectionsKt.plus(prefix, rows);
                    searchViewModel.items = items;
                    MutableStateFlow stateFlow3 = (MutableStateFlow) stateHolder2.state;
                    Object current;
                    SearchViewState searchViewState;
                    do {
                        current = stateFlow3.getValue();
                        searchViewState = (SearchViewState) current;
                    } while (!stateFlow3.compareAndSet(current, SearchViewState.copy(searchViewState, null, items, false, null, null, 29)));
                }
                return Unit.INSTANCE;
            case 2:
                List items2 = ((SearchHistory) p0).getQueries();
                List collection;
                if (!items2.isEmpty()) {
                    List prefix2 = CollectionsKt.listOf(emptyValues);
                    ArrayList rows2 = new ArrayList<>(IterableUtils.sizeOrDefault(items2, 10));
                    for (String searchQuery2 : (List<String>) items2) {
                        rows2.add(new RecentSearchItem(searchQuery2));
                    }
                    collection = CollectionsKt.plus(prefix2, rows2);
                } else {
                    collection = EmptyList.INSTANCE;
                }
                // items is written before the state flow, in the same order case 1 uses.
                searchViewModel.items = collection;
                MutableStateFlow stateFlow4 = (MutableStateFlow) searchViewModel.stateHolder.state;
                Object current4;
                SearchViewState updated;
                do {
                    current4 = stateFlow4.getValue();
                    updated = SearchViewState.copy((SearchViewState) current4, null, collection, false, null, null, 29);
                } while (!stateFlow4.compareAndSet(current4, updated));
                return Unit.INSTANCE;
            default:
                // Reached by any caseId other than 0 to 2; a result that is not a success leaves
                // currentQuery unchanged.
                SearchSessionResult searchEvent = (SearchSessionResult) p0;
                if (searchEvent instanceof SearchSuccess) {
                    searchViewModel.currentQuery = ((SearchSuccess) searchEvent).getSearchSessionId();
                }
                return Unit.INSTANCE;
        }
    }
}
