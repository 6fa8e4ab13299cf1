/*
 * Keeps the resumed result and the label of a suspended runCatching call. Resuming sets the
 * label's top bit and calls runCatching again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class QueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public QueryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineRunner2.runCatching(null, null, this);
    }
}
