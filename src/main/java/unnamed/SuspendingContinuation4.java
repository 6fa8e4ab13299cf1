/*
 * Continuation frame that keeps the state of AnnotationSaver.showMagazineFollowTooltip while
 * suspended and calls that method again on resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingContinuation4 extends ContinuationImpl {
    public final AnnotationSaver this$0;
    public Object result;
    public int label;

    public SuspendingContinuation4(AnnotationSaver saver, Continuation continuation) {
        super(continuation);
        this.this$0 = saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the first argument is passed as null when the method is
        // called again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showMagazineFollowTooltip(null, this);
    }
}
