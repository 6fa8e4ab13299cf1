package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended handleRequest call between suspension and resumption.
 */
public final class TargetResumeContinuation extends ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public String token;
    public String nextToken;
    public Navigator errorSink;
    public final AnnotationBlockCoordinator coordinator;

    public TargetResumeContinuation(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the sign bit of resumeLabel before re-entering handleRequest with this
        // continuation.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.coordinator.handleRequest(null, this);
    }
}
