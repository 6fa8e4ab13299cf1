/*
 * Keeps the suspended state of PurchaseManager.acknowledgePurchase: the string, manager and int
 * fields hold its saved locals, and label records the resume point.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWithState extends ContinuationImpl {
    public int I$0;
    public String L$0;
    public PurchaseManager L$1;
    public int label;
    public Object result;
    public final PurchaseManager this$0;

    public ContinuationWithState(PurchaseManager purchaseManager, Continuation continuation) {
        super(continuation);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption before acknowledgePurchase is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acknowledgePurchase(null, this);
    }
}
