/*
 * Holds the suspended state of OperatorFlowMapper.emit; resuming stores the value and re-enters
 * emit with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowMapper this$0;

    public EmitContinuation2(OperatorFlowMapper operatorFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = operatorFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves label's lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
