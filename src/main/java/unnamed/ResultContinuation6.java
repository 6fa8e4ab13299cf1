/*
 * Suspension frame for AnnotationBlockCoordinator.markAsUnfinished that keeps the value it is
 * resumed with and calls that method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation6 extends ContinuationImpl {
    public final AnnotationBlockCoordinator owner;

    public int state;
    public Object result;
    public int labelBits;

    public ResultContinuation6(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation continuation) {
        super(continuation);
        this.owner = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // The first argument is always 0 here, and the resumed value reaches the method only
        // through the result field.
        return this.owner.markAsUnfinished(0, this);
    }
}
