/*
 * Resumption state for the suspend function AnnotationSaver.initExperimentation, holding the last
 * result and the label of the suspension point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation3 extends ContinuationImpl {

    public final AnnotationSaver recursiveFoo;
    public Object result;
    public int label;

    public FlowContinuation3(AnnotationSaver recursiveFoo, Continuation continuation) {
        super(continuation);
        this.recursiveFoo = recursiveFoo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so the function reuses this object.
        label |= 0x80000000;
        return AnnotationSaver.initExperimentation(recursiveFoo, this);
    }
}
