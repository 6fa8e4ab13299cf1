/*
 * Continuation frame for AccountRepository.searchStructure. On resume it stores the result, sets
 * the sign bit of flags to mark a resumed call, and re-enters searchStructure with itself. Its
 * remaining fields are left for searchStructure to fill.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends ContinuationImpl {

    public int resumeLabel;

    public Object result;
    public AccountRepository source;
    public ClassDescriptor pending;
    public ValueAccessor buffer;
    public int count;
    public int limit;
    public int flags;

    public final AccountRepository owner;

    public ProcessContinuation(AccountRepository source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.searchStructure(this);
    }
}
