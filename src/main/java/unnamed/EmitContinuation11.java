/*
 * Kotlin coroutine continuation that resumes FlowCaseCollector.emit after a suspension.
 * invokeSuspend stores the resumed result, sets the sign bit of label and calls emit again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation11 extends ContinuationImpl {

    public Object result;

    public int label;

    public final FlowCaseCollector collector;

    public EmitContinuation11(FlowCaseCollector flowCollector, ParentContinuation continuation) {
        super(continuation);
        collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit tells emit that it is being resumed rather than called fresh.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
