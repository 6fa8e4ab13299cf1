/*
 * Holds the suspended state of a PurchaseManager.queryPurchasesForToken call; invokeSuspend stores
 * the result and calls that method again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public String title;
    public PurchaseManager owner;
    public int label;
    public final PurchaseManager source;

    public LoadContinuation2(final PurchaseManager source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on labelBits, not on label, to mark the call as a resume.
        this.labelBits |= Integer.MIN_VALUE;
        return this.source.queryPurchasesForToken(null, this);
    }
}
