/*
 * Holds the continuation state for AudioPlayerErrorHandler.recoverSourceIoError: the locals that
 * must survive a suspension, and the label for the resume point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation45 extends ContinuationImpl {
    public int label;
    public PlayerErrorActions actions;
    public ParseResult parseResult;
    public ParseFailureCause failureCause;
    public int savedIndex;
    public final AudioPlayerErrorHandler owner;
    public Object result;

    public SuspendContinuation45(AudioPlayerErrorHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so the method restores its state
        // from this object. That is why nulls are passed for its other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.recoverSourceIoError((PlayerErrorActions) null, (ParseResult) null, (ParseFailureCause) null, this);
    }
}
