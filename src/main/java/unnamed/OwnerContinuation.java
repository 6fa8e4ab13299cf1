/*
 * Kotlin continuation for AnnotationBlockCoordinator.process: stores the resumed result, sets
 * label's sign bit, then calls process with itself again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AnnotationBlockCoordinator owner;

    public OwnerContinuation(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation completion) {
        super(completion);
        this.owner = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
