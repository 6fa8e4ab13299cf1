/*
 * Keeps the suspended state of AnnotationSyncHelper.getProgress and, on resumption, calls
 * getProgress again with 0 and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final AnnotationSyncHelper owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this call back into getProgress as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getProgress(0, this);
    }

    public IndexedContinuation(final AnnotationSyncHelper owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

}
