/*
 * Holds the suspended state of AnnotationBlockCoordinator.invokeSuspend. On resume it saves the
 * result, sets the sign bit of labelIndex and calls that method again with itself, so the method
 * continues as a resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumableCollector extends ContinuationImpl {

    public final AnnotationBlockCoordinator owner;
    public Object result;
    public int labelIndex;

    public ResumableCollector(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(this);
    }
}
