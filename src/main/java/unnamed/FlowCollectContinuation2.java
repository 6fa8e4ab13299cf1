/*
 * Continuation frame for ReaderFlowCollector.emit: when resumed, it stores the result and sets the
 * top bit of label to mark a resumed call. It then re-enters emit with a null value and itself, so
 * emit can continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation2 extends ContinuationImpl {
    public final ReaderFlowCollector flow;
    public int label;
    public Object result;

    public FlowCollectContinuation2(ReaderFlowCollector readerFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = readerFlowCollector;
    }

    @Override // unnamed.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
