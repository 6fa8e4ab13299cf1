/*
 * Runs one of two suspend lambdas tied to a SearchWebViewFragment, chosen by mode. Mode 0 takes a
 * list and hands it to the fragment's autocomplete adapter. Mode 1 takes a coroutine scope and
 * launches two SearchWebViewCoroutine jobs in it, variants 0 and 1. invoke calls create to make a
 * fresh instance that holds the argument in value, then runs invokeSuspend on that instance;
 * neither branch suspends, so each call ends with Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import com.solvirel.presentation.search.SearchWebViewFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SearchSuggestionsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument set by create: a List in mode 0 and a CoroutineScope in mode 1.
     */
    public Object value;
    public final int mode;
    public final SearchWebViewFragment fragment;

    public SearchSuggestionsCollector(SearchWebViewFragment searchWebViewFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.fragment = searchWebViewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the fragment and the mode, so one collector can be invoked many times
        // and each run gets its own value.
        int i = this.mode;
        SearchWebViewFragment searchWebViewFragment = this.fragment;
        switch (i) {
            case 0:
                SearchSuggestionsCollector searchSuggestionsCollector = new SearchSuggestionsCollector(searchWebViewFragment, continuation, 0);
                searchSuggestionsCollector.value = obj;
                return searchSuggestionsCollector;
            default:
                SearchSuggestionsCollector searchSuggestionsCollector2 = new SearchSuggestionsCollector(searchWebViewFragment, continuation, 1);
                searchSuggestionsCollector2.value = obj;
                return searchSuggestionsCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The argument types must match the mode, because a wrong type throws
                // ClassCastException at these casts.
                return ((SearchSuggestionsCollector) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SearchSuggestionsCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        SearchWebViewFragment searchWebViewFragment = this.fragment;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value carries a failure, before any work is done.
                ResultKt.throwOnFailure(obj);
                SearchAutocompleteAdapter searchAutocompleteAdapter = searchWebViewFragment.autoCompleteAdapter;
                // A null adapter drops the list without error.
                if (searchAutocompleteAdapter != null) {
                    searchAutocompleteAdapter.updateItems((List) obj2);
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineContextProvider = (CoroutineScope) obj2;
                CoroutineSingletons suspendState32 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CoroutineLauncher.launch(coroutineContextProvider, null, null, new SearchWebViewCoroutine(searchWebViewFragment, null, 0), 3);
                CoroutineLauncher.launch(coroutineContextProvider, null, null, new SearchWebViewCoroutine(searchWebViewFragment, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
