package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body of the search screen (SearchViewModel), by kind: 0 its query collector, started
 * with the view model; 5 the search form's structure for a query submitted before the results pager
 * exists. Launched by CoroutineLauncher (kind 0) and run by CoroutineLauncher2.execute (kind 5, its
 * result goes to StateUpdateFunction 0): invoke(scope, continuation) runs SearchCoroutines.run.
 * (Kinds 1, 2 and 6-9 belong to the events no built file sends: SearchViewModelUnbuiltCases.)
 */
@SuppressWarnings("rawtypes")
public final class SearchCoroutine implements Function2 {
    public final SearchViewModel viewModel;
    public final int kind;

    public SearchCoroutine(SearchViewModel viewModel, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return SearchCoroutines.run(this, (Continuation) continuation);
    }
}
