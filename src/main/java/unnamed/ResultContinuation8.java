/*
 * Saves the key, source and label of CaseRunner.lookupDictionaryDefinition while it is suspended.
 * On resumption, invokeSuspend stores the result, sets label's sign bit and re-enters the lookup
 * with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation8 extends ContinuationImpl {
    public String key;
    public int label;
    public final CaseRunner owner;
    public DownloadState source;
    public Object result;

    public ResultContinuation8(CaseRunner caseRunner, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = caseRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.lookupDictionaryDefinition(null, this);
    }
}
