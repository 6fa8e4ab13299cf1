/*
 * Continuation for ReaderFlowCollector.emit. On resume it stores the result and re-enters emit,
 * passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation7 extends ContinuationImpl
{

    public Object result;
    public int label;
    public final ReaderFlowCollector flow;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the top bit of label before re-entering emit, which reads the label from this
        // object.
        label = label | 0x80000000;
        return flow.emit(null, this);
    }

    public FlowEmitContinuation7(ReaderFlowCollector readerflowcollector, Continuation continuation)
    {
        super(continuation);
        flow = readerflowcollector;
    }
}
