/*
 * Continuation frame that stores the resumed result and re-enters the owner's invokeSuspend with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public int label;
    public final AnnotationSaver owner;
    public Object result;

    public StepContinuation(AnnotationSaver annotationSaver, Continuation continuation) {
        super(continuation);
        this.owner = annotationSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so the owner continues from this frame's label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(this);
    }
}
