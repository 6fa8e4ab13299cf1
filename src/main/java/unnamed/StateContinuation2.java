/*
 * Resume point for AccountRepository.loadState. invokeSuspend stores the resumed result, sets the
 * sign bit of label, and re-enters loadState with 0 and this continuation. savedIndex,
 * savedRepository and savedState are not written in this class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
    public int label;
    public int savedIndex;
    public AccountRepository savedRepository;
    public AccountState savedState;
    public Object result;
    public final AccountRepository repository;

    public StateContinuation2(AccountRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadState(0, this);
    }
}
