/*
 * Continuation frame for FlowTransformCollector.emit. On resume it stores the result, sets the
 * sign bit of state to mark a resumed call, and re-enters emit with itself, passing null as the
 * value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation17 extends ContinuationImpl {

    public Object result;

    public int state;

    public final FlowTransformCollector emitter;

    public EmitContinuation17(FlowTransformCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
