/*
 * Continuation for a suspending call to logSleepTimerSheetEvent on the coordinator. invokeSuspend
 * stores the resumed result and sets label's sign bit to mark the resume. It then calls back into
 * the coordinator with this continuation and null as the first argument, so the call continues
 * from its saved label and job.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation11 extends ContinuationImpl {
    public CoordinatorEntry job;
    public Object result;
    public int label;
    public final AnnotationBlockCoordinator coordinator;

    public SuspendContinuation11(AnnotationBlockCoordinator annotationBlockCoordinator, Continuation continuationImpl) {
        super(continuationImpl);
        this.coordinator = annotationBlockCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.logSleepTimerSheetEvent(null, this);
    }
}
