/*
 * Continuation frame for the suspending mapItemsWithStatus in DocumentActionCase. Its fields keep
 * that function's locals across suspension points. On resume it stores the result, marks the label
 * and calls the function again with this frame as its continuation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine4 extends ContinuationImpl {
    // Locals kept across suspension points.
    public Object element;
    public Object key;
    public Collection innerDestination;
    public int index;
    public int count;
    public int innerIndex;
    public int innerCount;
    public int status;
    public Object result;
    public int flags;
    public List items;
    public Map statusById;
    public Collection destination;
    public Iterator iterator;
    public ItemStatus current;
    public final DocumentActionCase scope;

    public SuspendStateMachine4(DocumentActionCase documentActionCase, Continuation completion) {
        super(completion);
        this.scope = documentActionCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value passed in on resumption is kept so the re-entered function can read it from
        // this frame.
        this.result = obj;
        // Sets the sign bit of the label to mark the resumed call.
        this.flags |= 0x80000000;
        // The null arguments follow the Kotlin convention for resumed calls, which take their
        // inputs from the continuation frame.
        return DocumentActionCase.mapItemsWithStatus(this.scope, null, null, this);
    }
}
