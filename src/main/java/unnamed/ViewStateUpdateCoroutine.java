package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A search screen event's background work (SearchViewModel), by kind: 4 the suggestions list was
 * closed without a pick (SuggestionsCancelled), which is logged. (Kind 3, the filter sheet, belongs
 * to an event no built file sends: SearchViewModelUnbuiltCases.)
 */
@SuppressWarnings("rawtypes")
public final class ViewStateUpdateCoroutine implements Function2 {
    public final SearchViewModel viewModel;
    public final Object event;
    public final int kind;

    public ViewStateUpdateCoroutine(SearchViewModel viewModel, Object event, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return SearchCoroutines.update(this, (Continuation) continuation);
    }
}
