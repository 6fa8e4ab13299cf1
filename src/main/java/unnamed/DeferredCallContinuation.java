/*
 * Resume frame for JobRunner.runDelayed: invokeSuspend keeps the resumed value, sets the sign bit
 * of labelState to mark a resume, and calls runDelayed again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredCallContinuation extends ContinuationImpl {
    public final JobRunner owner;
    public Object result;
    public int labelState;
    public PlaybackJob deferred;

    public DeferredCallContinuation(JobRunner owner, CompletionFrame owner2) {
        super(owner2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.runDelayed(0L, null, this);
    }
}
