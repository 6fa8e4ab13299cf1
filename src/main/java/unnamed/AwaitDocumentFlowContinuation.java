/*
 * Resumes a suspended awaitDocumentFlow call on ResourceProvider by re-entering it with this
 * continuation as its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitDocumentFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceProvider provider;

    public AwaitDocumentFlowContinuation(ResourceProvider resourceProvider, Continuation continuation2) {
        super(continuation2);
        this.provider = resourceProvider;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed, while the lower bits keep the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return this.provider.awaitDocumentFlow(this);
    }
}
