package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProcessContinuation5 extends ContinuationImpl
{
    public Object result;
    public final CaseHandler owner;
    public int label;
    
    public ProcessContinuation5(final CaseHandler owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    /**
     * Stores the result, sets label's sign bit to mark a resume and re-enters
     * handleRequest with this frame.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleRequest(null, this);
    }
}
