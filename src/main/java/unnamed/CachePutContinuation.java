/*
 * Suspension frame for ApiResponseCache.put: the L$ and I$ fields keep its locals across
 * suspension points, and this$0 keeps the cache being written.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CachePutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String L$0;
    public Object L$1;
    public Long L$2;
    public ValueAccessor L$3;
    public int I$0;
    public final ApiResponseCache this$0;

    public CachePutContinuation(ApiResponseCache apiResponseCache, Continuation continuation) {
        super(continuation);
        this.this$0 = apiResponseCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are passed because a resumed put reads its state from this frame, not
        // from its parameters.
        return this.this$0.put(null, null, null, this);
    }
}
