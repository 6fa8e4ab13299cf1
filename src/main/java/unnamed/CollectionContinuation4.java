/*
 * Holds the suspended state of a deleteCollection call on RoomDocumentStore. On resume it stores
 * the incoming result and re-enters that method with itself as the continuation.
 */
package unnamed;

import com.solvirel.dataia.room.model.CollectionWithMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectionContinuation4 extends ContinuationImpl {
    public CollectionWithMetadata collection;
    public Object result;
    public int label;
    public final RoomDocumentStore store;

    public CollectionContinuation4(RoomDocumentStore store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label so deleteCollection treats this call as a
        // resumption and takes its state from this object, which is why the argument can be passed
        // as null.
        this.label |= Integer.MIN_VALUE;
        return this.store.deleteCollection((Long) null, this);
    }
}
