/*
 * Continuation frame for StateMachine.resume. On resumption it stores the result, sets the sign
 * bit of label and calls resume with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateContinuation extends ContinuationImpl {
    /**
     * These fields are not touched in this class. They are left for resume to read and write
     * across suspensions.
     */
    public EntryHolder entry;
    public Iterator iterator;
    public int label;
    public Map map;
    public final StateMachine owner;
    public Object result;
    public Map resultMap;
    public Object value;

    public SuspendStateContinuation(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
