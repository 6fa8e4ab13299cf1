/*
 * Resumes ReaderFlowCollector.emit after it suspends, saving the resumed value in result and
 * calling emit back with itself and a null value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation23 extends ContinuationImpl {
    public Object result;
    public final ReaderFlowCollector owner;
    public int label;

    public EmitContinuation23(ReaderFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit of label marks this as a resumption of the same emit call.
        label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
