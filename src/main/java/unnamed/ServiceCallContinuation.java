/*
 * Resume point for AccountRepository.updateState. invokeSuspend keeps the resumed result, sets the
 * sign bit of label, and re-enters updateState with 0 and this continuation. savedRepository and
 * savedState are not written in this class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public AccountRepository savedRepository;
    public AccountState savedState;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public ServiceCallContinuation(AccountRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateState(0, this);
    }
}
