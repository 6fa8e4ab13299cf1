/*
 * Holds the suspended state of CancelSubscriptionFlow.process between resumptions: the fields keep
 * the source, the collections, the iterator, the count and the index that process needs when it
 * continues, and label records where it stopped.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation7 extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public FlowSource source;
    public Collection items;
    public Iterator position;
    public Collection results;
    public int count;
    public final CancelSubscriptionFlow owner;

    public CollectContinuation7(CancelSubscriptionFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resumption is stored here before re-entry, so process can read it
        // back from this object.
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.process(null, this);
    }
}
