/*
 * Coroutine continuation for AnnotationSaver.navigateToInterest. On resume it stores the result,
 * sets the sign bit of resumeFlags and re-enters navigateToInterest with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {

    public final AnnotationSaver owner;
    public int label;
    public Object result;
    public int resumeFlags;

    public ResumeContinuation2(AnnotationSaver owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.navigateToInterest(0, this);
    }
}
