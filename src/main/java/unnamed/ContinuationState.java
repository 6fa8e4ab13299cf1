/*
 * Suspension state for AccountRepository.processAllBatches: its fields hold that function's loop
 * locals (iterator, items, index, count) across suspension points. invokeSuspend stores the
 * resumed value and calls back into processAllBatches with this same object.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class ContinuationState extends ContinuationImpl {

    public int mark;

    public Object result;

    public final AccountRepository owner;

    public ClassDescriptor collector;

    public Iterator iterator;

    public List items;

    public AccountRepository source;

    public int index;

    public int count;

    public int suspendFlags;

    public ContinuationState(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspending function
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.processAllBatches(this);
    }
}
