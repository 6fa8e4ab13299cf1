/*
 * Keeps the locals of a suspended AccountRepository.loadAllPages call (collections, an iterator,
 * an index and a count) so its loop can continue from where it stopped.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation47 extends ContinuationImpl {
    public int count;
    public int index;
    public Collection otherCollection;
    public Iterator iterator;
    public Collection collection;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public SuspendContinuation47(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAllPages(null, this);
    }
}
