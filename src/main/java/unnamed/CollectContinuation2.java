/*
 * Holds the suspended state of SwitchedFlow.collect and calls collect again when resumed. That
 * state is a saved local (L$0), the state label and the latest result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation2 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final SwitchedFlow this$0;
    public Object result;

    public CollectContinuation2(SwitchedFlow switchedFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = switchedFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells collect that this call resumes a suspended run rather
        // than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
