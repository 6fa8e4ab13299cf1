/*
 * Keeps the suspended state of a coroutine call to AccountRepository.getUserById: saved locals,
 * the resumed result and the state label, and re-enters that method with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AccountContinuation extends ContinuationImpl {
    public int kind;
    public int index;
    public int count;
    public AccountRepository accountRef;
    public ClassDescriptor classRef;
    public Object result;
    public final AccountRepository repository;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin suspend state-machine convention that
        // marks this continuation as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUserById(0, this);
    }

    public AccountContinuation(AccountRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }
}
