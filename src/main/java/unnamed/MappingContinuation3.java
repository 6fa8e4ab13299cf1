/*
 * Carries the state of a suspended MappingCollector.emit: invokeSuspend stores the resumed value
 * in result, sets label's sign bit, and calls owner.emit again with a null value and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappingContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public MappingContinuation3(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
