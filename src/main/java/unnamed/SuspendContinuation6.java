/*
 * Suspend frame for DocumentRepository.accumulateReadingTime. It holds that call's locals (elapsed
 * and start times, reading time, session id) across suspension, and on resume re-enters the method
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation6 extends ContinuationImpl {
    public long elapsed;
    public long startTime;
    public int label;
    public final DocumentRepository owner;
    public DocumentReadingTime readingTime;
    public Object result;
    public int sessionId;

    public SuspendContinuation6(DocumentRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks the frame as resumed, so the callee continues from the saved label
        // instead of starting over; the 0 argument is what is passed on resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.accumulateReadingTime(0, this);
    }
}
