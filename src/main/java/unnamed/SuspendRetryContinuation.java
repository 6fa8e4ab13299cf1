/*
 * Holds the suspension state of AnnotationSaver.resolveFragmentText. On resumption it stores the
 * result and re-enters that method, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AnnotationSaver owner;

    public SuspendRetryContinuation(AnnotationSaver annotationSaver, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = annotationSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumed continuation. The owner is
        // re-entered with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveFragmentText(null, null, this);
    }
}
