/*
 * Kotlin continuation for AnnotationBlockCoordinator.showDeleteAnnotationWarning that keeps the
 * resumed value and the other state in its fields, then calls that method again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowDeleteAnnotationWarningContinuation extends ContinuationImpl {
    public Object rawResult;
    public int stateBits;
    public final AnnotationBlockCoordinator owner;
    public Object pendingValue;
    public ResultBase2 pendingResult;

    public ShowDeleteAnnotationWarningContinuation(AnnotationBlockCoordinator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit marks the resume before the continuation goes back to the method.
        this.stateBits |= Integer.MIN_VALUE;
        // The call gets this continuation and resumes from the state kept here; whatever it
        // returns goes back to the caller unchanged.
        return owner.showDeleteAnnotationWarning(null, null, this);
    }
}
