package unnamed;

/**
 * Continuation frame for CaseHandler.fetchSubscriptionInfo.
 */
public final class ResumableRequest extends ContinuationFrame {
    public Object result;
    public int label;
    public final CaseHandler handler;

    public ResumableRequest(CaseHandler subscriptionInfoUpdateCase, ContinuationFrame continuation) {
        super(continuation);
        this.handler = subscriptionInfoUpdateCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return CaseHandler.fetchSubscriptionInfo(this.handler, null, null, this);
    }
}
