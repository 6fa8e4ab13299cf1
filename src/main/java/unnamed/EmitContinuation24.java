/*
 * Continuation frame for OperatorFlowMapper.emit. When resumed, it saves the incoming result,
 * marks label and calls emit again with a null value and itself, so emit reads its state back from
 * this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation24 extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorFlowMapper this$0;

    public EmitContinuation24(OperatorFlowMapper operatorFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = operatorFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit. The lower bits of label keep whatever
        // value emit stored before suspending.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
