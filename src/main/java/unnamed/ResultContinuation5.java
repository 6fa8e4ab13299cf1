/*
 * Continuation frame for AnnotationSaver.reportError. It keeps the resume result and a state
 * label, and on resume re-enters reportError with itself as the frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation5 extends ContinuationImpl {

    public Object result;

    public int label;

    public final AnnotationSaver owner;

    public ResultContinuation5(final AnnotationSaver owner, final Continuation continuation2Impl) {
        super(continuation2Impl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the sign bit marks the label as resumed, so the callee continues this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportError(null, null, this);
    }
}
