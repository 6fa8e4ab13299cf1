/*
 * Resume frame for SyncHandler.process: the two ints, the requester, the url array and the tag
 * hold values across a suspension. invokeSuspend stores the result, sets label's sign bit so
 * process sees a resumption, and calls process with null, 0 and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation34 extends ContinuationImpl {
    public int savedInt;
    public int savedInt2;
    public Object result;
    public int label;
    public final SyncHandler handler;
    public SuspendingRequester thisRef;
    public String[] url;
    public String urlTag;

    public SuspendContinuation34(SyncHandler syncHandler, Continuation continuation) {
        super(continuation);
        this.handler = syncHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncHandler.process(this.handler, null, 0, this);
    }
}
