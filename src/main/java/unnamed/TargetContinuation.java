package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TargetContinuation extends ContinuationImpl {
    public MessageTarget target;

    public final AnnotationBlockCoordinator owner;
    public Object result;
    public int label;

    public TargetContinuation(AnnotationBlockCoordinator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so handleRequest treats the call as a resume of this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleRequest(null, this);
    }

}
