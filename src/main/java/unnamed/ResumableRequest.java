/*
 * Saved state for resuming the case handler's fetchSubscriptionInfo. On resume it records the
 * result, sets the label's sign bit to mark resumption and re-enters the call with null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableRequest extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseHandler handler;

    public ResumableRequest(CaseHandler subscriptionInfoUpdateCase, Continuation continuation) {
        super(continuation);
        this.handler = subscriptionInfoUpdateCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CaseHandler.fetchSubscriptionInfo(this.handler, null, null, this);
    }
}
