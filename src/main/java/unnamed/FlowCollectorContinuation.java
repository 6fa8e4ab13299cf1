/*
 * Continuation for FlowEmitter.emit. On each resume it stores the result, marks the label and
 * calls emit again with itself so the suspended call can continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowCollectorContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FlowEmitter collector;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit tells emit this is a resumed continuation, and the lower bits still hold
		// its state number.
		this.label |= 0x80000000;
		return this.collector.emit(null, this);
	}

	public FlowCollectorContinuation(FlowEmitter collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}
}
