/*
 * Continuation object used by RemoteCollection.loadPages. It keeps the owning collection, the
 * latest resume value and a label, and on resume hands itself back to loadPages. None of the other
 * public fields are read or written in this class.
 */
package unnamed;

import com.solvirel.dataia.room.model.CollectionWithMetadata;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionLoadContinuation extends ContinuationImpl {
    public int I$5;
    public int I$6;
    public RemoteCollection L$0;
    public LoadRequest L$1;
    public CollectionWithMetadata L$2;
    public Collection L$3;
    public Iterator L$4;
    public PageState L$5;
    public Collection L$6;
    public PageState L$7;
    public DocumentEntry L$8;
    public LoadContext L$9;
    public PageCursor L$10;
    public float F$0;
    public Object result;
    public int label;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public final RemoteCollection this$0;

    public CollectionLoadContinuation(RemoteCollection owner, Continuation completion) {
        super(completion);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its other 31 bits as they were before loadPages
        // reads it.
        label |= 0x80000000;
        return this$0.loadPages(0, this);
    }
}
