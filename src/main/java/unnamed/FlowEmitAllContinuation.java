/*
 * Continuation holding the state of FlowOperator.emit between suspensions, with collections and an
 * iterator in the L$ fields and int counters in the I$ fields. invokeSuspend records the resumed
 * value, marks the call as a resume through the sign bit of flags, and calls emit again with
 * itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitAllContinuation
extends ContinuationImpl {
    public FlowValue L$0;
    public Collection L$1;
    public Iterator L$2;
    public Collection L$3;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int flags;
    public Object result;
    public final FlowOperator owner;

    public FlowEmitAllContinuation(FlowOperator flowOperator, Continuation continuation) {
        super(continuation);
        this.owner = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
