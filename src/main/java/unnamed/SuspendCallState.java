/*
 * Continuation object for a suspending CallHandler.handle call. Its fields keep the request,
 * session, response and step across suspensions. On resume it stores the result, sets the top bit
 * of label and calls handle again with a null first argument and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallState extends ContinuationImpl {
    public int label;
    public CallRequest request;
    public CallSession session;
    public CallResponse response;
    public int step;
    public Object result;
    public final CallHandler this$0;

    public SuspendCallState(CallHandler callHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = callHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, this);
    }
}
