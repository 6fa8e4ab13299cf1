package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The search screen's reset load (SearchViewModel on ResetSearch, kind 27): the search form's
 * structure and the recent searches, as the Pair StateUpdateFunction 1 applies.
 */
@SuppressWarnings("rawtypes")
public final class NavigateTask implements Function2 {
    public final SearchViewModel viewModel;
    public final int kind;

    public NavigateTask(SearchViewModel viewModel, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return SearchCoroutines.reset(this, (Continuation) continuation);
    }
}
