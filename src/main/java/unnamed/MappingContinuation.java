package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/**
 * Its fields hold state that runCase reads back from this object on resumption.
 */
public final class MappingContinuation extends ContinuationBase {
    public int count;
    public int index;
    public Function2 transform;
    public Iterator iterator;
    public Object result;
    public final UseCaseHandler owner;
    public DeletedAnnotations source;
    public int state;
    public int position;

    public MappingContinuation(UseCaseHandler useCaseHandler, ContinuationBase continuation) {
        super(continuation);
        this.owner = useCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption before runCase receives this object with result set.
        this.state |= Integer.MIN_VALUE;
        return this.owner.runCase(this);
    }
}
