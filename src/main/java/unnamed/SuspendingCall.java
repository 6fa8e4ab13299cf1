/*
 * A continuation frame that stores the resumed result and re-enters ReaderFlowCollector.startOnce
 * with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingCall extends ContinuationImpl {
    public Object result;
    public final ReaderFlowCollector this$0;
    public int label;

    public SuspendingCall(ReaderFlowCollector readerFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = readerFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets the top bit of label and keeps its lower bits before the
        // call is re-entered.
        this.label = Integer.MIN_VALUE | this.label;
        return this.this$0.startOnce(0, this);
    }
}
