package unnamed;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of SharedStateHolder.hasRestrictedCredits. The iterator and index
 * fields sit on this object, so they persist between suspensions. On resume it stores the result,
 * sets the sign bit of state, and calls the method again with itself.
 */
public final class IteratingContinuation extends ContinuationImpl {
    public final SharedStateHolder owner;
    public Iterator iterator;
    public int index;
    public Object result;
    public int state;

    public IteratingContinuation(SharedStateHolder sharedStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = sharedStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.hasRestrictedCredits(null, this);
    }
}
