/*
 * A suspend-state object for ReaderFlowCollector.emit: it stores the resumed result and label,
 * then re-enters emit with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation30 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReaderFlowCollector collector;

    public EmitContinuation30(ReaderFlowCollector readerFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = readerFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention: it tells emit
        // that this call is a resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
