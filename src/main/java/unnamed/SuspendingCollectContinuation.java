/*
 * Suspension state for AnnotationSaver.navigateToNotesAndBookmarks: it keeps the resumed result,
 * the label and a collector across suspension, and on resume calls the method again with itself to
 * continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;
    public final AnnotationSaver owner;

    public FlowCollector2 collector;

    public SuspendingCollectContinuation(AnnotationSaver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return owner.navigateToNotesAndBookmarks(null, this);
    }
}
