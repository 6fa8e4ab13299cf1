package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Its fields hold state that handleUnitRequest reads back from this object on resumption.
 */
public final class MappingContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Function2 transform;
    public Iterator iterator;
    public Object result;
    public final UseCaseHandler owner;
    public DeletedAnnotations source;
    public int state;
    public int position;

    public MappingContinuation(UseCaseHandler useCaseHandler, Continuation continuation) {
        super(continuation);
        this.owner = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption before handleUnitRequest receives this object with result set.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleUnitRequest(this);
    }
}
