/*
 * Continuation object that keeps AccountRepository.loadItems' local state across suspension
 * points. Its fields hold the collections, iterator, cursor and counters that loadItems needs when
 * it resumes. invokeSuspend stores the resumed value and re-enters loadItems with this same
 * object.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagerContinuation extends ContinuationImpl {
    public int pageIndex;
    public int pageCount;
    public Collection items;
    public Collection collection;
    public Iterator iterator;
    public AccountRepository firstSource;
    public ClassDescriptor cursor;
    public int itemIndex;
    public int itemCount;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public PagerContinuation(AccountRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, a flag that loadItems can read to tell a resumption from a
        // first call.
        label |= 0x80000000;
        return owner.loadItems(this);
    }
}
