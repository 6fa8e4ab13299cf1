/*
 * Holds the suspended state of the worker's acknowledgePurchase coroutine: invokeSuspend stores
 * the resumed result, marks the label and calls acknowledgePurchase again with this same object so
 * it can resume.
 */
package unnamed;

import com.solvirel.data.worker.GooglePlayAcknowledgePurchaseWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcknowledgePurchaseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GooglePlayAcknowledgePurchaseWorker worker;

    public AcknowledgePurchaseContinuation(final GooglePlayAcknowledgePurchaseWorker worker, final Continuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this as a resumed call, following the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.worker.acknowledgePurchase(this);
    }
}
