/*
 * Continuation for FlowCaseCollector.emit. invokeSuspend saves the resumed value, sets the sign
 * bit of label, and calls emit again with itself, so emit can pick up from the state stored in
 * this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCaseCollector collector;

    public ChannelEmitContinuation(FlowCaseCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
