/*
 * Continuation state for AudioTracker.query: the spilled fields keep query's locals across each
 * suspension, result holds the value delivered on resume, and label records the step to continue
 * from. invokeSuspend stores the result, sets the resumed bit and calls query again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class QueryContinuation2 extends ContinuationImpl {
    public int spilledInt;
    public int spilledOtherInt;
    public QueryScope scope;
    public Object spilledValue;
    public QueryRequest request;
    public QueryCursor cursor;
    public QueryOutput output;
    public boolean spilledFlag;
    public boolean spilledOtherFlag;
    public int label;
    public Object result;
    public final AudioTracker owner;

    public QueryContinuation2(AudioTracker audioTracker, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = audioTracker;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // query receives this continuation, whose spilled fields carry the locals it resumes with,
        // alongside 0 and null for its other parameters.
        return this.owner.query(0, null, this);
    }
}
