/*
 * Keeps the suspended state of ModuleTypeFilter.matchesModule between resumptions and re-enters
 * that method with itself once resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BooleanResultContinuation extends ContinuationImpl {
    public final ModuleTypeFilter owner;
    public Boolean savedValue;
    public int label;
    public Object result;

    public BooleanResultContinuation(ModuleTypeFilter moduleTypeFilter, Continuation continuation) {
        super(continuation);
        this.owner = moduleTypeFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as resumed, following the Kotlin coroutine
        // state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.matchesModule(null, this);
    }
}
