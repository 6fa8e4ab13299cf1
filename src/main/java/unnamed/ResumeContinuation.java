/*
 * Continuation state for AnnotationSaver.reportIssueTapped: when resumed it stores the result,
 * sets the sign bit of label and calls reportIssueTapped again with a null first argument and
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public ScreenKind scratch;
    public Object result;
    public final AnnotationSaver owner;

    public ResumeContinuation(AnnotationSaver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportIssueTapped(null, this);
    }
}
