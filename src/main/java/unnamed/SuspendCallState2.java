/*
 * Continuation state for a suspending AccountRepository.resolveAll call. Its fields keep the
 * collection, array and counters that must survive across suspension points.
 */
package unnamed;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState2 extends ContinuationImpl {
    public int count;
    public Collection items;
    public final AccountRepository owner;
    public int position;
    public Object result;
    public ViewContentState2[] viewStates;
    public int index;
    public int size;
    public int offset;
    public int label;

    public SuspendCallState2(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, Kotlin's marker that this continuation is being resumed and
        // not newly created.
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolveAll with this object so that it resumes from the saved label and
        // fields.
        return this.owner.resolveAll(null, this);
    }
}
