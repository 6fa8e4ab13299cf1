/*
 * Continuation for PurchaseManager.queryUnacknowledgedPurchases. On resume it stores the result,
 * sets the label's sign bit and calls the method again with itself. savedManager and savedState
 * carry values across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation2 extends ContinuationImpl {
    public PurchaseManager savedManager;
    public int savedState;
    public Object result;
    public int label;
    public final PurchaseManager this$0;

    public StateMachineContinuation2(PurchaseManager purchaseManager, Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PurchaseManager purchaseManager = this.this$0;
        return purchaseManager.queryUnacknowledgedPurchases(this);
    }
}
