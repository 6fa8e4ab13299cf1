/*
 * Holds the suspension state of ViewLoader.convertItems. Its fields keep the source, iterator,
 * destination, index and size across suspensions, and invokeSuspend re-enters convertItems with
 * this object so the loop can continue from label.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public Collection source;
    public Iterator iterator;
    public Collection destination;
    public int index;
    public int size;
    public final ViewLoader owner;

    public CollectionContinuation5(ViewLoader viewLoader, Continuation continuation2) {
        super(continuation2);
        this.owner = viewLoader;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the marker Kotlin's generated suspend code checks to tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ViewLoader.convertItems(this.owner, null, this);
    }
}
