/*
 * Runs an EPUB search as a three-argument suspend lambda. invoke takes a search state, a document
 * and a continuation, copies the first two into a new instance with the same variant, and runs
 * that instance's body at once. The body returns the result of EpubSearchHelper.search over the
 * document's chapters, or null when there is no search state. Both variants run the same steps.
 */
package unnamed;

import com.solvirel.external.epubviewer.EpubSearchState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EpubSearchFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * invoke sets this on the fresh instance before invokeSuspend reads it; a null value makes the
     * result null.
     */
    public EpubSearchState searchState;
    public final int variant;

    public CurrentlyConsumingDocument searchSession;

    public EpubSearchFunction(int i, int variant, Continuation continuation) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List list;
        int i = this.variant;
        Object searchResult = null;
        switch (i) {
            case 0:
                EpubSearchState epubSearchState = this.searchState;
                CurrentlyConsumingDocument currentlyConsumingDocument = this.searchSession;
                // Rethrows if the incoming result is a failure, before any search runs.
                ResultKt.throwOnFailure(result);
                if (epubSearchState != null) {
                    if (currentlyConsumingDocument == null) {
                        // A missing document does not skip the search; the search gets a null
                        // chapter list instead.
                        list = null;
                    } else {
                        list = currentlyConsumingDocument.chapters;
                    }
                    searchResult = EpubSearchHelper.search(epubSearchState, list);
                }
                return searchResult;
            default:
                EpubSearchState epubSearchState2 = this.searchState;
                CurrentlyConsumingDocument currentlyConsumingDocument2 = this.searchSession;
                ResultKt.throwOnFailure(result);
                if (epubSearchState2 != null) {
                    if (currentlyConsumingDocument2 == null) {
                        list = null;
                    } else {
                        list = currentlyConsumingDocument2.chapters;
                    }
                    searchResult = EpubSearchHelper.search(epubSearchState2, list);
                }
                return searchResult;
        }
    }

    @Override
    public final Object invoke(Object state, Object document, Object continuation) {
        switch (this.variant) {
            case 0:
                // A new instance for each call keeps each call's arguments apart; 3 is the arity
                // passed to SuspendLambda.
                EpubSearchFunction epubSearchFunction = new EpubSearchFunction(3, 0, (Continuation) continuation);
                epubSearchFunction.searchState = (EpubSearchState) state;
                epubSearchFunction.searchSession = (CurrentlyConsumingDocument) document;
                // Unit stands for a successful start, so throwOnFailure in the body lets it pass.
                return epubSearchFunction.invokeSuspend(Unit.INSTANCE);
            default:
                EpubSearchFunction epubSearchFunction2 = new EpubSearchFunction(3, 1, (Continuation) continuation);
                epubSearchFunction2.searchState = (EpubSearchState) state;
                epubSearchFunction2.searchSession = (CurrentlyConsumingDocument) document;
                return epubSearchFunction2.invokeSuspend(Unit.INSTANCE);
        }
    }
}
